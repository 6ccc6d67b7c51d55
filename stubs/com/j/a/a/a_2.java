// Stand-in for MezzoMedia's banner listener (obfuscated name a_2). onFailedToReceive with code 0 means loaded.
package com.j.a.a;

import android.view.View;

public interface a_2 {
	void onAdClick(View adView);
	void onChargeableBannerType(View adView, boolean isChargeable);
	void onFailedToReceive(View adView, int errorCode);
}
