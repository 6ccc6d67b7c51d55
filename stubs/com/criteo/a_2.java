// Stand-in for Criteo's SDK entry (obfuscated name a_2): c(ctx) keeps the app context, a(int) the network
// id, a(ctx) the current screen; nested b is the ad listener and a_3 the ad (zone + network, in logs).
package com.criteo;

import android.content.Context;

public class a_2 {
	static Context app, screen;
	static int network;

	public static void c(Context context) { app = context.getApplicationContext(); }

	public static void a(int networkId) { network = networkId; }

	public static void a(Context context) { screen = context; }

	public interface b {
		void onAdRequest(a_3 ad);
		void onAdFetched(a_3 ad);
		void onAdRequestFiltered(a_3 ad);
		void onAdRequestFailed(a_3 ad);
		void onAdClicked(a_3 ad);
		void onAdClosed(a_3 ad);
		void onAdDisplayed(a_3 ad);
		void onAdDisplayNoAd(a_3 ad);
	}

	public static class a_3 {
		private final int zone, networkId = network;

		public a_3(int zone) { this.zone = zone; }

		@Override
		public String toString() { return "CriteoAd{zone=" + zone + ", network=" + networkId + "}"; }
	}
}
