// Stand-in for the Adop reward network client: fills when the network entry's ad unit id is set, else
// onFailedAd; show() reports opened, completed, closed (onFailedAd when nothing is loaded).
// Callbacks wait while paused.
package com.prilatec.sdk.reward.atom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.prilatec.sdk.AdConfig;

import java.util.ArrayList;
import java.util.List;

public class RewardedVideoAdop {
	private final Handler main = new Handler(Looper.getMainLooper());
	private final List<Runnable> held = new ArrayList<>();
	private final String unitId;
	private RewardAdopListener listener;
	private boolean loaded, paused;

	public RewardedVideoAdop(Context context, AdConfig config) { unitId = config.getAdUnitId(); }

	public void setRewardAdopListener(RewardAdopListener listener) { this.listener = listener; }

	public void loadAd() {
		post(() -> {
			loaded = unitId != null && !unitId.isEmpty();
			if (loaded) listener.onLoadAd();
			else listener.onFailedAd();
		});
	}

	public void show() {
		if (!loaded) {
			post(() -> listener.onFailedAd());
			return;
		}
		loaded = false;
		post(() -> {
			listener.onOpenAd();
			listener.onCompleteAd();
			listener.onCloseAd();
		});
	}

	public void onPause() { paused = true; }

	public void onResume() {
		paused = false;
		for (Runnable r : held) post(r);
		held.clear();
	}

	private void post(Runnable r) {
		main.post(() -> {
			if (paused) held.add(r);
			else r.run();
		});
	}
}
