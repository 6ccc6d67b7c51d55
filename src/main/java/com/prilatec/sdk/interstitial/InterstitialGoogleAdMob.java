/*
 * Adapts the Google Mobile Ads InterstitialAd to a BaseInterstitial owner. loadInterstitial stores
 * the owner, flag and label, creates a new ad for the configured unit id, loads it with a default
 * AdRequest and attaches adListener. The listener shows on load or calls loadAd, reports failures
 * with loadFailed and close with loadClose. Show works only once the current ad reports isLoaded.
 */
package com.prilatec.sdk.interstitial;

import com.prilatec.sdk.AdConfig;
import com.prilatec.sdk.AdLog;
import com.prilatec.sdk.label.AdLabel;
import com.prilatec.sdk.label.LabelHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialGoogleAdMob {

	private InterstitialAd ad;
	private BaseInterstitial interstitial;
	private boolean showOnLoad = false;
	private AdLabel label;

	/**
	 * Null until the first load, which keeps Show inert before then.
	 */
	public InterstitialGoogleAdMob() {
		ad = null;
	}

	public void Show() {
		if (ad != null && ad.isLoaded()) {
			ad.show();
			interstitial.showAd();
			LabelHelper.trackShow(label, interstitial, "ce56da00-1a18-11e9-9ed2-02c31b446301");
		}
	}

	// AdMob interstitial Method
	public String loadInterstitial(BaseInterstitial interstitial, AdConfig adConfig, final boolean bLoad, AdLabel label) {
		try {
			this.interstitial = interstitial;
			this.showOnLoad = bLoad;
			this.label = label;

			// Each load discards the previous ad object.
			ad = new InterstitialAd(interstitial.getContext());
			ad.setAdUnitId(adConfig.getAdId());
			AdRequest interstitialAdRequest = new AdRequest.Builder().build();
			ad.loadAd(interstitialAdRequest);
			ad.setAdListener(adListener);
		} catch (Exception e) {
			AdLog.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "Exception loadInterstitial : " + e);
			interstitial.loadFailed("ce56da00-1a18-11e9-9ed2-02c31b446301");
		}
		return "ce56da00-1a18-11e9-9ed2-02c31b446301";
	}

	/**
	 * Shared listener field; it uses the owner and flag stored by the most recent
	 * loadInterstitial.
	 */
	private AdListener adListener = new AdListener() {
		public void onAdLoaded() {
			AdLog.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "interstitial AD loaded.");
			if (showOnLoad) {
				interstitial.show();
			} else {
				interstitial.loadAd();
			}
		}

		@Override
		public void onAdLeftApplication() {
			AdLog.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onAdLeftApplication");
		}

		@Override
		public void onAdOpened() {
			AdLog.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onAdOpened");
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			AdLog.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onAdFailedToLoad : " + errorCode);
			interstitial.loadFailed("ce56da00-1a18-11e9-9ed2-02c31b446301");
		}

		@Override
		public void onAdClosed() {
			super.onAdClosed();
			AdLog.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onAdClosed");
			interstitial.loadClose();
		}
	};

}
