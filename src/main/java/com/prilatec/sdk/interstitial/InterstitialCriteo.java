/*
 * Wraps one interstitial from an ad SDK behind a BaseInterstitial owner. loadInterstitial stores
 * the owner, the show-on-load flag and the label, builds a new adView with a numeric zone id and a
 * listener, then starts the request. Callbacks route back to the owner: a fetched ad is shown at
 * once or reported with loadAd, failed or filtered requests call loadFailed, display calls showAd,
 * and close calls loadClose. Show needs a prior loadInterstitial, because adView is null until
 * then; onDestroy and onResume do nothing before a load.
 */
package com.prilatec.sdk.interstitial;

import com.prilatec.sdk.AdConfig;
import com.prilatec.sdk.AdLog;
import com.prilatec.sdk.label.AdLabel;
import com.prilatec.sdk.label.LabelHelper;
import com.criteo.view.b;

public class InterstitialCriteo {

	/**
	 * Owner of the ad flow; each call to loadInterstitial replaces it, and the listener reads it
	 * at callback time.
	 */
	private BaseInterstitial interstitial;
	private boolean showOnLoad = false;
	private b adView;
	private AdLabel label;

	/**
	 * There is no null or ready check, so this must follow loadInterstitial; showAd is not called
	 * here but from onAdDisplayed.
	 */
	public void Show() {
		adView.d();
		LabelHelper.trackShow(label, interstitial, "ae03975d-720c-499e-b460-22c49a4202c3");
	}

	/**
	 * Requests a Criteo interstitial ad.
	 */
	public String loadInterstitial(BaseInterstitial interstitial, AdConfig adConfig, final boolean bLoad, AdLabel label) {
		try {
			this.interstitial = interstitial;
			this.showOnLoad = bLoad;
			this.label = label;
			com.criteo.a_2.c(interstitial.getContext());
			com.criteo.a_2.a(9078);
			com.criteo.a_2.a(interstitial.getContext());
			adView = new b(interstitial.getContext());
			// parseInt throws NumberFormatException for a non-numeric id such as "abc", which the
			// catch below turns into loadFailed; "1234" becomes zone 1234.
			adView.setZoneId(Integer.parseInt(adConfig.getAdId()));
			adView.setAdListener(new com.criteo.a_2.b() {
				@Override
				public void onAdClicked(com.criteo.a_2.a_3 ad) {
					AdLog.log("ae03975d-720c-499e-b460-22c49a4202c3", "onAdClicked : " + ad);
				}

				@Override
				public void onAdClosed(com.criteo.a_2.a_3 ad) {
					AdLog.log("ae03975d-720c-499e-b460-22c49a4202c3", "onAdClosed : " + ad);
					InterstitialCriteo.this.interstitial.loadClose();
				}

				@Override
				public void onAdDisplayNoAd(com.criteo.a_2.a_3 ad) {
					AdLog.log("ae03975d-720c-499e-b460-22c49a4202c3", "onAdDisplayNoAd : " + ad);
				}

				@Override
				public void onAdDisplayed(com.criteo.a_2.a_3 ad) {
					AdLog.log("ae03975d-720c-499e-b460-22c49a4202c3", "onAdDisplayed : " + ad);
					InterstitialCriteo.this.interstitial.showAd();
				}

				@Override
				public void onAdFetched(com.criteo.a_2.a_3 ad) {
					AdLog.log("ae03975d-720c-499e-b460-22c49a4202c3", "onAdFetched : " + ad);
					// The flag is read when the fetch arrives, not when the request was made, so a
					// later load with a different flag changes what an earlier pending fetch does.
					if (showOnLoad) {
						InterstitialCriteo.this.interstitial.show();
					} else {
						InterstitialCriteo.this.interstitial.loadAd();
					}
				}

				@Override
				public void onAdRequest(com.criteo.a_2.a_3 ad) {
					AdLog.log("ae03975d-720c-499e-b460-22c49a4202c3", "onAdRequest : " + ad);
				}

				@Override
				public void onAdRequestFailed(com.criteo.a_2.a_3 ad) {
					AdLog.log("ae03975d-720c-499e-b460-22c49a4202c3", "onAdRequestFailed : " + ad);
					InterstitialCriteo.this.interstitial.loadFailed("ae03975d-720c-499e-b460-22c49a4202c3");
				}

				@Override
				public void onAdRequestFiltered(com.criteo.a_2.a_3 ad) {
					AdLog.log("ae03975d-720c-499e-b460-22c49a4202c3", "onAdRequestFiltered : " + ad);
					InterstitialCriteo.this.interstitial.loadFailed("ae03975d-720c-499e-b460-22c49a4202c3");
				}
			});

			adView.c();

		} catch (Exception e) {
			AdLog.log("ae03975d-720c-499e-b460-22c49a4202c3", "Exception loadInterstitial : " + e);
			interstitial.loadFailed("ae03975d-720c-499e-b460-22c49a4202c3");
		}
		// The same tag string is returned whether the request started or threw; the outcome
		// reaches the owner only through loadFailed or the callbacks.
		return "ae03975d-720c-499e-b460-22c49a4202c3";
	}

	public void onDestroy() {
		if (adView != null) {
			adView.e();
		}
	}

	public void onResume() {
		if (adView != null) {
			adView.f();
		}
	}
}
