/*
 * Callbacks from banner and native slots: filled, waterfall exhausted, clicked.
 */
package com.prilatec.sdk.adview;

public interface AdViewListener {
	void onLoadAd();
	void onFailedAd();
	void onClickAd();
}
