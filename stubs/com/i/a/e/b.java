// Stand-in for MobFox's interstitial (obfuscated name b): a(listener), a(hash), b() load, f() ready,
// c() show, d() pause, e() resume, a(...) permission result. Fills when the inventory hash is set, else
// onInterstitialFailed; show reports shown, finished, closed. Callbacks wait while paused.
package com.i.a.e;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class b {
	private final Handler main = new Handler(Looper.getMainLooper());
	private final List<Runnable> held = new ArrayList<>();
	private c listener;
	private String hash;
	private boolean ready, paused;

	public b(Context context) {}

	public void a(c listener) { this.listener = listener; }

	public void a(String hash) { this.hash = hash; }

	public void b() {
		final boolean fill = hash != null && !hash.isEmpty();
		post(() -> {
			ready = fill;
			if (fill) listener.onInterstitialLoaded(this);
			else listener.onInterstitialFailed(this, new Exception("no inventory hash"));
		});
	}

	public boolean f() { return ready; }

	public void c() {
		if (!ready) return;
		ready = false;
		post(() -> {
			listener.onInterstitialShown(this);
			listener.onInterstitialFinished();
			listener.onInterstitialClosed(this);
		});
	}

	public void d() { paused = true; }

	public void e() {
		paused = false;
		for (Runnable r : held) post(r);
		held.clear();
	}

	public void a(int requestCode, String[] permissions, int[] grantResults) {
		for (int k = 0; k < permissions.length && k < grantResults.length; k++)
			Log.i("MobFox", permissions[k] + (grantResults[k] == PackageManager.PERMISSION_GRANTED ? " granted" : " denied"));
	}

	private void post(Runnable r) {
		main.post(() -> {
			if (paused) held.add(r);
			else r.run();
		});
	}
}
