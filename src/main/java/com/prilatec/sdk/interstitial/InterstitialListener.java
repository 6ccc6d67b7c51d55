/*
 * Callbacks from BaseInterstitial: filled, waterfall exhausted, shown, closed.
 */
package com.prilatec.sdk.interstitial;

public interface InterstitialListener {
	void onLoadAd();
	void onFailedAd();
	void onShowAd();
	void onCloseAd();
}
