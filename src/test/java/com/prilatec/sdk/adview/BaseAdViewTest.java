package com.prilatec.sdk.adview;

import android.app.Activity;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.prilatec.sdk.Mediation;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseAdViewTest {
	static final String LINKMINE = "bd59aee9-8878-11e7-8214-02c31b446301";

	/** each banner adapter fills its zone through BaseAdView, which then carries the zone's label. */
	@Test
	public void bannerAdaptersFillWithLabel() throws Exception {
		Activity activity = Mediation.setUp(null);
		for (String zone : new String[] {"banner-admob", "banner-mezzomedia", "banner-mobfox", "banner-linkmine"}) {
			Mediation m = new Mediation();
			BaseAdView banner = new BaseAdView(activity);
			banner.setAdInfo(zone);
			banner.setAdViewListener(m.listener(AdViewListener.class));
			banner.load();
			if (zone.equals("banner-linkmine")) {
				// Nothing loads in Robolectric's WebView: finish the page and hand back its body as the host would.
				assertTrue(Mediation.await(() -> banner.getChildCount() > 0));
				WebView web = (WebView) banner.getChildAt(0);
				ShadowWebView shadow = shadowOf(web);
				shadow.getWebViewClient().onPageFinished(web, "about:blank");
				shadow.getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson(shadow.getLastLoadData().data));
				assertTrue(Mediation.await(() -> Mediation.reported(zone, LINKMINE)));
			}
			assertTrue(zone, Mediation.await(() -> m.has("onLoadAd")));
			assertEquals(zone, List.of("onLoadAd"), m.events);
			assertTrue(zone, Mediation.labelled(banner));
		}
	}

	/** Linkmine: a body holding a backslash before "u" still loads; a tapped web link opens and counts as a click, and
	 *  a market link that no app opens falls back to the WebView, counted once, without a crash. */
	@Test
	public void linkmineBodyAndClicks() throws Exception {
		Activity activity = Mediation.setUp(null);
		Mediation m = new Mediation();
		BaseAdView banner = new BaseAdView(activity);
		banner.setAdInfo("banner-linkmine");
		banner.setAdViewListener(m.listener(AdViewListener.class));
		banner.load();
		assertTrue(Mediation.await(() -> banner.getChildCount() > 0));
		WebView web = (WebView) banner.getChildAt(0);
		WebViewClient client = shadowOf(web).getWebViewClient();
		client.onPageFinished(web, "about:blank");
		shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson("C:\\users\\ad"));
		assertTrue(Mediation.await(() -> m.has("onLoadAd")));
		assertTrue(client.shouldOverrideUrlLoading(web, "https://shop.example/item"));
		assertEquals("https://shop.example/item", shadowOf(activity).getNextStartedActivity().getDataString());
		shadowOf(activity.getApplication()).checkActivities(true);
		assertFalse(client.shouldOverrideUrlLoading(web, "market://details?id=com.example"));
		assertEquals(List.of("onLoadAd", "onClickAd", "onClickAd"), m.events);
	}

	/** Waterfall: every network of banner-allfail fails in order, the unknown id is skipped, and only the last failure reaches onFailedAd. */
	@Test
	public void allFailReachesListenerOnce() throws Exception {
		Mediation m = new Mediation();
		BaseAdView banner = new BaseAdView(Mediation.setUp(null));
		banner.setAdInfo("banner-allfail");
		banner.setAdViewListener(m.listener(AdViewListener.class));
		banner.load();
		assertTrue(Mediation.await(() -> m.has("onFailedAd")));
		Mediation.idle(20);
		assertEquals(List.of("onFailedAd"), m.events);
		List<String> failed = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("prilatec"))
			if (item.msg.endsWith("banner failed") || item.msg.endsWith("skipped"))
				failed.add(item.msg.substring(0, item.msg.indexOf(' ')));
		assertEquals(List.of("ce56da00-1a18-11e9-9ed2-02c31b446301", "unknown-network",
				"e8bde12d-a059-4acb-8dcb-3fe863184cc8", "ea03d8dd-336c-4ad3-880a-8c4eb013a6b5"), failed);
		assertEquals(0, banner.getChildCount());
	}
}
