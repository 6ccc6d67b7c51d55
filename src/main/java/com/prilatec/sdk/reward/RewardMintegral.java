/*
 * Builds a Mintegral reward video handler for a BaseReward and maps its callbacks onto BaseReward
 * events. loadReward takes placementId from the config's ad unit id and appId from its sub key. It
 * initializes the Mintegral SDK with a configuration map made from appId and the ad key, then
 * creates the handler on the BaseReward's context cast to Activity, attaches the listener and
 * loads. Show plays the ad for placementId when the handler is ready and reports a failure
 * otherwise. Completion is reported only from onAdClose after a complete view, and it is always
 * followed by closed.
 */
package com.prilatec.sdk.reward;

import android.app.Activity;

import com.prilatec.sdk.AdConfig;
import com.prilatec.sdk.AdLog;
import com.prilatec.sdk.label.AdLabel;
import com.prilatec.sdk.label.LabelHelper;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;

import java.util.Map;

public class RewardMintegral {

	private BaseReward baseReward;
	private MTGRewardVideoHandler rewardVideoHandler;
	private boolean showOnLoad = false;
	private String placementId;
	private String appId;
	private AdLabel label;

	/**
	 * Needs loadReward to have created rewardVideoHandler.
	 */
	public void Show() {

		// When the handler is not ready, nothing is shown and no label is sent; BaseReward gets
		// loadFailed instead.
		if(rewardVideoHandler.isReady()){
			rewardVideoHandler.show(placementId);
			baseReward.showAd();
			LabelHelper.sendLabel(label, baseReward, "1b7d485c-de41-11e8-9ed2-02c31b446301");
		}else{
			baseReward.loadFailed("1b7d485c-de41-11e8-9ed2-02c31b446301");
		}
	}

	public String loadReward(BaseReward baseReward, AdConfig config, boolean showOnLoad, AdLabel label) {

		this.baseReward = baseReward;
		this.showOnLoad = showOnLoad;
		// placementId is the config's ad unit id, while appId is its sub key; the ad key itself
		// goes only into the configuration map.
		this.placementId = config.getAdUnitId();
		this.appId = config.getAdSubKey();
		this.label = label;

		try {

			// Init Mintegral SDK
			MIntegralSDK mIntegralSDK = MIntegralSDKFactory.getMIntegralSDK();
			Map<String, String> map = mIntegralSDK.getMTGConfigurationMap(this.appId, config.getAdKey());
			// The context must be an Activity; any other context throws ClassCastException, which
			// the catch turns into loadFailed.
			Activity activity = (Activity) baseReward.getContext();
            mIntegralSDK.init(map, activity);

            // The handler is bound to the same Activity used for SDK init and to the stored
            // placementId, which Show passes again.
            rewardVideoHandler= new MTGRewardVideoHandler(activity, placementId);
			rewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {

				// 视频广告加载成功
				@Override
				public void onVideoLoadSuccess(String placementId) {
					// Readiness is checked again, so show or loadAd is triggered only when the
					// handler can play; otherwise the callback does nothing.
					if (rewardVideoHandler.isReady()) {
						AdLog.log("1b7d485c-de41-11e8-9ed2-02c31b446301", "onVideoLoadSuccess");
						// If showOnLoad is true, BaseReward shows at once; if it is false, the
						// load is only reported through loadAd().
						if( RewardMintegral.this.showOnLoad) {
							RewardMintegral.this.baseReward.show();
						} else {
							RewardMintegral.this.baseReward.loadAd();
						}
					}
				}

				// 视频广告加载失败
				@Override
				public void onVideoLoadFail(String errorMsg) {
					AdLog.log("1b7d485c-de41-11e8-9ed2-02c31b446301", "onVideoLoadFail : " + errorMsg);
					RewardMintegral.this.baseReward.loadFailed("1b7d485c-de41-11e8-9ed2-02c31b446301");
				}

				// 视频广告显示成功
				@Override
				public void onAdShow() {
					AdLog.log("1b7d485c-de41-11e8-9ed2-02c31b446301", "onAdShow");
					RewardMintegral.this.baseReward.loadOpened();
				}

				// 视频广告展示失败
				@Override
				public void onShowFail(String errorMsg) {
					AdLog.log("1b7d485c-de41-11e8-9ed2-02c31b446301", "onShowFail : " + errorMsg);
					// Show failures go to the same loadFailed call as load failures.
					RewardMintegral.this.baseReward.loadFailed("1b7d485c-de41-11e8-9ed2-02c31b446301");
				}

				// 视频广告播放完成
				@Override
				public void onVideoComplete(String placementId) {
				}

				// 视频广告关闭
				@Override
				public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {
					// For example, closing after a full view calls loadCompleted and then
					// loadClosed, while closing early calls only loadClosed; rewardName and
					// rewardAmount are not used.
					if(isCompleteView){
						AdLog.log("1b7d485c-de41-11e8-9ed2-02c31b446301", "onAdComplete");
						RewardMintegral.this.baseReward.loadCompleted();
					}
					AdLog.log("1b7d485c-de41-11e8-9ed2-02c31b446301", "onAdClose");
					RewardMintegral.this.baseReward.loadClosed();
				}

				@Override
				public void onEndcardShow(String placementId) {
				}

				// 广告被点击
				@Override
				public void onVideoAdClicked(String placementId) {
					AdLog.log("1b7d485c-de41-11e8-9ed2-02c31b446301", "onVideoAdClicked");
					// A click on the video ad is forwarded as a click.
					RewardMintegral.this.baseReward.loadClicked();
				}

				@Override
				public void onLoadSuccess(String placementId) {
					// Only logs; the show-or-report decision is made in onVideoLoadSuccess.
					AdLog.log("1b7d485c-de41-11e8-9ed2-02c31b446301", "onLoadSuccess");
				}
			});
			// 加载视频广告
			rewardVideoHandler.load();

		} catch (Exception e) {
			AdLog.log("1b7d485c-de41-11e8-9ed2-02c31b446301","Exception loadReward : " + e);
			baseReward.loadFailed("1b7d485c-de41-11e8-9ed2-02c31b446301");

		}

		// The identifier is returned even if the catch already reported a failure.
		return "1b7d485c-de41-11e8-9ed2-02c31b446301";
	}

}
