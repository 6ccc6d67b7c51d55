// Stand-in for MobFox's banner view (obfuscated name a_2): a TextView of the given dp size that fills
// with "Ad <inventory hash>" when the hash is set and reports onBannerError when it is empty.
// c() loads, h() pauses (no clicks), i() resumes, a(...) takes a permission result.
package com.i.a.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class a_2 extends TextView {
	private String hash;
	private c listener;

	public a_2(Context context, int width, int height) {
		super(context);
		float density = getResources().getDisplayMetrics().density;
		setMinWidth((int) (width * density));
		setMinHeight((int) (height * density));
		setGravity(Gravity.CENTER);
		setOnClickListener(v -> listener.onBannerClicked(this));
	}

	public void setListener(c listener) { this.listener = listener; }

	public void setInventoryHash(String hash) { this.hash = hash; }

	public void c() {
		final String h = hash;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (h == null || h.isEmpty()) {
				listener.onBannerError(this, new Exception("no inventory hash"));
			} else {
				setText("Ad " + h);
				listener.onBannerLoaded(this);
			}
		});
	}

	public void h() { setEnabled(false); }

	public void i() { setEnabled(true); }

	public void a(int requestCode, String[] permissions, int[] grantResults) {
		for (int k = 0; k < permissions.length && k < grantResults.length; k++)
			Log.i("MobFox", permissions[k] + (grantResults[k] == PackageManager.PERMISSION_GRANTED ? " granted" : " denied"));
	}
}
