/*
 * Builds a Google Mobile Ads banner inside the supplied BaseAdView and turns the SDK's listener
 * callbacks into the container's loadSuccess, loadFailed, loadClicked and loadClose calls.
 * loadAdview must run first. It stores the container and label that the listener later reads, and
 * it creates the AdView that the pause, resume and destroy methods forward to.
 */
package com.prilatec.sdk.adview;

import android.graphics.Color;
import android.view.View;

import com.prilatec.sdk.AdConfig;
import com.prilatec.sdk.AdLog;
import com.prilatec.sdk.label.AdLabel;
import com.prilatec.sdk.label.LabelHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdViewGoogleAdMob
{
	private BaseAdView baseAdView;
	private AdView adView = null;
	private AdLabel labelInfo;

	public AdViewGoogleAdMob() {

	}

	/**
	 * Any exception while creating, sizing or requesting is logged and reported through
	 * loadFailed. The returned adView is null if the AdView constructor itself threw.
	 */
	public View loadAdview(BaseAdView worker, AdConfig config, AdLabel labelInfo) {
		this.baseAdView = worker;
		this.labelInfo = labelInfo;

		String genId = "ce56da00-1a18-11e9-9ed2-02c31b446301";

		try
		{
			adView = new AdView(worker.getContext());
			adView.setAdUnitId(config.getAdUnitId());

			// Maps the configured size string to an AdSize: "320x100" gives LARGE_BANNER,
			// "300x250" gives MEDIUM_RECTANGLE, and any other string falls back to BANNER.
			if(config.getAdSize().equals("320x100"))
				adView.setAdSize(AdSize.LARGE_BANNER);
			else if(config.getAdSize().equals("300x250"))
				adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
			else
				adView.setAdSize(AdSize.BANNER);

			// The listener is attached before loadAd so that the load result reaches it. The
			// adListener field is already set, because field initialisers run when the object is
			// constructed.
			adView.setAdListener(adListener);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);

			baseAdView.addView(adView);
		}
		catch (Exception e)
		{
			AdLog.log(genId,"Exception loadAdview : " + e.toString());
			this.baseAdView.loadFailed(genId);
		}

		return adView;
	}

	public void onPause()
	{
		// adView stays null until loadAdview has created a view, so lifecycle calls made before
		// then do nothing.
		if (adView != null)
		{
			adView.pause();
		}
	}

	public void onResume()
	{
		if (adView != null)
		{
			adView.resume();
		}
	}

	public void onDestroy()
	{
		if (adView != null)
		{
			adView.destroy();
		}
	}


	/* Google AD Listener */

	private AdListener adListener = new AdListener() {
		// Each callback below reads baseAdView and labelInfo, which loadAdview stored.
		@Override
		public void onAdClosed() {
			AdLog.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onAdClosed");
			if( baseAdView != null )
				baseAdView.loadClose();
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			String errorMsg = "";

			// Codes other than these four leave errorMsg empty, so the log line ends right after
			// the colon.
			switch (errorCode) {
				case AdRequest.ERROR_CODE_INTERNAL_ERROR:
					errorMsg = "Internal error";
					break;
				case AdRequest.ERROR_CODE_INVALID_REQUEST:
					errorMsg = "Invalid request";
					break;
				case AdRequest.ERROR_CODE_NETWORK_ERROR:
					errorMsg = "Network Error";
					break;
				case AdRequest.ERROR_CODE_NO_FILL:
					errorMsg = "No fill";
					break;
			}

			AdLog.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onAdFailedToLoad : "+errorMsg);

			if( baseAdView != null )
				baseAdView.loadFailed("ce56da00-1a18-11e9-9ed2-02c31b446301");
		}

		// Leaving the app for the ad is reported to the container as a click.
		@Override
		public void onAdLeftApplication() {
			AdLog.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onAdLeftApplication");
			if( baseAdView != null )
				baseAdView.loadClicked();
		}

		@Override
		public void onAdOpened() {
			AdLog.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onAdOpened");
		}

		@Override
		public void onAdLoaded() {
			// The background is cleared and the label applied before loadSuccess is signalled.
			AdLog.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "banner AD loaded.");
			baseAdView.setBackgroundColor(Color.TRANSPARENT);
			LabelHelper.applyLabel(labelInfo, baseAdView, "ce56da00-1a18-11e9-9ed2-02c31b446301");

			if( baseAdView != null )
				baseAdView.loadSuccess();
		}
	};
}
