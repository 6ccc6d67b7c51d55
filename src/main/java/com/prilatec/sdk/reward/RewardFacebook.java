/*
 * Drives an Audience Network RewardedVideoAd for a BaseReward. loadReward initializes the Audience
 * Network SDK, creates the ad with the config's ad key, attaches a listener and starts loading.
 * The listener maps SDK events onto BaseReward calls: an impression counts as opened and the
 * rewarded-video completion counts as completed. Show plays the ad only after it reports loaded,
 * and onDestroy releases it.
 */
package com.prilatec.sdk.reward;

import com.prilatec.sdk.AdConfig;
import com.prilatec.sdk.AdLog;
import com.prilatec.sdk.label.AdLabel;
import com.prilatec.sdk.label.LabelHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

public class RewardFacebook {

	private BaseReward baseReward;
	private RewardedVideoAd rewardedVideoAd;
	private boolean showOnLoad = false;
	private AdLabel label;

	public void Show() {
		// Show does nothing and sends no label before loadReward, after onDestroy, or while the ad
		// has not finished loading.
		if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded() ) {
			rewardedVideoAd.show();
			baseReward.showAd();
			LabelHelper.sendLabel(label, baseReward, "9868ea6b-5afd-11e7-8214-02c31b446301");
		}
	}

	public String loadReward(BaseReward baseReward, AdConfig config, boolean showOnLoad, AdLabel label) {
		this.baseReward = baseReward;
		this.showOnLoad = showOnLoad;
		this.label = label;
		try {
			// SDK initialization runs on every loadReward call, before the ad object is built from
			// the same context.
			AudienceNetworkAds.initialize(baseReward.getContext());

			// The ad key from AdConfig is the only config value this variant uses.
			rewardedVideoAd = new RewardedVideoAd(baseReward.getContext(), config.getAdKey());
			rewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
				@Override
				public void onError(Ad ad, AdError error) {
					AdLog.log("9868ea6b-5afd-11e7-8214-02c31b446301","onError");
					RewardFacebook.this.baseReward.loadFailed("9868ea6b-5afd-11e7-8214-02c31b446301");
				}

				@Override
				public void onAdLoaded(Ad ad) {
					AdLog.log("9868ea6b-5afd-11e7-8214-02c31b446301","onAdLoaded");
					// If showOnLoad is true, BaseReward shows at once; if it is false, the load is
					// only reported through loadAd().
					if(RewardFacebook.this.showOnLoad) {
						RewardFacebook.this.baseReward.show();
					} else {
						RewardFacebook.this.baseReward.loadAd();
					}
				}

				@Override
				public void onAdClicked(Ad ad) {
					AdLog.log("9868ea6b-5afd-11e7-8214-02c31b446301","onAdClicked");
					RewardFacebook.this.baseReward.loadClicked();
				}

				@Override
				public void onLoggingImpression(Ad ad) {
					AdLog.log("9868ea6b-5afd-11e7-8214-02c31b446301","onLoggingImpression");
					// Here the impression callback, not the opening of the ad view, is what
					// BaseReward receives as opened.
					RewardFacebook.this.baseReward.loadOpened();
				}

				@Override
				public void onRewardedVideoCompleted() {
					AdLog.log("9868ea6b-5afd-11e7-8214-02c31b446301","onRewardedVideoCompleted");
					RewardFacebook.this.baseReward.loadCompleted();
				}

				@Override
				public void onRewardedVideoClosed() {
					AdLog.log("9868ea6b-5afd-11e7-8214-02c31b446301","onRewardedVideoClosed");
					RewardFacebook.this.baseReward.loadClosed();
				}
			});
			rewardedVideoAd.loadAd();

		} catch (Exception e) {
			AdLog.log("9868ea6b-5afd-11e7-8214-02c31b446301","Exception loadReward : " + e);
			// An exception from initialization, construction or loadAd is reported the same way as
			// an onError callback.
			baseReward.loadFailed("9868ea6b-5afd-11e7-8214-02c31b446301");
		}

		return "9868ea6b-5afd-11e7-8214-02c31b446301";
	}

	/**
	 * Setting the field to null after destroy makes a repeated onDestroy a no-op, and Show skips
	 * until loadReward runs again.
	 */
	public void onDestroy() {
		if (rewardedVideoAd != null) {
			rewardedVideoAd.destroy();
			rewardedVideoAd = null;
		}
	}

}
