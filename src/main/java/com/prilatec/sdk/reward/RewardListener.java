/*
 * Receives the ad events that BaseReward forwards from its network wrapper, one method per event.
 */
package com.prilatec.sdk.reward;

public interface RewardListener {
	void onLoadAd();
	void onShowAd();
	void onFailedAd();
	void onCompleteAd();
	void onOpenAd();
	void onCloseAd();
	void onClickAd();
}
