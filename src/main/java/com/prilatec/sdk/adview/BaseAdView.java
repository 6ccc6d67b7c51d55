/*
 * Banner slot that acts as its Waterfall's host. load clears any previous banner and fetches the
 * zone; the waterfall then calls start for each network entry, and the started adapter reports
 * back through loadSuccess, loadFailed or loadClicked. loadFailed clears the view and moves to the
 * next entry, and failed tells the listener once none are left. The listener must be set before
 * load, since these callbacks use it without a null check.
 */
package com.prilatec.sdk.adview;

import android.content.Context;
import android.widget.RelativeLayout;

import com.prilatec.sdk.AdConfig;
import com.prilatec.sdk.AdLog;
import com.prilatec.sdk.Waterfall;
import com.prilatec.sdk.label.AdLabel;

/** Banner slot: loads its zone's networks in order and holds the banner of the one that fills. */
public class BaseAdView extends RelativeLayout implements Waterfall.Host {
	private final Waterfall waterfall;
	private AdViewListener listener;
	private Runnable pause, resume;

	public BaseAdView(Context context) {
		super(context);
		waterfall = new Waterfall(context, this);
	}

	public void setAdInfo(String zoneId) {
		waterfall.setZoneId(zoneId);
	}

	public void setAdViewListener(AdViewListener listener) {
		this.listener = listener;
	}

	public void load() {
		removeAllViews();
		waterfall.load();
	}

	public void onPause() {
		if (pause != null)
			pause.run();
	}

	public void onResume() {
		if (resume != null)
			resume.run();
	}

	@Override
	public boolean start(AdConfig network, AdLabel label) {
		// Cleared first so that a skipped or hook-less network never inherits the previous
		// adapter's pause and resume.
		pause = resume = null;
		// String.valueOf turns a null adapter id into "null", which matches no case, so start
		// returns false instead of throwing.
		switch (String.valueOf(network.getAdapterId())) {
			case "ce56da00-1a18-11e9-9ed2-02c31b446301": {
				AdViewGoogleAdMob ad = new AdViewGoogleAdMob();
				pause = ad::onPause;
				resume = ad::onResume;
				ad.loadAdview(this, network, label);
				return true;
			}
			// This adapter registers no hooks, so onPause and onResume do nothing while it is
			// loaded.
			case "bd59aee9-8878-11e7-8214-02c31b446301":
				new AdViewLinkmine().loadAdview(this, network, label);
				return true;
			case "e8bde12d-a059-4acb-8dcb-3fe863184cc8": {
				AdViewMezzoMedia ad = new AdViewMezzoMedia();
				pause = ad::onPause;
				resume = ad::onResume;
				ad.loadAdview(this, network, label);
				return true;
			}
			case "ea03d8dd-336c-4ad3-880a-8c4eb013a6b5": {
				AdViewMobfox ad = new AdViewMobfox();
				pause = ad::onPauseAdView;
				resume = ad::onResume;
				ad.loadAdview(this, network, label);
				return true;
			}
		}
		return false;
	}

	@Override
	public void failed() {
		listener.onFailedAd();
	}

	public void loadSuccess() {
		listener.onLoadAd();
	}

	public void loadFailed(String networkId) {
		AdLog.log(networkId, "banner failed");
		removeAllViews();
		waterfall.loadNext();
	}

	public void loadClicked() {
		listener.onClickAd();
	}

	public void loadClose() {
		AdLog.log("banner", "closed");
	}
}
