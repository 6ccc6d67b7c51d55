// Stand-in for Mintegral's InterstitialVideoListener: the interstitial video events.
package com.mintegral.msdk.interstitialvideo.out;

public interface InterstitialVideoListener {
	void onVideoLoadFail(String errorMsg);
	void onVideoLoadSuccess(String unitId);
	void onLoadSuccess(String unitId);
	void onAdShow();
	void onShowFail(String errorMsg);
	void onAdClose(boolean isCompleteView);
	void onVideoAdClicked(String unitId);
	void onVideoComplete(String unitId);
	void onEndcardShow(String unitId);
}
