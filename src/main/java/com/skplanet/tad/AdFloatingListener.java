/*
 * Callbacks for a floating ad: load start and result, failure with an AdError, click, resize and
 * expand with their closes, and full-screen and leave-app events.
 */
package com.skplanet.tad;

import com.skplanet.tad.error.AdError;

/**
 * 플로팅 광고 이벤트 리스너.
 */
public interface AdFloatingListener {
	void onAdWillLoad();

	void onAdLoaded();

	void onAdFailed(AdError error);

	void onAdClicked();

	void onAdResized();

	void onAdResizeClosed();

	void onAdExpanded();

	void onAdExpandClosed();

	void onAdPresentScreen();

	void onAdDismissScreen();

	void onAdLeaveApplication();
}
