// Stand-in for Criteo's interstitial (obfuscated name b): setZoneId, setAdListener, c() load, d() show,
// e() destroy, f() resume. Fills (onAdRequest, onAdFetched) for a non-zero zone id, else onAdRequestFailed;
// show reports displayed then closed (onAdDisplayNoAd when nothing was fetched).
package com.criteo.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.criteo.a_2;

import java.util.function.Consumer;

public class b {
	private final Handler main = new Handler(Looper.getMainLooper());
	private a_2.b listener;
	private a_2.a_3 ad;
	private int zone;
	private boolean fetched, open;

	public b(Context context) {}

	public void setZoneId(int zoneId) { zone = zoneId; }

	public void setAdListener(a_2.b listener) { this.listener = listener; }

	public void c() {
		final a_2.a_3 a = ad = new a_2.a_3(zone);
		final boolean fill = zone != 0;
		post(l -> {
			l.onAdRequest(a);
			fetched = fill;
			if (fill) l.onAdFetched(a);
			else l.onAdRequestFailed(a);
		});
	}

	public void d() {
		if (!fetched) {
			post(l -> l.onAdDisplayNoAd(ad));
			return;
		}
		fetched = false;
		open = true;
		post(l -> l.onAdDisplayed(ad));
		post(l -> close());
	}

	public void e() {
		listener = null;
		fetched = false;
	}

	public void f() { close(); }

	private void close() {
		if (!open) return;
		open = false;
		post(l -> l.onAdClosed(ad));
	}

	private void post(Consumer<a_2.b> event) {
		main.post(() -> {
			if (listener != null) event.accept(listener); // dropped once destroyed
		});
	}
}
