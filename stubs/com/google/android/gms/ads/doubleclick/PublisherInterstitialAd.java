// Stand-in for Google Ad Manager's PublisherInterstitialAd: the AdMob interstitial loaded with a PublisherAdRequest.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

public class PublisherInterstitialAd extends InterstitialAd {
	public PublisherInterstitialAd(Context context) { super(context); }

	public void loadAd(PublisherAdRequest request) { request(); }
}
