package com.skplanet.tad;

import com.skplanet.tad.error.AdError;

/**
 * 네이티브 광고 이벤트 리스너. onAdLoaded receives the loaded ad.
 */
public interface AdNativeListener {
	void onAdWillLoad();

	void onAdLoaded(NativeAd nativeAd);

	void onAdFailed(AdError error);

	void onAdClicked();

	void onAdPresentScreen();

	void onAdDismissScreen();

	void onAdLeaveApplication();
}
