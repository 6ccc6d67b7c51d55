/*
 * Adapts a second ad SDK's interstitial to a BaseInterstitial owner. loadInterstitial builds
 * adView only for an Activity context, sets the ad id and flags, attaches the shared adListener
 * and issues the request. Every failure path ends in loadFailed: a thrown request call, a thrown
 * setup step, or an onAdFailed callback. Show and onAdLoaded both gate on adView.d() before
 * showing, and dismissal reports loadClose.
 */
package com.prilatec.sdk.interstitial;

import android.app.Activity;

import com.prilatec.sdk.AdConfig;
import com.prilatec.sdk.AdLog;
import com.prilatec.sdk.label.AdLabel;
import com.prilatec.sdk.label.LabelHelper;
import com.skplanet.tad.b_2;
import com.skplanet.tad.AdInterstitialListener;
import com.skplanet.tad.f;

/**
 * Dawinclick interstitial adapter.
 */

public class InterstitialDawinclick {
	private BaseInterstitial interstitial;
	private b_2 adView = null;
	private boolean showOnLoad = false;
	private AdLabel label;

	/**
	 * Nothing is shown or tracked when adView is null or adView.d() is false; unlike the first
	 * adapter, showAd is called directly here.
	 */
	public void Show() {
		if (adView != null) {
			if (adView.d()) {
				adView.e();
				interstitial.showAd();
				LabelHelper.trackShow(label, interstitial, "2da616c3-a376-4f1d-ab5e-2bb4ea5b5f2c");
			}
		}
	}

	/**
	 * Requests a Dawinclick interstitial ad.
	 */
	public String loadInterstitial(BaseInterstitial interstitial, AdConfig adConfig, final boolean bLoad, AdLabel label) {
		try {
			this.interstitial = interstitial;
			this.showOnLoad = bLoad;
			this.label = label;

			// For a non-Activity context adView is left as it was: null on first use, otherwise
			// the instance from an earlier load.
			if (interstitial.getContext() instanceof Activity) {
				adView = new b_2((Activity) (interstitial.getContext()));

				adView.a(adConfig.getAdId());
				adView.a(3);
		
				adView.a(false);
				adView.b(false);
				// set listener
				adView.a(adListener);
			}
			// Exceptions from this call, a null adView among them, are printed and end in loadFailed.
			try {
				adView.a((f) null);
			} catch (Exception e) {
				e.printStackTrace();
				interstitial.loadFailed("2da616c3-a376-4f1d-ab5e-2bb4ea5b5f2c");
			}

		} catch (Exception e) {
			AdLog.log("2da616c3-a376-4f1d-ab5e-2bb4ea5b5f2c", "Exception loadInterstitial : " + e);
			interstitial.loadFailed("2da616c3-a376-4f1d-ab5e-2bb4ea5b5f2c");
		}
		return "2da616c3-a376-4f1d-ab5e-2bb4ea5b5f2c";
	}

	public void onDestroy() {
		if (adView != null) {
			adView.f();
		}
	}

	/**
	 * interstitial listener
	 */
	private AdInterstitialListener adListener = new AdInterstitialListener() {

		// The anonymous listener is created with the instance and reads interstitial, showOnLoad
		// and adView only when a callback fires.
		@Override
		public void onAdDismissScreen() {
			interstitial.loadClose();
		}

		@Override
		public void onAdFailed(com.skplanet.tad.error.AdError error) {
			AdLog.log("2da616c3-a376-4f1d-ab5e-2bb4ea5b5f2c", "interstitial onAdFailed " + error);
			interstitial.loadFailed("2da616c3-a376-4f1d-ab5e-2bb4ea5b5f2c");
		}

		@Override
		public void onAdLeaveApplication() {

		}

		@Override
		public void onAdLoaded() {
			AdLog.log("2da616c3-a376-4f1d-ab5e-2bb4ea5b5f2c", "interstitial AD loaded.");
			// With showOnLoad set and adView.d() false, neither show nor loadAd is called, so the
			// owner hears nothing further for this load.
			if (showOnLoad) {
				if (adView.d()) {
					try {
						interstitial.show();
					} catch (Exception e) {
						// A failure in show is printed only; the owner gets no loadFailed for it.
						e.printStackTrace();
					}
				}
			} else {
				interstitial.loadAd();
			}
		}

		@Override
		public void onAdPresentScreen() {
		}

		@Override
		public void onAdWillLoad() {

		}
	};

}
