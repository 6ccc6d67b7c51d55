/*
 * Loads each reward zone through BaseReward against the local mediation server, shows it, and
 * checks the five callbacks in order and the report under the paired adapter id.
 */
package com.prilatec.sdk.reward;

import android.app.Activity;

import com.prilatec.sdk.Mediation;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class BaseRewardTest {
	/** each reward adapter fills its zone through BaseReward; show() opens, completes, closes and is reported (type 1). */
	@Test
	public void rewardAdaptersFillShowAndReport() throws Exception {
		Activity activity = Mediation.setUp(null);
		// Each zone is paired with the adapter id its show is reported under; four of these ids
		// are the same as in the interstitial test.
		String[][] zones = {{"reward-adop", "143e7311-4538-11e9-9e1d-02c31b446301"},
				{"reward-facebook", "9868ea6b-5afd-11e7-8214-02c31b446301"},
				{"reward-garleno", "7c87e0a7-fe81-11e8-9ed2-02c31b446301"},
				{"reward-admanager", "41350b05-4415-44b2-8e17-b5fe52d1bd6e"},
				{"reward-admob", "ce56da00-1a18-11e9-9ed2-02c31b446301"},
				{"reward-mintegral", "1b7d485c-de41-11e8-9ed2-02c31b446301"}};
		for (String[] zone : zones) {
			// Uses a new recorder for each zone.
			Mediation m = new Mediation();
			BaseReward ad = new BaseReward(activity);
			ad.setAdInfo(zone[0]);
			ad.setRewardListener(m.listener(RewardListener.class));
			ad.load();
			assertTrue(zone[0], Mediation.await(() -> m.has("onLoadAd")));
			ad.show();
			assertTrue(zone[0], Mediation.await(() -> m.has("onCloseAd") && Mediation.reported(zone[0], zone[1])));
			// A reward adds onOpenAd and onCompleteAd between the show and the close.
			assertEquals(zone[0], List.of("onLoadAd", "onShowAd", "onOpenAd", "onCompleteAd", "onCloseAd"), m.events);
		}
	}
}
