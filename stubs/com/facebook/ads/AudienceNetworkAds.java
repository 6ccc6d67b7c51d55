// Stand-in for Facebook's AudienceNetworkAds: initialize() must run before ads load; check() tells
// why a request cannot fill (not initialized, or no placement id), or null when it fills.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
	private static boolean initialized;

	public static void initialize(Context context) { initialized = true; }

	static AdError check(String placementId) {
		if (!initialized) return new AdError("Audience Network is not initialized");
		if (placementId == null || placementId.isEmpty()) return new AdError("No placement id");
		return null;
	}
}
