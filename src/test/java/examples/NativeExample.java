package examples;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilatec.sdk.adview.AdViewListener;
import com.prilatec.sdk.nativead.BaseNativeAd;
import com.prilatec.sdk.nativead.BaseNativeTemplateAd;
import com.prilatec.sdk.nativead.CustomNativeIconView;
import com.prilatec.sdk.nativead.CustomNativeImageView;

import static org.robolectric.Shadows.shadowOf;

/**
 * Library example: a native ad into the caller's views (BaseNativeAd) and a native template ad
 * (BaseNativeTemplateAd) for the zones native-cauly and native-criteo, then prints what the views show.
 * The caller starts the stand-in mediation server with stubs/zones.properties on 8089 (the manifest's setting;
 * on another port it points the meta-data com.prilatec.sdk.SERVER there) and calls run() on Robolectric's main thread.
 */
public class NativeExample {
	public static void run(Activity activity) throws InterruptedException {
		for (String zone : new String[] {"native-cauly", "native-criteo"}) {
			FrameLayout container = new FrameLayout(activity);
			CustomNativeIconView icon = new CustomNativeIconView(activity);
			CustomNativeImageView image = new CustomNativeImageView(activity);
			TextView title = new TextView(activity), body = new TextView(activity);
			Button cta = new Button(activity);
			RelativeLayout adChoice = new RelativeLayout(activity);
			for (View v : new View[] {container, icon, image, title, body, cta, adChoice})
				v.setId(View.generateViewId()); // Criteo hands views over by id
			container.addView(title);
			container.addView(body);
			BaseNativeAd ad = new BaseNativeAd(activity);
			ad.setAdInfo(zone);
			ad.setAdViewListener(listener(zone + " native"));
			ad.setViews(container, icon, title, body, image, adChoice, cta);
			ad.load();
			idle();
			System.out.println(zone + " native: caller's views: title=\"" + title.getText() + "\" body=\"" + body.getText()
					+ "\" image label=" + texts(image) + "; ad view shows " + texts(ad));

			FrameLayout slot = new FrameLayout(activity);
			slot.setId(View.generateViewId());
			BaseNativeTemplateAd temp = new BaseNativeTemplateAd(activity);
			temp.setAdInfo(zone);
			temp.setAdViewListener(listener(zone + " template"));
			temp.setTemplate(slot, Color.DKGRAY, Color.WHITE, Color.LTGRAY, Color.BLUE, Color.WHITE, Color.BLACK);
			temp.load();
			idle();
			System.out.println(zone + " template: container shows " + texts(slot) + "; ad view shows " + texts(temp));
		}
	}

	private static AdViewListener listener(String name) {
		return new AdViewListener() {
			public void onLoadAd() { System.out.println(name + ": onLoadAd"); }
			public void onFailedAd() { System.out.println(name + ": onFailedAd"); }
			public void onClickAd() { System.out.println(name + ": onClickAd"); }
		};
	}

	/** The texts in a view tree, with their colours as #AARRGGBB (and a background colour where set). */
	private static String texts(View view) {
		StringBuilder out = new StringBuilder();
		if (view.getBackground() instanceof android.graphics.drawable.ColorDrawable)
			out.append(String.format("[bg #%08X] ", ((android.graphics.drawable.ColorDrawable) view.getBackground()).getColor()));
		if (view instanceof TextView)
			out.append(String.format("\"%s\"(#%08X)%s", ((TextView) view).getText(), ((TextView) view).getCurrentTextColor(),
					view.getVisibility() == View.VISIBLE ? "" : "(hidden)"));
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				out.append(texts(((ViewGroup) view).getChildAt(i))).append(' ');
		return out.toString().replaceAll(" +", " ").trim();
	}

	private static void idle() throws InterruptedException {
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
	}
}
