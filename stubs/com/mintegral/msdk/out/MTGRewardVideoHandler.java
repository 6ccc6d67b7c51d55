// Stand-in for Mintegral's MTGRewardVideoHandler: fills when the unit id is set, else onVideoLoadFail;
// show() plays through (shown, complete, end card, closed as a complete view) or reports onShowFail.
package com.mintegral.msdk.out;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MTGRewardVideoHandler {
	private final Handler main = new Handler(Looper.getMainLooper());
	private final String unitId;
	private RewardVideoListener listener;
	private boolean ready;

	public MTGRewardVideoHandler(Activity activity, String unitId) { this.unitId = unitId; }

	public void setRewardVideoListener(RewardVideoListener listener) { this.listener = listener; }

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

	public boolean isReady() { return ready; }

	public void show(String placementId) {
		final boolean play = ready;
		ready = false;
		main.post(() -> {
			if (!play) {
				listener.onShowFail("no video is ready");
				return;
			}
			listener.onAdShow();
			listener.onVideoComplete(placementId);
			listener.onEndcardShow(placementId);
			listener.onAdClose(true, placementId, 1f);
		});
	}
}
