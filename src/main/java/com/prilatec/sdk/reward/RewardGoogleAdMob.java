/*
 * Loads a Google Mobile Ads rewarded video with a plain AdRequest and turns its callbacks into
 * BaseReward events. loadReward records the label and showOnLoad, gets the RewardedVideoAd
 * instance for the BaseReward's context, attaches the adListener field and loads the config's ad
 * key. The listener works on the same baseReward, showOnLoad and rewardedVideoAd fields. Show
 * plays the ad only after isLoaded() is true. The three lifecycle methods forward the BaseReward's
 * context to destroy, pause and resume.
 */
package com.prilatec.sdk.reward;

import com.prilatec.sdk.AdConfig;
import com.prilatec.sdk.AdLog;
import com.prilatec.sdk.label.AdLabel;
import com.prilatec.sdk.label.LabelHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class RewardGoogleAdMob {

    private BaseReward baseReward;
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Read by adListener at load time, so a later loadReward call changes what the next load does.
     */
    private boolean showOnLoad = false;
    private AdLabel label;

    /**
     * Order on show: the ad's show(), then baseReward.showAd(), then the label; nothing happens
     * when the ad is missing or not loaded.
     */
    public void Show() {

        if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
            baseReward.showAd();
            LabelHelper.sendLabel(label, baseReward, "ce56da00-1a18-11e9-9ed2-02c31b446301");

        }
    }

    public String loadReward(BaseReward baseReward, AdConfig config, boolean showOnLoad, AdLabel label) {
        this.label = label;
        this.showOnLoad = showOnLoad;
        try {
            this.baseReward = baseReward;
            this.showOnLoad = showOnLoad;

            // Built from the BaseReward's context, so a failure here is caught below and reported
            // as loadFailed.
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(baseReward.getContext());
            rewardedVideoAd.setRewardedVideoAdListener(adListener);
            // The ad key from AdConfig is used as the ad unit passed to loadAd; the request
            // carries no extra targeting.
            rewardedVideoAd.loadAd(config.getAdKey(), new AdRequest.Builder().build());

        } catch (Exception e) {
            AdLog.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "Exception loadReward : " + e);
            baseReward.loadFailed("ce56da00-1a18-11e9-9ed2-02c31b446301");
        }
        return "ce56da00-1a18-11e9-9ed2-02c31b446301";
    }

    /**
     * Created with the object, before any loadReward call, so it can be attached in loadReward
     * without a null check.
     */
    private RewardedVideoAdListener adListener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLoaded() {

            // isLoaded() is checked again; if it is false, the callback neither shows nor reports
            // a load.
            if (rewardedVideoAd.isLoaded()) {

                AdLog.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onRewardedVideoAdLoaded");
                // If showOnLoad is true, BaseReward shows at once; if it is false, the load is
                // only reported through loadAd().
                if (showOnLoad) {
                    baseReward.show();
                } else {
                    baseReward.loadAd();
                }
            }
        }

        @Override
        public void onRewardedVideoAdOpened() {
            AdLog.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onRewardedVideoAdOpened");
            baseReward.loadOpened();
        }

        @Override
        public void onRewardedVideoStarted() {
        }

        @Override
        public void onRewardedVideoAdClosed() {
            AdLog.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onRewardedVideoAdClosed");
            baseReward.loadClosed();
        }

        // The reward item is not used; BaseReward learns of completion from
        // onRewardedVideoCompleted.
        @Override
        public void onRewarded(RewardItem rewardItem) {

        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
            AdLog.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onRewardedVideoAdLeftApplication");
            // Leaving the application is counted as a click for BaseReward.
            baseReward.loadClicked();

        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            AdLog.log("ce56da00-1a18-11e9-9ed2-02c31b446301", "onRewardedVideoAdFailedToLoad");
            // errorCode is dropped; only the fixed identifier goes to loadFailed.
            baseReward.loadFailed("ce56da00-1a18-11e9-9ed2-02c31b446301");

        }

        @Override
        public void onRewardedVideoCompleted() {
            AdLog.log("ce56da00-1a18-11e9-9ed2-02c31b446301","onRewardedVideoCompleted");
            // The only path to loadCompleted in this class.
            baseReward.loadCompleted();
        }
    };


    /**
     * Needs loadReward to have set both rewardedVideoAd and baseReward, since it uses the
     * BaseReward's context.
     */
    public void onDestroy() {
        rewardedVideoAd.destroy(baseReward.getContext());
    }

    public void onPause() {
        rewardedVideoAd.pause(baseReward.getContext());
    }

    public void onResume() {
        rewardedVideoAd.resume(baseReward.getContext());
    }
}
