package com.skplanet.tad.config;

/**
 * Ad view state events: ready, released and hidden.
 */
public interface AdViewListener2 {
	void onAdReady();

	void onAdReleased();

	void onAdHidden();
}
