// Stand-in for Criteo's native ad (obfuscated name c): a(zone), a(listener), c() load, a(ids) builds the ad
// view with the given view ids, a(container, view) puts it in place. Fills for a non-zero zone id
// (onAdRequest, onAdFetched, title/body made from the zone, onAdDisplayed), else onAdRequestFailed.
package com.criteo.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.criteo.a_2;

public class c {
	private final Context context;
	private a_2.b listener;
	private a_2.a_3 ad;
	private int zone;
	private TextView title, body;
	private Button cta;

	public c(Context context) { this.context = context; }

	public void a(int zoneId) { zone = zoneId; }

	public void a(a_2.b listener) { this.listener = listener; }

	public void c() {
		final a_2.a_3 a = ad = new a_2.a_3(zone);
		final int z = zone;
		new Handler(Looper.getMainLooper()).post(() -> {
			listener.onAdRequest(a);
			if (z == 0) {
				listener.onAdRequestFailed(a);
				return;
			}
			listener.onAdFetched(a);
			if (title == null) return; // no view built yet
			title.setText("Ad " + z);
			body.setText("Criteo zone " + z);
			cta.setText("Open");
			listener.onAdDisplayed(a);
		});
	}

	public View a(com.criteo.f.a_2 ids) {
		LinearLayout view = new LinearLayout(context);
		view.setOrientation(LinearLayout.VERTICAL);
		view.setId(ids.container);
		add(view, new ImageView(context), ids.icon);
		title = add(view, new TextView(context), ids.title);
		body = add(view, new TextView(context), ids.body);
		add(view, new ImageView(context), ids.image);
		cta = add(view, new Button(context), ids.cta);
		add(view, new RelativeLayout(context), ids.adChoice);
		return view;
	}

	public void a(ViewGroup container, View adView) {
		container.addView(adView);
		adView.setOnClickListener(v -> listener.onAdClicked(ad));
	}

	private static <T extends View> T add(ViewGroup parent, T child, int id) {
		child.setId(id);
		parent.addView(child);
		return child;
	}
}
