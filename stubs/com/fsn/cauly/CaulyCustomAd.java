// Stand-in for Cauly's CaulyCustomAd (a View that carries no content of its own). requestAdData(kind, count)
// fills when the app code is set with `count` ad maps made from it (id, title, description, linkUrl;
// no icon/image), else onFailedAd(400, ...). sendImpressInform reports onShowedAd.
package com.fsn.cauly;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CaulyCustomAd extends View {
	private final Handler main = new Handler(Looper.getMainLooper());
	final List<HashMap<String, Object>> ads = new ArrayList<>();
	CaulyCustomAdListener listener;
	private CaulyAdInfo info;

	public CaulyCustomAd(Context context) {
		super(context);
		CaulyNativeAdHelper.getInstance().ads.add(this);
	}

	public void setAdInfo(CaulyAdInfo info) { this.info = info; }

	public void setCustomAdListener(CaulyCustomAdListener listener) { this.listener = listener; }

	public void requestAdData(int kind, int count) {
		final String code = info.appCode;
		main.post(() -> {
			if (listener == null) return; // destroyed
			ads.clear();
			if (code == null || code.isEmpty()) {
				listener.onFailedAd(400, "app code is empty");
				return;
			}
			for (int i = 1; i <= count; i++) {
				HashMap<String, Object> ad = new HashMap<>();
				ad.put("id", code + "-" + i);
				ad.put("title", "Ad " + code);
				ad.put("description", "Cauly ad " + i + " for " + code);
				ad.put("linkUrl", "market://details?id=" + code);
				ads.add(ad);
			}
			listener.onLoadedAd(true);
		});
	}

	public List<HashMap<String, Object>> getAdsList() { return ads; }

	public void sendImpressInform(String id) {
		main.post(() -> {
			if (listener != null && id != null) listener.onShowedAd();
		});
	}
}
