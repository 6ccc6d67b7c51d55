/*
 * Adapts a Facebook Audience Network InterstitialAd to a BaseInterstitial owner. loadInterstitial
 * initializes the network, creates an ad for the configured placement id, attaches a listener and
 * calls loadAd. When the ad loads, the listener either shows it at once or tells the owner with
 * loadAd; errors call loadFailed, and dismissal calls loadClose. Show acts only on the most
 * recently created ad, once isAdLoaded reports true.
 */
package com.prilatec.sdk.interstitial;

import com.prilatec.sdk.AdConfig;
import com.prilatec.sdk.AdLog;
import com.prilatec.sdk.label.AdLabel;
import com.prilatec.sdk.label.LabelHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialFacebook {

	private InterstitialAd facebookAd;
	private BaseInterstitial interstitial;
	private boolean showOnLoad = false;
	private AdLabel label;

	/**
	 * Nothing is shown or tracked unless a requested ad has loaded.
	 */
	public void Show() {
		// showAd and tracking run right after show; onInterstitialDisplayed only logs.
		if (facebookAd != null && facebookAd.isAdLoaded()) {
			facebookAd.show();
			interstitial.showAd();
			LabelHelper.trackShow(label, interstitial, "9868ea6b-5afd-11e7-8214-02c31b446301");
		}
	}

	/**
	 * Requests a Facebook interstitial ad.
	 */
	public String loadInterstitial(BaseInterstitial interstitial, AdConfig adConfig, final boolean bLoad, AdLabel label) {
		// Assigned before the try, so the listener sees the owner and flag even when a later setup
		// step throws.
		this.interstitial = interstitial;
		this.showOnLoad = bLoad;
		this.label = label;
		try {
			// Initialization runs again on every load.
			AudienceNetworkAds.initialize(interstitial.getContext());
			// Each load creates a new ad object, so Show afterwards only checks the newest one.
			facebookAd = new InterstitialAd(interstitial.getContext(), adConfig.getAdId());
			facebookAd.setAdListener(new InterstitialAdListener() {
				@Override
				public void onError(Ad ad, AdError adError) {
					AdLog.log("9868ea6b-5afd-11e7-8214-02c31b446301", "onError : " + adError.getErrorMessage());
					InterstitialFacebook.this.interstitial.loadFailed("9868ea6b-5afd-11e7-8214-02c31b446301");
				}

				@Override
				public void onAdLoaded(Ad ad) {
					AdLog.log("9868ea6b-5afd-11e7-8214-02c31b446301", "interstitial AD loaded.");
					// showOnLoad is read when the load completes, so it reflects the most recent
					// loadInterstitial call.
					if (showOnLoad) {
						InterstitialFacebook.this.interstitial.show();
					} else {
						InterstitialFacebook.this.interstitial.loadAd();
					}
				}

				@Override
				public void onAdClicked(Ad ad) {
				}

				@Override
				public void onInterstitialDisplayed(Ad ad) {
					AdLog.log("9868ea6b-5afd-11e7-8214-02c31b446301", "Facebook Interstitial Displayed");
				}

				@Override
				public void onInterstitialDismissed(Ad ad) {
					AdLog.log("9868ea6b-5afd-11e7-8214-02c31b446301", "Facebook Interstitial Dismissed");
					InterstitialFacebook.this.interstitial.loadClose();
				}

				@Override
				public void onLoggingImpression(Ad ad) {
				}
			});

			facebookAd.loadAd();
		} catch (Exception e) {
			AdLog.log("9868ea6b-5afd-11e7-8214-02c31b446301", "Exception loadInterstitial : " + e);
			interstitial.loadFailed("9868ea6b-5afd-11e7-8214-02c31b446301");
		}
		// The tag is returned regardless of outcome; success or failure arrives later through the
		// listener.
		return "9868ea6b-5afd-11e7-8214-02c31b446301";
	}
}
