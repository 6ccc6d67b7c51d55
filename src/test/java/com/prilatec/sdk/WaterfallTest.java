package com.prilatec.sdk;

import android.app.Activity;

import com.prilatec.sdk.adview.AdViewListener;
import com.prilatec.sdk.adview.BaseAdView;
import com.prilatec.sdk.interstitial.BaseInterstitial;
import com.prilatec.sdk.interstitial.InterstitialListener;
import com.prilatec.sdk.reward.BaseReward;
import com.prilatec.sdk.reward.RewardListener;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class WaterfallTest {
	/** A failing first network falls through to the next one, in each base; the listener hears only the fill. */
	@Test
	public void failureFallsThroughToNextNetwork() throws Exception {
		Activity activity = Mediation.setUp(null);
		Mediation banner = new Mediation(), full = new Mediation(), reward = new Mediation();
		BaseAdView b = new BaseAdView(activity);
		b.setAdInfo("banner-zone");
		b.setAdViewListener(banner.listener(AdViewListener.class));
		b.load();
		BaseInterstitial i = new BaseInterstitial(activity);
		i.setAdInfo("interstitial-zone");
		i.setInterstitialListener(full.listener(InterstitialListener.class));
		i.load();
		BaseReward r = new BaseReward(activity);
		r.setAdInfo("reward-zone");
		r.setRewardListener(reward.listener(RewardListener.class));
		r.load();
		assertTrue(Mediation.await(() -> banner.has("onLoadAd") && full.has("onLoadAd") && reward.has("onLoadAd")));
		assertEquals(List.of("onLoadAd"), banner.events);
		assertEquals(List.of("onLoadAd"), full.events);
		assertEquals(List.of("onLoadAd"), reward.events);
		// the banner of the second network (MobFox) is the one in place
		assertEquals("Ad mobfox-banner-hash", ((android.widget.TextView) b.getChildAt(0)).getText().toString());
		// the show is reported for the network that filled
		i.show();
		assertTrue(Mediation.await(() -> Mediation.reported("interstitial-zone", "9868ea6b-5afd-11e7-8214-02c31b446301")));
	}

	/** A zone the server doesn't know, or a server that is down, ends in onFailedAd without any network started. */
	@Test
	public void zoneFetchFailureReachesListener() throws Exception {
		for (String server : new String[] {null, "http://127.0.0.1:1/"}) {
			Activity activity = Mediation.setUp(server);
			Mediation m = new Mediation();
			BaseInterstitial ad = new BaseInterstitial(activity);
			ad.setAdInfo(server == null ? "no-such-zone" : "interstitial-admob");
			ad.setInterstitialListener(m.listener(InterstitialListener.class));
			ad.load();
			assertTrue(Mediation.await(() -> m.has("onFailedAd")));
			ad.show();
			Mediation.idle(10);
			assertEquals(List.of("onFailedAd"), m.events);
		}
	}
}
