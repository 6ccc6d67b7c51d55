package com.prilatec.sdk;

import android.content.Context;

/** What the interstitial and rewarded slots share: their zone's waterfall and the show of the network that filled. */
public abstract class FullScreenAd implements Waterfall.Host {
	private final Context context;
	private final Waterfall waterfall;
	protected Runnable show;

	protected FullScreenAd(Context context) {
		this.context = context;
		waterfall = new Waterfall(context, this);
	}

	public Context getContext() {
		return context;
	}

	public void setAdInfo(String zoneId) {
		waterfall.setZoneId(zoneId);
	}

	public void load() {
		show = null;
		waterfall.load();
	}

	public void show() {
		if (show != null)
			show.run();
	}

	public void loadFailed(String networkId) {
		AdLog.log(networkId, "load failed");
		waterfall.loadNext();
	}
}
