/*
 * Rewarded video slot driven by adapter id. start() picks one network wrapper, stores its Show
 * method in the inherited show field and starts its load with the flag set to false. Any other id
 * returns false. The wrapper then calls back into the
 * failed/load/show/opened/completed/closed/clicked methods here, and each of them forwards to the
 * RewardListener. setRewardListener() must be called before any callback, because every one of
 * them calls the listener without a null check.
 */
package com.prilatec.sdk.reward;

import android.content.Context;

import com.prilatec.sdk.AdConfig;
import com.prilatec.sdk.FullScreenAd;
import com.prilatec.sdk.label.AdLabel;

/** Rewarded video slot: loads its zone's networks in order; show() shows the one that filled. */
public class BaseReward extends FullScreenAd {
	private RewardListener listener;

	public BaseReward(Context context) {
		super(context);
	}

	public void setRewardListener(RewardListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean start(AdConfig network, AdLabel label) {
		switch (String.valueOf(network.getAdapterId())) {
			case "143e7311-4538-11e9-9e1d-02c31b446301": {
				RewardAdop ad = new RewardAdop();
				// show is assigned before loadReward() runs. If the load fails at once, failed()
				// clears show, and a later assignment would not overwrite that null.
				show = ad::Show;
				ad.loadReward(this, network, false, label);
				return true;
			}
			case "9868ea6b-5afd-11e7-8214-02c31b446301": {
				RewardFacebook ad = new RewardFacebook();
				show = ad::Show;
				ad.loadReward(this, network, false, label);
				return true;
			}
			case "7c87e0a7-fe81-11e8-9ed2-02c31b446301": {
				RewardGarleno ad = new RewardGarleno();
				show = ad::Show;
				ad.loadReward(this, network, false, label);
				return true;
			}
			case "41350b05-4415-44b2-8e17-b5fe52d1bd6e": {
				RewardGoogleAdManager ad = new RewardGoogleAdManager();
				show = ad::Show;
				ad.loadReward(this, network, false, label);
				return true;
			}
			case "ce56da00-1a18-11e9-9ed2-02c31b446301": {
				RewardGoogleAdMob ad = new RewardGoogleAdMob();
				show = ad::Show;
				ad.loadReward(this, network, false, label);
				return true;
			}
			case "1b7d485c-de41-11e8-9ed2-02c31b446301": {
				RewardMintegral ad = new RewardMintegral();
				show = ad::Show;
				ad.loadReward(this, network, false, label);
				return true;
			}
		}
		return false;
	}

	@Override
	public void failed() {
		// A failed network's Show method is dropped so that it is not kept as the one to show.
		show = null;
		listener.onFailedAd();
	}

	public void loadAd() {
		listener.onLoadAd();
	}

	public void showAd() {
		listener.onShowAd();
	}

	public void loadOpened() {
		listener.onOpenAd();
	}

	public void loadCompleted() {
		listener.onCompleteAd();
	}

	public void loadClosed() {
		listener.onCloseAd();
	}

	public void loadClicked() {
		listener.onClickAd();
	}
}
