/*
 * Loads the Cauly and Criteo native zones in two ways: through BaseNativeAd, which fills views the
 * caller supplies, and through BaseNativeTemplateAd, which builds a template from a container and
 * six colours. The tests then read back texts, colours and the label. Cauly is also driven into
 * failure, once with no container and once by replaying its load callback after every entry is
 * marked with charge type 100.
 */
package com.prilatec.sdk.nativead;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fsn.cauly.CaulyCustomAd;
import com.fsn.cauly.CaulyCustomAdListener;
import com.prilatec.sdk.Mediation;
import com.prilatec.sdk.adview.AdViewListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class BaseNativeAdTest {
	/** loadNativeAd through BaseNativeAd fills the caller's views (Cauly: with the label) or views with the caller's ids (Criteo). */
	@Test
	public void nativeAdFillsCallerViews() throws Exception {
		Activity activity = Mediation.setUp(null);
		for (String zone : new String[] {"native-cauly", "native-criteo"}) {
			Mediation m = new Mediation();
			FrameLayout container = new FrameLayout(activity);
			CustomNativeIconView icon = new CustomNativeIconView(activity);
			CustomNativeImageView image = new CustomNativeImageView(activity);
			TextView title = new TextView(activity), body = new TextView(activity);
			Button cta = new Button(activity);
			RelativeLayout adChoice = new RelativeLayout(activity);
			// The ids must be distinct, because for Criteo the test finds the filled views inside
			// the ad by the caller's ids.
			for (View v : new View[] {container, icon, image, title, body, cta, adChoice})
				v.setId(View.generateViewId());
			BaseNativeAd ad = new BaseNativeAd(activity);
			ad.setAdInfo(zone);
			ad.setAdViewListener(m.listener(AdViewListener.class));
			// The arguments run container, icon, title, body, image, adChoice, cta, which is not
			// the order in which the views were made.
			ad.setViews(container, icon, title, body, image, adChoice, cta);
			ad.load();
			if (zone.equals("native-cauly")) {
				assertTrue(Mediation.await(() -> m.has("onLoadAd")));
				assertEquals("Ad cauly-native-code", title.getText().toString());
				assertEquals("Cauly ad 1 for cauly-native-code", body.getText().toString());
				assertNotNull(icon.getIconView());
				// For Cauly the label lands on the image view.
				assertTrue(Mediation.labelled(image));
			} else {
				// Criteo's views are looked up in the ad by id rather than read from the caller's
				// title, and no onLoadAd is required.
				assertTrue(Mediation.await(() -> ad.findViewById(title.getId()) != null));
				assertEquals("Ad 5678", ((TextView) ad.findViewById(title.getId())).getText().toString());
				assertEquals("Criteo zone 5678", ((TextView) ad.findViewById(body.getId())).getText().toString());
				assertFalse(m.has("onFailedAd"));
			}
		}
	}

	/** loadNativeTemp through BaseNativeTemplateAd builds the template in the caller's container (Cauly: colours and label). */
	@Test
	public void templateAdFillsTemplate() throws Exception {
		Activity activity = Mediation.setUp(null);
		for (String zone : new String[] {"native-cauly", "native-criteo"}) {
			Mediation m = new Mediation();
			FrameLayout container = new FrameLayout(activity);
			container.setId(View.generateViewId());
			BaseNativeTemplateAd ad = new BaseNativeTemplateAd(activity);
			ad.setAdInfo(zone);
			ad.setAdViewListener(m.listener(AdViewListener.class));
			// The checks below cover only the black background, yellow title and green body; the
			// last three colours are not checked.
			ad.setTemplate(container, Color.BLACK, Color.YELLOW, Color.GREEN, Color.BLUE, Color.WHITE, Color.RED);
			ad.load();
			if (zone.equals("native-cauly")) {
				assertTrue(Mediation.await(() -> m.has("onLoadAd")));
				// The template is the container's first child.
				CustomNativeTemplate t = (CustomNativeTemplate) container.getChildAt(0);
				assertEquals(Color.BLACK, ((ColorDrawable) t.getBackground()).getColor());
				assertEquals("Ad cauly-native-code", t.getTitleView().getText().toString());
				assertEquals(Color.YELLOW, t.getTitleView().getCurrentTextColor());
				assertEquals("Cauly ad 1 for cauly-native-code", t.getBodyView().getText().toString());
				assertEquals(Color.GREEN, t.getBodyView().getCurrentTextColor());
				// Cauly leaves the call-to-action button invisible.
				assertEquals(View.INVISIBLE, t.getCtaBtn().getVisibility());
				assertTrue(Mediation.labelled(t));
			} else {
				assertTrue(Mediation.await(() -> texts(ad).contains("Ad 5678")));
				// texts walks depth first, so the order is title, body, then the button's text,
				// since a Button is a TextView.
				assertEquals(List.of("Ad 5678", "Criteo zone 5678", "Open"), texts(ad));
				assertFalse(m.has("onFailedAd"));
			}
		}
	}

	/** Cauly: a template with no container, or a loaded list whose every entry is skipped, ends in onFailedAd. */
	@Test
	public void caulyWithNothingToShowFails() throws Exception {
		Activity activity = Mediation.setUp(null);
		// The null container comes first: with no container, the load ends in onFailedAd alone.
		for (FrameLayout container : new FrameLayout[] {null, new FrameLayout(activity)}) {
			Mediation m = new Mediation();
			BaseNativeTemplateAd ad = new BaseNativeTemplateAd(activity);
			ad.setAdInfo("native-cauly");
			ad.setAdViewListener(m.listener(AdViewListener.class));
			ad.setTemplate(container, Color.BLACK, Color.WHITE, Color.WHITE, Color.BLUE, Color.WHITE, Color.RED);
			ad.load();
			if (container != null) {
				// The SDK hands over a list of entries of the skipped charge type.
				assertTrue(Mediation.await(() -> m.has("onLoadAd")));
				// After the first load, the ad's first child is the Cauly view, whose entries the
				// test can edit.
				CaulyCustomAd cauly = (CaulyCustomAd) ad.getChildAt(0);
				for (HashMap<String, Object> entry : cauly.getAdsList())
					entry.put("ad_charge_type", "100");
				// The private listener field is read by reflection so that onLoadedAd(true) can be
				// replayed on the edited list.
				Field listener = CaulyCustomAd.class.getDeclaredField("listener");
				listener.setAccessible(true);
				((CaulyCustomAdListener) listener.get(cauly)).onLoadedAd(true);
			}
			assertTrue(Mediation.await(() -> m.has("onFailedAd")));
			// With a container, onLoadAd has already arrived, so the failure follows it.
			assertEquals(container == null ? List.of("onFailedAd") : List.of("onLoadAd", "onFailedAd"), m.events);
		}
	}

	/**
	 * Collects the text of every TextView under a view, depth first; TextView subclasses such as
	 * Button count too.
	 */
	static List<String> texts(View view) {
		List<String> out = new ArrayList<>();
		if (view instanceof TextView)
			out.add(((TextView) view).getText().toString());
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				out.addAll(texts(((ViewGroup) view).getChildAt(i)));
		return out;
	}
}
