// Stand-in for Google Mobile Ads' AdListener: the ad events; each does nothing until a subclass overrides it.
package com.google.android.gms.ads;

public class AdListener {
	public void onAdClosed() {}
	public void onAdFailedToLoad(int errorCode) {}
	public void onAdLeftApplication() {}
	public void onAdOpened() {}
	public void onAdLoaded() {}
}
