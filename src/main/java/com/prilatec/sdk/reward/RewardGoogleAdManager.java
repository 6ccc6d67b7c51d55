/*
 * Loads a Google Mobile Ads rewarded video with a PublisherAdRequest and relays its events to a
 * BaseReward. loadReward gets the RewardedVideoAd instance for the BaseReward's context, attaches
 * the adListener field and loads the config's ad key. The listener then reads the shared
 * baseReward and showOnLoad fields. Show plays the ad only once isLoaded() is true. onDestroy,
 * onPause and onResume pass the context to the matching ad calls and need loadReward to have run.
 */
package com.prilatec.sdk.reward;

import com.prilatec.sdk.AdConfig;
import com.prilatec.sdk.AdLog;
import com.prilatec.sdk.label.AdLabel;
import com.prilatec.sdk.label.LabelHelper;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class RewardGoogleAdManager {

	private BaseReward baseReward;
	private RewardedVideoAd rewardedVideoAd;
	private boolean showOnLoad = false;
	private AdLabel label;

	public void Show() {

		// Show does nothing before loadReward or while loading is not finished, so no showAd call
		// and no label are sent then.
		if(rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
			rewardedVideoAd.show();
			baseReward.showAd();
			LabelHelper.sendLabel(label, baseReward, "41350b05-4415-44b2-8e17-b5fe52d1bd6e");
		}
	}

	public String loadReward(BaseReward baseReward, AdConfig config, boolean showOnLoad, AdLabel label) {
		this.label = label;
		this.showOnLoad = showOnLoad;

		try {
			this.baseReward = baseReward;
			this.showOnLoad = showOnLoad;

			// The listener is set before loadAd, so the load result reaches adListener.
			rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(baseReward.getContext());
			rewardedVideoAd.setRewardedVideoAdListener(adListener);
			rewardedVideoAd.loadAd(config.getAdKey(), new PublisherAdRequest.Builder().build());

		} catch (Exception e) {
			AdLog.log("41350b05-4415-44b2-8e17-b5fe52d1bd6e", "Exception loadReward : " + e);
			baseReward.loadFailed("41350b05-4415-44b2-8e17-b5fe52d1bd6e");
		}
		return "41350b05-4415-44b2-8e17-b5fe52d1bd6e";
	}
	/**
	 * This field initializer runs at construction, so the listener exists before loadReward uses
	 * it; its callbacks read whatever baseReward and showOnLoad the latest loadReward stored.
	 */
	private RewardedVideoAdListener adListener = new RewardedVideoAdListener() {
		@Override
		public void onRewardedVideoAdLoaded() {

			// isLoaded() is checked again, so show or loadAd is triggered only when the ad is
			// ready; otherwise this callback only returns.
			if(rewardedVideoAd.isLoaded()) {
				AdLog.log("41350b05-4415-44b2-8e17-b5fe52d1bd6e", "onRewardedVideoAdLoaded");
				// If showOnLoad is true, BaseReward shows at once; if it is false, the load is
				// only reported through loadAd().
				if(showOnLoad) {
					baseReward.show();
				} else {
					baseReward.loadAd();
				}
			}
		}

		@Override
		public void onRewardedVideoAdOpened() {
			AdLog.log("41350b05-4415-44b2-8e17-b5fe52d1bd6e", "onRewardedVideoAdOpened");
			baseReward.loadOpened();
		}

		@Override
		public void onRewardedVideoStarted() {
		}

		@Override
		public void onRewardedVideoAdClosed() {
			AdLog.log("41350b05-4415-44b2-8e17-b5fe52d1bd6e", "onRewardedVideoAdClosed");
			baseReward.loadClosed();
		}

		@Override
		public void onRewarded(RewardItem rewardItem) {
		}

		@Override
		public void onRewardedVideoAdLeftApplication() {
			AdLog.log("41350b05-4415-44b2-8e17-b5fe52d1bd6e", "onRewardedVideoAdLeftApplication");
			// Leaving the application is what BaseReward receives as a click.
			baseReward.loadClicked();
		}

		@Override
		public void onRewardedVideoAdFailedToLoad(int errorCode) {
			AdLog.log("41350b05-4415-44b2-8e17-b5fe52d1bd6e", "onRewardedVideoAdFailedToLoad");
			// errorCode is not passed on; BaseReward receives only this class's identifier.
			baseReward.loadFailed("41350b05-4415-44b2-8e17-b5fe52d1bd6e");
		}

		@Override
		public void onRewardedVideoCompleted() {
			AdLog.log("41350b05-4415-44b2-8e17-b5fe52d1bd6e","onRewardedVideoCompleted");
			baseReward.loadCompleted();
		}
	};

	/**
	 * Uses baseReward's context, so both fields must already be set by loadReward.
	 */
	public void onDestroy(){
		rewardedVideoAd.destroy(baseReward.getContext());
	}

    public void onPause(){
        rewardedVideoAd.pause(baseReward.getContext());
    }

    public void onResume(){
        rewardedVideoAd.resume(baseReward.getContext());
    }
}
