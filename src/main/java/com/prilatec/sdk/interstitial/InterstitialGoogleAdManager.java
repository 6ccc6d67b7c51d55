/*
 * Adapts the Google Mobile Ads PublisherInterstitialAd to a BaseInterstitial owner.
 * loadInterstitial creates a new ad for the configured unit id, requests it with a default
 * PublisherAdRequest and attaches the shared adListener. That listener shows the ad at once or
 * calls loadAd depending on showOnLoad, maps failures to loadFailed and closing to loadClose. Show
 * is a no-op until the latest ad reports isLoaded.
 */
package com.prilatec.sdk.interstitial;

import com.prilatec.sdk.AdConfig;
import com.prilatec.sdk.AdLog;
import com.prilatec.sdk.label.AdLabel;
import com.prilatec.sdk.label.LabelHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class InterstitialGoogleAdManager {

	private PublisherInterstitialAd publisherAd;
	private BaseInterstitial interstitial;
	private boolean showOnLoad = false;
	private AdLabel label;

	/**
	 * Starting from null makes Show do nothing before the first load.
	 */
	public InterstitialGoogleAdManager() {
		publisherAd = null;
	}

	public void Show() {
		if (publisherAd != null && publisherAd.isLoaded()) {
			publisherAd.show();
			interstitial.showAd();
			LabelHelper.trackShow(label, interstitial, "41350b05-4415-44b2-8e17-b5fe52d1bd6e");
		}
	}

	// AdManager interstitial Method
	public String loadInterstitial(BaseInterstitial interstitial, AdConfig adConfig, final boolean bLoad, AdLabel label) {
		try {
			this.interstitial = interstitial;
			this.showOnLoad = bLoad;
			this.label = label;

			// A new ad replaces any earlier one on every load.
			publisherAd = new PublisherInterstitialAd(interstitial.getContext());
			publisherAd.setAdUnitId(adConfig.getAdId());
			// A request built with no targeting or extras.
			PublisherAdRequest interstitialAdRequest = new PublisherAdRequest.Builder().build();
			publisherAd.loadAd(interstitialAdRequest);
			publisherAd.setAdListener(adListener);
		} catch (Exception e) {
			AdLog.log("41350b05-4415-44b2-8e17-b5fe52d1bd6e", "Exception loadInterstitial : " + e);
			interstitial.loadFailed("41350b05-4415-44b2-8e17-b5fe52d1bd6e");
		}
		return "41350b05-4415-44b2-8e17-b5fe52d1bd6e";
	}

	/**
	 * Field listener created with the instance; it reads interstitial and showOnLoad when each
	 * callback fires, not when the load began.
	 */
	private AdListener adListener = new AdListener() {
		public void onAdLoaded() {
			AdLog.log("41350b05-4415-44b2-8e17-b5fe52d1bd6e", "interstitial AD loaded.");
			if (showOnLoad) {
				interstitial.show();
			} else {
				interstitial.loadAd();
			}
		}

		@Override
		public void onAdLeftApplication() {
			AdLog.log("41350b05-4415-44b2-8e17-b5fe52d1bd6e", "onAdLeftApplication");
		}

		@Override
		public void onAdOpened() {
			AdLog.log("41350b05-4415-44b2-8e17-b5fe52d1bd6e", "onAdOpened");
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			AdLog.log("41350b05-4415-44b2-8e17-b5fe52d1bd6e", "onAdFailedToLoad : " + errorCode);
			interstitial.loadFailed("41350b05-4415-44b2-8e17-b5fe52d1bd6e");
		}

		@Override
		public void onAdClosed() {
			// The superclass hook runs first, then the owner is told the ad closed.
			super.onAdClosed();
			AdLog.log("41350b05-4415-44b2-8e17-b5fe52d1bd6e", "onAdClosed");
			interstitial.loadClose();
		}
	};

}
