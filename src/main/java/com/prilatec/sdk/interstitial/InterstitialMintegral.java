/*
 * Adapts the Mintegral interstitial video SDK to a BaseInterstitial owner. loadInterstitial builds
 * an SDK configuration from the config's app id and ad id, initializes with the context cast to
 * Activity, then creates a video handler for the unit id, attaches a listener and loads.
 * onVideoLoadSuccess drives showing or loadAd, load and show failures both call loadFailed, and
 * close calls loadClose. Show only requires that a handler exists, so a load must come first.
 */
package com.prilatec.sdk.interstitial;

import android.app.Activity;

import com.prilatec.sdk.AdConfig;
import com.prilatec.sdk.AdLog;
import com.prilatec.sdk.label.AdLabel;
import com.prilatec.sdk.label.LabelHelper;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;
import com.mintegral.msdk.out.MIntegralSDKFactory;

import java.util.Map;

public class InterstitialMintegral {

	private MTGInterstitialVideoHandler videoHandler;
	private BaseInterstitial interstitial;
	private boolean showOnLoad = false;
	private AdLabel label;

	/**
	 * Only handler existence is checked, not whether a video finished loading.
	 */
	public void Show() {
		if (videoHandler != null) {
			videoHandler.show();
			interstitial.showAd();
			LabelHelper.trackShow(label, interstitial, "1b7d485c-de41-11e8-9ed2-02c31b446301");
		}
	}

	/**
	 * Requests a Mintegral interstitial video ad.
	 */
	public String loadInterstitial(BaseInterstitial interstitial, AdConfig adConfig, final boolean bLoad, AdLabel label) {
		this.interstitial = interstitial;
		this.showOnLoad = bLoad;
		this.label = label;
		try {
			MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
			// The SDK configuration uses two config values, app id and ad id, while the handler
			// below uses the unit id.
			Map configMap = sdk.getMTGConfigurationMap(adConfig.getAppId(), adConfig.getAdId());
			// A non-Activity context throws ClassCastException here, which the catch turns into
			// loadFailed.
			sdk.init(configMap, (Activity) interstitial.getContext());

			videoHandler = new MTGInterstitialVideoHandler((Activity) interstitial.getContext(), adConfig.getUnitId());
			videoHandler.setInterstitialVideoListener(new InterstitialVideoListener() {
				@Override
				public void onVideoLoadFail(String errorMsg) {
					AdLog.log("1b7d485c-de41-11e8-9ed2-02c31b446301", "onVideoLoadFail : " + errorMsg);
					InterstitialMintegral.this.interstitial.loadFailed("1b7d485c-de41-11e8-9ed2-02c31b446301");
				}

				@Override
				public void onVideoLoadSuccess(String unitId) {
					AdLog.log("1b7d485c-de41-11e8-9ed2-02c31b446301", "onVideoLoadSuccess");

					if (showOnLoad) {
						InterstitialMintegral.this.interstitial.show();
					} else {
						InterstitialMintegral.this.interstitial.loadAd();
					}
				}

				@Override
				public void onLoadSuccess(String unitId) {
					AdLog.log("1b7d485c-de41-11e8-9ed2-02c31b446301", "onLoadSuccess");
				}

				@Override
				public void onAdShow() {
					AdLog.log("1b7d485c-de41-11e8-9ed2-02c31b446301", "onAdShow");
				}

				@Override
				public void onShowFail(String errorMsg) {
					AdLog.log("1b7d485c-de41-11e8-9ed2-02c31b446301", "onShowFail");
					InterstitialMintegral.this.interstitial.loadFailed("1b7d485c-de41-11e8-9ed2-02c31b446301");
				}

				@Override
				public void onAdClose(boolean isCompleteView) {
					InterstitialMintegral.this.interstitial.loadClose();
				}

				@Override
				public void onVideoAdClicked(String unitId) {
				}

				@Override
				public void onVideoComplete(String unitId) {
				}

				@Override
				public void onEndcardShow(String unitId) {
				}
			});
			videoHandler.load();
		} catch (Exception e) {
			AdLog.log("1b7d485c-de41-11e8-9ed2-02c31b446301", "Exception loadInterstitial : " + e);
			interstitial.loadFailed("1b7d485c-de41-11e8-9ed2-02c31b446301");
		}
		// The tag is returned in every case; the owner learns the result through the listener.
		return "1b7d485c-de41-11e8-9ed2-02c31b446301";
	}
}
