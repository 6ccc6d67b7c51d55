// Stand-in for Mintegral's MTGInterstitialVideoHandler: fills when the unit id is set, else onVideoLoadFail;
// show() plays through (shown, complete, end card, closed) or reports onShowFail.
package com.mintegral.msdk.interstitialvideo.out;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MTGInterstitialVideoHandler {
	private final Handler main = new Handler(Looper.getMainLooper());
	private final String unitId;
	private InterstitialVideoListener listener;
	private boolean ready;

	public MTGInterstitialVideoHandler(Activity activity, String unitId) { this.unitId = unitId; }

	public void setInterstitialVideoListener(InterstitialVideoListener listener) { this.listener = listener; }

	public void load() {
		main.post(() -> {
			if (unitId == null || unitId.isEmpty()) {
				listener.onVideoLoadFail("unit id is empty");
				return;
			}
			listener.onLoadSuccess(unitId);
			ready = true;
			listener.onVideoLoadSuccess(unitId);
		});
	}

	public void show() {
		final boolean play = ready;
		ready = false;
		main.post(() -> {
			if (!play) {
				listener.onShowFail("no video is ready");
				return;
			}
			listener.onAdShow();
			listener.onVideoComplete(unitId);
			listener.onEndcardShow(unitId);
			listener.onAdClose(true);
		});
	}
}
