// Stand-in for MobFox's interstitial listener (obfuscated name c): the interstitial events.
package com.i.a.e;

public interface c {
	void onInterstitialFailed(b interstitialAd, Exception exception);
	void onInterstitialLoaded(b interstitialAd);
	void onInterstitialShown(b interstitialAd);
	void onInterstitialClicked(b interstitialAd);
	void onInterstitialFinished();
	void onInterstitialClosed(b interstitialAd);
}
