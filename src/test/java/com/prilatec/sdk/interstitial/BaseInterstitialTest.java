/*
 * Loads each interstitial zone through BaseInterstitial against the local mediation server, shows
 * it, and checks the callback order and the server report. It also checks that a Dawinclick load
 * from a non-Activity context fails.
 */
package com.prilatec.sdk.interstitial;

import android.app.Activity;

import com.prilatec.sdk.Mediation;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class BaseInterstitialTest {
	/** each interstitial adapter fills its zone through BaseInterstitial; show() is shown, closed and reported (type 1). */
	@Test
	public void interstitialAdaptersFillShowAndReport() throws Exception {
		Activity activity = Mediation.setUp(null);
		// Each zone is paired with the adapter id under which its show must be reported.
		String[][] zones = {{"interstitial-criteo", "ae03975d-720c-499e-b460-22c49a4202c3"},
				{"interstitial-dawinclick", "2da616c3-a376-4f1d-ab5e-2bb4ea5b5f2c"},
				{"interstitial-facebook", "9868ea6b-5afd-11e7-8214-02c31b446301"},
				{"interstitial-admanager", "41350b05-4415-44b2-8e17-b5fe52d1bd6e"},
				{"interstitial-admob", "ce56da00-1a18-11e9-9ed2-02c31b446301"},
				{"interstitial-mintegral", "1b7d485c-de41-11e8-9ed2-02c31b446301"},
				{"interstitial-mobfox", "ea03d8dd-336c-4ad3-880a-8c4eb013a6b5"}};
		for (String[] zone : zones) {
			// Uses a new recorder for each zone, so each zone's events are checked on their own.
			Mediation m = new Mediation();
			BaseInterstitial ad = new BaseInterstitial(activity);
			ad.setAdInfo(zone[0]);
			ad.setInterstitialListener(m.listener(InterstitialListener.class));
			ad.load();
			assertTrue(zone[0], Mediation.await(() -> m.has("onLoadAd")));
			ad.show();
			// Waits for both the close and the report, since neither one implies the other here.
			assertTrue(zone[0], Mediation.await(() -> m.has("onCloseAd") && Mediation.reported(zone[0], zone[1])));
			// Exactly these three callbacks, in this order, with no failure and no repeats.
			assertEquals(zone[0], List.of("onLoadAd", "onShowAd", "onCloseAd"), m.events);
		}
	}

	/** Dawinclick builds its ad only for an Activity: from another context the load fails instead of never answering. */
	@Test
	public void dawinclickWithoutActivityFails() throws Exception {
		Mediation.setUp(null);
		Mediation m = new Mediation();
		// Uses the application context, not an Activity.
		BaseInterstitial ad = new BaseInterstitial(RuntimeEnvironment.getApplication());
		ad.setAdInfo("interstitial-dawinclick");
		ad.setInterstitialListener(m.listener(InterstitialListener.class));
		ad.load();
		assertTrue(Mediation.await(() -> m.has("onFailedAd")));
		assertEquals(List.of("onFailedAd"), m.events);
	}
}
