// Stand-in for Google Mobile Ads' InterstitialAd: fills when the unit id is set, else INVALID_REQUEST.
// The listener is read when the posted callback runs (adapters set it after loadAd).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private final Handler main = new Handler(Looper.getMainLooper());
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {}

	public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

	public void setAdListener(AdListener listener) { this.listener = listener; }

	public void loadAd(AdRequest request) { request(); }

	/** The load shared with PublisherInterstitialAd. */
	protected void request() {
		final boolean fill = adUnitId != null && !adUnitId.isEmpty();
		main.post(() -> {
			loaded = fill;
			if (fill) listener.onAdLoaded();
			else listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
		});
	}

	public boolean isLoaded() { return loaded; }

	public void show() {
		if (!loaded) return;
		loaded = false;
		main.post(() -> {
			listener.onAdOpened();
			listener.onAdClosed();
		});
	}
}
