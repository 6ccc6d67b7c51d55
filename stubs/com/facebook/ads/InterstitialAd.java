// Stand-in for Facebook Audience Network's InterstitialAd: fills when the placement id is set (after
// AudienceNetworkAds.initialize), else onError; show() reports displayed, impression, dismissed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	private final Handler main = new Handler(Looper.getMainLooper());
	private final String placementId;
	private InterstitialAdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context, String placementId) { this.placementId = placementId; }

	public void setAdListener(InterstitialAdListener listener) { this.listener = listener; }

	public void loadAd() {
		final AdError error = AudienceNetworkAds.check(placementId);
		main.post(() -> {
			loaded = error == null;
			if (loaded) listener.onAdLoaded(this);
			else listener.onError(this, error);
		});
	}

	public boolean isAdLoaded() { return loaded; }

	public void show() {
		if (!loaded) return;
		loaded = false;
		main.post(() -> {
			listener.onInterstitialDisplayed(this);
			listener.onLoggingImpression(this);
			listener.onInterstitialDismissed(this);
		});
	}
}
