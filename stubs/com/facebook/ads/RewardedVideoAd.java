// Stand-in for Facebook Audience Network's RewardedVideoAd: fills when the placement id is set (after
// AudienceNetworkAds.initialize), else onError; show() reports impression, completed, closed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd implements Ad {
	private final Handler main = new Handler(Looper.getMainLooper());
	private final String placementId;
	private RewardedVideoAdListener listener;
	private boolean loaded;

	public RewardedVideoAd(Context context, String placementId) { this.placementId = placementId; }

	public void setAdListener(RewardedVideoAdListener listener) { this.listener = listener; }

	public void loadAd() {
		final AdError error = AudienceNetworkAds.check(placementId);
		post(() -> {
			loaded = error == null;
			if (loaded) listener.onAdLoaded(this);
			else listener.onError(this, error);
		});
	}

	public boolean isAdLoaded() { return loaded; }

	public void show() {
		if (!loaded) return;
		loaded = false;
		post(() -> {
			listener.onLoggingImpression(this);
			listener.onRewardedVideoCompleted();
			listener.onRewardedVideoClosed();
		});
	}

	public void destroy() {
		listener = null;
		loaded = false;
	}

	private void post(Runnable r) {
		main.post(() -> {
			if (listener != null) r.run(); // dropped once destroyed
		});
	}
}
