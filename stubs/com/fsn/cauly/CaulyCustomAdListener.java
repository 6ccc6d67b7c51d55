// Stand-in for Cauly's CaulyCustomAdListener: the custom (native) ad events.
package com.fsn.cauly;

public interface CaulyCustomAdListener {
	void onShowedAd();
	void onClikedAd();
	void onFailedAd(int errCode, String errMsg);
	void onLoadedAd(boolean isChargeableAd);
}
