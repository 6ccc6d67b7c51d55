// Stand-in for Google Mobile Ads' RewardedVideoAd: fills when the unit id is set, else INVALID_REQUEST;
// show() plays through (opened, started, completed, rewarded, closed). Callbacks wait while paused.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

import java.util.ArrayList;
import java.util.List;

public class RewardedVideoAd {
	private final Handler main = new Handler(Looper.getMainLooper());
	private final List<Runnable> held = new ArrayList<>();
	private RewardedVideoAdListener listener;
	private boolean loaded, paused;

	public RewardedVideoAd(Context context) {}

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) { this.listener = listener; }

	public void loadAd(String adUnitId, AdRequest request) { load(adUnitId); }

	public void loadAd(String adUnitId, PublisherAdRequest request) { load(adUnitId); }

	private void load(String adUnitId) {
		// Any non-empty unit id fills, with no network request, unlike Google Mobile Ads, which
		// asks its servers and can fail with no fill or a network error.
		final boolean fill = adUnitId != null && !adUnitId.isEmpty();
		post(() -> {
			loaded = fill;
			if (fill) listener.onRewardedVideoAdLoaded();
			else listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
		});
	}

	public boolean isLoaded() { return loaded; }

	public void show() {
		if (!loaded) return;
		loaded = false;
		post(() -> {
			listener.onRewardedVideoAdOpened();
			listener.onRewardedVideoStarted();
			listener.onRewardedVideoCompleted();
			listener.onRewarded(new RewardItem());
			listener.onRewardedVideoAdClosed();
		});
	}

	public void pause(Context context) { paused = true; }

	public void resume(Context context) {
		paused = false;
		for (Runnable r : held) post(r);
		held.clear();
	}

	public void destroy(Context context) {
		listener = null;
		loaded = false;
	}

	private void post(Runnable r) {
		main.post(() -> {
			if (listener == null) return; // destroyed
			if (paused) held.add(r);
			else r.run();
		});
	}
}
