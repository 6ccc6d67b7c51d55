// Stand-in for Cauly's CaulyNativeAdHelper: knows the custom ads made; destroy() drops their ads and listeners.
package com.fsn.cauly;

import java.util.ArrayList;
import java.util.List;

public class CaulyNativeAdHelper {
	private static final CaulyNativeAdHelper INSTANCE = new CaulyNativeAdHelper();
	final List<CaulyCustomAd> ads = new ArrayList<>();

	public static CaulyNativeAdHelper getInstance() { return INSTANCE; }

	public void destroy() {
		for (CaulyCustomAd ad : ads) {
			ad.listener = null;
			ad.ads.clear();
		}
		ads.clear();
	}
}
