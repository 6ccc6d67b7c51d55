// Stand-in for Google Mobile Ads' banner AdView: a TextView that fills with "Ad <unit id>" when the unit id
// is set and reports INVALID_REQUEST when it is empty; a click reports opened and left-application.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
	private String adUnitId;
	private AdListener listener;

	public AdView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setOnClickListener(v -> {
			if (listener != null) {
				listener.onAdOpened();
				listener.onAdLeftApplication();
			}
		});
	}

	public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

	public void setAdSize(AdSize size) {
		float density = getResources().getDisplayMetrics().density;
		setMinWidth((int) (size.width * density));
		setMinHeight((int) (size.height * density));
	}

	public void setAdListener(AdListener listener) { this.listener = listener; }

	public void loadAd(AdRequest request) {
		final String id = adUnitId;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener == null) return; // destroyed
			if (id == null || id.isEmpty()) {
				listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
			} else {
				setText("Ad " + id);
				listener.onAdLoaded();
			}
		});
	}

	public void pause() { setEnabled(false); }

	public void resume() { setEnabled(true); }

	public void destroy() {
		listener = null;
		setText(null);
	}
}
