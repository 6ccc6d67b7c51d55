/*
 * Wraps a RewardedVideoAdop so that its load, click, open, complete, close and failure events
 * reach a shared BaseReward. loadReward must run first: it stores the BaseReward, label and
 * showOnLoad flag, builds the ad from the BaseReward's context and the AdConfig, registers a
 * listener and starts loading. When loading succeeds, the listener either calls BaseReward.show()
 * or reports the load through loadAd(). Show then plays the ad, notifies BaseReward and sends the
 * label. onPause and onResume pass lifecycle calls through to the ad.
 */
package com.prilatec.sdk.reward;


import com.prilatec.sdk.AdConfig;
import com.prilatec.sdk.AdLog;
import com.prilatec.sdk.label.AdLabel;
import com.prilatec.sdk.label.LabelHelper;
import com.prilatec.sdk.reward.atom.RewardAdopListener;
import com.prilatec.sdk.reward.atom.RewardedVideoAdop;

public class RewardAdop {

	private BaseReward baseReward;
	private RewardedVideoAdop rewardedVideoAd;
	/**
	 * Read when the load callback fires, to pick between baseReward.show() and
	 * baseReward.loadAd().
	 */
	private boolean showOnLoad = false;
	private AdLabel label;

	/**
	 * Calls the ad's show(), then baseReward.showAd(), then LabelHelper.sendLabel, in that order;
	 * loadReward must have run first so that all three fields are set.
	 */
	public void Show() {
		AdLog.log("143e7311-4538-11e9-9e1d-02c31b446301", "reward AD loaded.");
		rewardedVideoAd.show();
		baseReward.showAd();
		LabelHelper.sendLabel(label, baseReward, "143e7311-4538-11e9-9e1d-02c31b446301");
	}

	public String loadReward(BaseReward baseReward, AdConfig config, boolean showOnLoad, AdLabel label) {

		this.label = label;
		this.showOnLoad = showOnLoad;
		try {

			this.baseReward = baseReward;
			this.showOnLoad = showOnLoad;

			// Construction, listener setup and loadAd all sit inside the try, so any exception is
			// reported to baseReward.loadFailed instead of reaching the caller.
			rewardedVideoAd = new RewardedVideoAdop( baseReward.getContext(), config);

			rewardedVideoAd.setRewardAdopListener(
					new RewardAdopListener() {

						@Override
						public void onClickAd() {
							// 광고가 클릭될 때 호출돼요.
							AdLog.log("143e7311-4538-11e9-9e1d-02c31b446301", "onClickAd");
							RewardAdop.this.baseReward.loadClicked();
						}

						@Override
						public void onCloseAd() {
							// 광고가 닫힐 때 호출돼요.
							AdLog.log("143e7311-4538-11e9-9e1d-02c31b446301", "onCloseAd");
							RewardAdop.this.baseReward.loadClosed();
						}

						@Override
						public void onCompleteAd() {
							// 광고를 성공적으로 완료해 유저에게 보상을 지급해야 할 때
							AdLog.log("143e7311-4538-11e9-9e1d-02c31b446301", "onCompleteAd");
							RewardAdop.this.baseReward.loadCompleted();
						}

						@Override
						public void onFailedAd() {
							// 광고를 불러오다 실패했을 때
							AdLog.log("143e7311-4538-11e9-9e1d-02c31b446301", "onFailedAd");
							RewardAdop.this.baseReward.loadFailed("143e7311-4538-11e9-9e1d-02c31b446301");
						}

						@Override
						public void onLoadAd() {
							// 광고를 정상적으로 불러왔을 때
							AdLog.log("143e7311-4538-11e9-9e1d-02c31b446301", "onLoadAd");

							// If showOnLoad is true, BaseReward is asked to show at once; if it is
							// false, the load is only reported through loadAd().
							if( RewardAdop.this.showOnLoad) {

								RewardAdop.this.baseReward.show();
							} else {
								RewardAdop.this.baseReward.loadAd();
							}
						}

						@Override
						public void onOpenAd() {
							// 동영상 광고가 재생될 때 호출돼요.
							AdLog.log("143e7311-4538-11e9-9e1d-02c31b446301", "onOpenAd");
							RewardAdop.this.baseReward.loadOpened();
						}
					}
			);
			// The listener is attached before loading starts, so the load result is delivered to
			// it.
			rewardedVideoAd.loadAd();

		} catch (Exception e) {
			AdLog.log("143e7311-4538-11e9-9e1d-02c31b446301","Exception loadReward : " + e);
			baseReward.loadFailed("143e7311-4538-11e9-9e1d-02c31b446301");
		}

		// The same identifier string used for logging and for failure reports is returned, whether
		// or not loading started.
		return "143e7311-4538-11e9-9e1d-02c31b446301";
	}


	/**
	 * Both lifecycle pass-throughs need loadReward to have created rewardedVideoAd.
	 */
	public void onPause(){
        rewardedVideoAd.onPause();
	}

    public void onResume(){
		rewardedVideoAd.onResume();
    }

}
