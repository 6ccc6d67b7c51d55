/*
 * Adapts the Mobfox interstitial SDK to a BaseInterstitial owner. loadInterstitial creates
 * mobfoxAd, attaches a listener, then sets the ad id and calls mobfoxAd.b(). The listener shows at
 * once or calls loadAd on load, calls loadFailed on failure and loadClose on close. Show gates on
 * mobfoxAd.f(), and the pause, resume and permission methods forward to mobfoxAd only after a load
 * has created it.
 */
package com.prilatec.sdk.interstitial;

import com.prilatec.sdk.AdConfig;
import com.prilatec.sdk.AdLog;
import com.prilatec.sdk.label.AdLabel;
import com.prilatec.sdk.label.LabelHelper;
import com.i.a.e.b;
import com.i.a.e.c;

public class InterstitialMobfox {

	private b mobfoxAd;
	private BaseInterstitial interstitial;
	private boolean showOnLoad = false;
	private AdLabel label;

	/**
	 * Nothing is shown or tracked unless mobfoxAd exists and mobfoxAd.f() returns true.
	 */
	public void Show() {
		if (mobfoxAd != null && mobfoxAd.f()) {
			mobfoxAd.c();
			interstitial.showAd();
			LabelHelper.trackShow(label, interstitial, "ea03d8dd-336c-4ad3-880a-8c4eb013a6b5");
		}
	}

	public String loadInterstitial(BaseInterstitial interstitial, AdConfig adConfig, final boolean bLoad, AdLabel label) {
		this.interstitial = interstitial;
		this.showOnLoad = bLoad;
		this.label = label;
		try {
			mobfoxAd = new b(interstitial.getContext());
			// The listener is attached before the ad id is set and b() is called, so callbacks
			// from those calls already reach the owner.
			mobfoxAd.a(new c() {
				@Override
				public void onInterstitialFailed(final b interstitialAd, final Exception exception) {

					// A null exception is logged as "unknown" instead of throwing.
					AdLog.log("ea03d8dd-336c-4ad3-880a-8c4eb013a6b5", "onInterstitialFailed() : " + (exception != null ? exception.getMessage() : "unknown"));
					InterstitialMobfox.this.interstitial.loadFailed("ea03d8dd-336c-4ad3-880a-8c4eb013a6b5");
				}

				@Override
				public void onInterstitialLoaded(final b interstitialAd) {
					AdLog.log("ea03d8dd-336c-4ad3-880a-8c4eb013a6b5", "onInterstitialLoaded()");

					// The flag is read at load time, so the most recent loadInterstitial call
					// decides.
					if (showOnLoad) {
						InterstitialMobfox.this.interstitial.show();
					} else {
						InterstitialMobfox.this.interstitial.loadAd();
					}
				}

				@Override
				public void onInterstitialShown(final b interstitialAd) {
					AdLog.log("ea03d8dd-336c-4ad3-880a-8c4eb013a6b5", "onInterstitialShown()");
				}

				@Override
				public void onInterstitialClicked(final b interstitialAd) {
					AdLog.log("ea03d8dd-336c-4ad3-880a-8c4eb013a6b5", "onInterstitialClicked()");
				}

				@Override
				public void onInterstitialFinished() {
					// Only logs; the owner is told of closing in onInterstitialClosed instead.
					AdLog.log("ea03d8dd-336c-4ad3-880a-8c4eb013a6b5", "onInterstitialFinished()");
				}

				@Override
				public void onInterstitialClosed(final b interstitialAd) {
					AdLog.log("ea03d8dd-336c-4ad3-880a-8c4eb013a6b5", "onInterstitialClosed()");
					InterstitialMobfox.this.interstitial.loadClose();
				}
			});
			mobfoxAd.a(adConfig.getAdId());
			mobfoxAd.b();
		} catch (Exception e) {
			AdLog.log("ea03d8dd-336c-4ad3-880a-8c4eb013a6b5", "Exception loadInterstitial : " + e);
			interstitial.loadFailed("ea03d8dd-336c-4ad3-880a-8c4eb013a6b5");
		}
		return "ea03d8dd-336c-4ad3-880a-8c4eb013a6b5";
	}

	/**
	 * Forwarding methods are no-ops until a load has created mobfoxAd.
	 */
	public void onPauseInterstitial() {
		if (mobfoxAd != null)
			mobfoxAd.d();
	}

	public void onResume() {
		if (mobfoxAd != null) {
			mobfoxAd.e();
		}
	}

	/**
	 * Passes the permission result through unchanged to the current ad.
	 */
	public void onRequestPermissionsResult(final int requestCode, final String permissions[], final int[] grantResults){
		if(mobfoxAd != null){
			mobfoxAd.a(requestCode, permissions, grantResults);
		}
	}
}
