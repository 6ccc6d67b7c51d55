// Stand-in for Mintegral's RewardVideoListener: the rewarded video events.
package com.mintegral.msdk.out;

public interface RewardVideoListener {
	void onVideoLoadSuccess(String placementId);
	void onVideoLoadFail(String errorMsg);
	void onAdShow();
	void onShowFail(String errorMsg);
	void onVideoComplete(String placementId);
	void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount);
	void onEndcardShow(String placementId);
	void onVideoAdClicked(String placementId);
	void onLoadSuccess(String placementId);
}
