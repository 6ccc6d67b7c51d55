// Stand-in for the Adop reward network client's listener: the rewarded video events.
package com.prilatec.sdk.reward.atom;

public interface RewardAdopListener {
	void onClickAd();
	void onCloseAd();
	void onCompleteAd();
	void onFailedAd();
	void onLoadAd();
	void onOpenAd();
}
