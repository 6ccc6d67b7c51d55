package com.prilatec.sdk;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilatec.server.MediationServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the stand-in server (port 0, stubs/zones.properties) and a main looper that runs until a condition. */
public class Mediation {
	private static String url;
	public final List<String> events = new ArrayList<>();

	/** Starts the server once, points the app's server setting at it (or at url) and returns an Activity. */
	public static Activity setUp(String server) throws Exception {
		if (url == null)
			url = "http://127.0.0.1:" + MediationServer.start(0, new File("stubs/zones.properties")).getAddress().getPort() + "/";
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg)
				.applicationInfo.metaData.putString("com.prilatec.sdk.SERVER", server != null ? server : url);
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Runs the main looper until the condition holds (or 5 s pass) and then a little longer; returns the condition. */
	public static boolean await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++)
			idle(1);
		idle(5);
		return done.getAsBoolean();
	}

	public static void idle(int times) throws InterruptedException {
		for (int i = 0; i < times; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	public boolean has(String event) {
		return events.contains(event);
	}

	/** A listener proxy of the given type that records method names in events. */
	public <T> T listener(Class<T> type) {
		return type.cast(java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
				(p, m, a) -> { events.add(m.getName()); return null; }));
	}

	/** The label text the zone puts on the view: a direct child TextView reading "AD". */
	public static boolean labelled(ViewGroup view) {
		for (int i = 0; i < view.getChildCount(); i++) {
			View child = view.getChildAt(i);
			if (child instanceof TextView && "AD".equals(((TextView) child).getText().toString()))
				return true;
		}
		return false;
	}

	public static boolean reported(String zone, String adapter) {
		return MediationServer.reports.contains(zone + " " + adapter);
	}
}
