/*
 * Interstitial callbacks: load start, loaded, failure with an AdError, screen shown and dismissed,
 * and leaving the app.
 */
package com.skplanet.tad;

import com.skplanet.tad.error.AdError;

/**
 * 전면 광고 이벤트 리스너.
 */
public interface AdInterstitialListener {
	void onAdWillLoad();

	void onAdLoaded();

	void onAdFailed(AdError error);

	void onAdPresentScreen();

	void onAdDismissScreen();

	void onAdLeaveApplication();
}
