/*
 * Connects a BaseReward to a rewarded ad obtained through GarleNo and forwards the SDK's start,
 * click, load, failure, end and reward events. loadReward keeps the config's ad key as appKey and
 * its sub key as placementId. It calls GarleNo.a with the context and appKey, obtains the ad
 * object for placementId, registers an e.a_2 listener and then calls b() on that object. Show
 * calls a() on the stored object, then notifies BaseReward and sends the label. The video start,
 * video end, skip, left-application and card callbacks are empty, so BaseReward never hears of
 * those events.
 */
package com.prilatec.sdk.reward;

import com.prilatec.sdk.AdConfig;
import com.prilatec.sdk.label.AdLabel;
import com.prilatec.sdk.label.LabelHelper;
import com.garleno.sdk.GarleNo;
import com.garleno.sdk.ads.e;
import com.garleno.sdk.AdError2;
import com.prilatec.sdk.AdLog;

public class RewardGarleno {

	private BaseReward baseReward;
	/**
	 * Set only by loadReward; Show needs that call to have happened first.
	 */
	private e rewardVideoAd;
	private boolean showOnLoad = false;
	private String appKey;
	private String placementId;
	private AdLabel label;

	/**
	 * Order: the ad object's a(), then baseReward.showAd(), then the label is sent with this
	 * class's identifier.
	 */
	public void Show() {

		rewardVideoAd.a();
		baseReward.showAd();
		LabelHelper.sendLabel(label, baseReward, "7c87e0a7-fe81-11e8-9ed2-02c31b446301");
	}

	public String loadReward(BaseReward baseReward, AdConfig config, boolean showOnLoad, AdLabel label) {

		// Field assignments are inside the try too, so a null config makes getAdKey throw, and the
		// catch then turns that into loadFailed.
		try {

			this.baseReward = baseReward;
			this.showOnLoad = showOnLoad;
			// appKey comes from getAdKey and placementId from getAdSubKey; the two are passed to
			// different GarleNo calls below.
			this.appKey = config.getAdKey();
			this.placementId = config.getAdSubKey();
			this.label = label;

	        GarleNo.a(baseReward.getContext(), this.appKey, true, false);
	        rewardVideoAd = GarleNo.a().b(this.placementId);
	        rewardVideoAd.a(new e.a_2() {
	            @Override
	            public void onVideoStart(String placementId) {
	            }
	
	            @Override
	            public void onVideoEnd(String placementId) {
	            }
	
	            @Override
	            public void onAdStarted(String placementId) {
	                AdLog.log("7c87e0a7-fe81-11e8-9ed2-02c31b446301", "onAdStarted");
	                // The ad-start callback is what BaseReward receives as opened.
	                RewardGarleno.this.baseReward.loadOpened();
	            }

	            @Override
	            public void onAdClick(String placementId) {
	                AdLog.log("7c87e0a7-fe81-11e8-9ed2-02c31b446301", "onAdClick");
	                RewardGarleno.this.baseReward.loadClicked();
	            }

	            @Override
	            public void onLoadSuccess(String placementId) {
	                AdLog.log("7c87e0a7-fe81-11e8-9ed2-02c31b446301", "onLoadSuccess");
	                // If showOnLoad is true, BaseReward shows at once; if it is false, the load is
	                // only reported through loadAd().
	                if( RewardGarleno.this.showOnLoad) {
	                	RewardGarleno.this.baseReward.show();
	                } else {
	                	RewardGarleno.this.baseReward.loadAd();
	                }
	            }

	            @Override
	            public void onLoadFailure(String placementId, AdError2 error, Exception e) {
	            	// When no exception is passed, the log shows " unknown" in place of a message.
	            	AdLog.log("7c87e0a7-fe81-11e8-9ed2-02c31b446301", "onLoadFailure :  " + error.name() + " / " + (e!=null ? e.getMessage() : " unknown") );
	            	RewardGarleno.this.baseReward.loadFailed("7c87e0a7-fe81-11e8-9ed2-02c31b446301");
	            }
	
	            @Override
	            public void onAdLeftApplication(String placementId) {
	            }

	            @Override
	            public void onAdEnded(String placementId) {
	            	AdLog.log("7c87e0a7-fe81-11e8-9ed2-02c31b446301", "onAdEnded");
	            	// onAdEnded is the signal that reaches BaseReward as closed.
	            	RewardGarleno.this.baseReward.loadClosed();
	            }

	            @Override
	            public void onRewarded(String placementId) {
	                AdLog.log("7c87e0a7-fe81-11e8-9ed2-02c31b446301", "onRewarded");
	                // onRewarded, not onVideoEnd, reports completion to BaseReward.
	                RewardGarleno.this.baseReward.loadCompleted();
	            }

	            @Override
                public void onVideoSkipped(String placementId, int percentWatched) {
                }

                @Override
                public void onShowFailure(String placementId, AdError2 error, Exception e) {
                	// Show failures log the same "onLoadFailure" text and call loadFailed with the
                	// same identifier, so BaseReward cannot tell them apart from load failures.
                	AdLog.log("7c87e0a7-fe81-11e8-9ed2-02c31b446301", "onLoadFailure :  " + error.name() + " / " + (e!=null ? e.getMessage() : " unknown") );
                	RewardGarleno.this.baseReward.loadFailed("7c87e0a7-fe81-11e8-9ed2-02c31b446301");
                }

                // Card close and card show do nothing.
                public void onCardClose(String placementId) {

                }

                @Override
                public void onCardShow(String placementId) {
                }
            });
            // Called after the listener is attached, so load results reach it.
            rewardVideoAd.b();

        } catch (Exception e) {
	    	AdLog.log("7c87e0a7-fe81-11e8-9ed2-02c31b446301","Exception loadReward : " + e);
	    	baseReward.loadFailed("7c87e0a7-fe81-11e8-9ed2-02c31b446301");
		}
		// The identifier is returned even when the catch has already reported a failure.
		return "7c87e0a7-fe81-11e8-9ed2-02c31b446301";
	}

}
