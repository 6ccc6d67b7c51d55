// Stand-in for MezzoMedia's banner view (obfuscated name a_2): a(publisher, media, section) sets the ids,
// c() starts/resumes (one request per view), b() pauses. Fills ("Ad <publisher>/<media>/<section>", then onFailedToReceive(0))
// when all three ids are set, else onFailedToReceive(-600, invalid id). Paused: no callbacks, no clicks.
package com.h.a.d;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class a_2 extends TextView {
	private String publisher, media, section;
	private boolean location, paused, answered;
	private com.j.a.a.a_2 listener;

	public a_2(Context context, int width, int height, int adType) {
		super(context);
		setGravity(Gravity.CENTER);
		setOnClickListener(v -> listener.onAdClick(this));
	}

	public void a(String publisher, String media, String section) {
		this.publisher = publisher;
		this.media = media;
		this.section = section;
	}

	public void setLoaction(boolean location) { this.location = location; }

	public void setAdListener(com.j.a.a.a_2 listener) { this.listener = listener; }

	public void c() {
		paused = false;
		setEnabled(true);
		if (answered) return;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (paused || answered) return;
			answered = true;
			if (empty(publisher) || empty(media) || empty(section)) {
				listener.onFailedToReceive(this, -600);
				return;
			}
			setText("Ad " + publisher + "/" + media + "/" + section);
			listener.onChargeableBannerType(this, true);
			listener.onFailedToReceive(this, 0);
		});
	}

	public void b() {
		paused = true;
		setEnabled(false);
	}

	private static boolean empty(String s) { return s == null || s.isEmpty(); }
}
