/*
 * Interstitial slot built on FullScreenAd, whose Waterfall calls start for each network entry.
 * Each known adapter id gets its adapter, and that adapter's Show is stored in the inherited show
 * before loading starts, so FullScreenAd.show() goes to the most recently started adapter.
 * Adapters report through loadAd, showAd and loadClose, which pass straight to the listener, and
 * through the inherited loadFailed, which moves on to the next entry.
 */
package com.prilatec.sdk.interstitial;

import android.content.Context;

import com.prilatec.sdk.AdConfig;
import com.prilatec.sdk.FullScreenAd;
import com.prilatec.sdk.label.AdLabel;

/** Interstitial slot: loads its zone's networks in order; show() shows the one that filled. */
public class BaseInterstitial extends FullScreenAd {
	private InterstitialListener listener;

	public BaseInterstitial(Context context) {
		super(context);
	}

	public void setInterstitialListener(InterstitialListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean start(AdConfig network, AdLabel label) {
		// A null adapter id becomes "null" and falls through to the false return, which makes
		// Waterfall log the entry and skip it.
		switch (String.valueOf(network.getAdapterId())) {
			case "ae03975d-720c-499e-b460-22c49a4202c3": {
				InterstitialCriteo ad = new InterstitialCriteo();
				show = ad::Show;
				ad.loadInterstitial(this, network, false, label);
				return true;
			}
			case "2da616c3-a376-4f1d-ab5e-2bb4ea5b5f2c": {
				InterstitialDawinclick ad = new InterstitialDawinclick();
				show = ad::Show;
				ad.loadInterstitial(this, network, false, label);
				return true;
			}
			case "9868ea6b-5afd-11e7-8214-02c31b446301": {
				InterstitialFacebook ad = new InterstitialFacebook();
				show = ad::Show;
				ad.loadInterstitial(this, network, false, label);
				return true;
			}
			case "41350b05-4415-44b2-8e17-b5fe52d1bd6e": {
				InterstitialGoogleAdManager ad = new InterstitialGoogleAdManager();
				show = ad::Show;
				ad.loadInterstitial(this, network, false, label);
				return true;
			}
			case "ce56da00-1a18-11e9-9ed2-02c31b446301": {
				InterstitialGoogleAdMob ad = new InterstitialGoogleAdMob();
				show = ad::Show;
				ad.loadInterstitial(this, network, false, label);
				return true;
			}
			case "1b7d485c-de41-11e8-9ed2-02c31b446301": {
				InterstitialMintegral ad = new InterstitialMintegral();
				show = ad::Show;
				ad.loadInterstitial(this, network, false, label);
				return true;
			}
			case "ea03d8dd-336c-4ad3-880a-8c4eb013a6b5": {
				InterstitialMobfox ad = new InterstitialMobfox();
				show = ad::Show;
				ad.loadInterstitial(this, network, false, label);
				return true;
			}
		}
		return false;
	}

	@Override
	public void failed() {
		// Cleared so that show() does nothing once every entry has failed or the zone could not be
		// fetched.
		show = null;
		listener.onFailedAd();
	}

	/**
	 * The listener must be set before load, because these forwards have no null check.
	 */
	public void loadAd() {
		listener.onLoadAd();
	}

	public void showAd() {
		listener.onShowAd();
	}

	public void loadClose() {
		listener.onCloseAd();
	}
}
