package com.prilatec.sdk.request;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.prilatec.sdk.AdConfig;
import com.prilatec.sdk.AdLog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * One call to the mediation server: GET {server}request?zone=..&adapter=..&type=.. (type "0" fetches the zone,
 * "1" reports a show). The server URL is the application meta-data com.prilatec.sdk.SERVER. The body, or null
 * on failure, goes to the listener on the main thread.
 */
public class AdRequestTask extends AsyncTask<Void, Void, String> {
	public interface Listener {
		void onResult(String body);
	}

	private static Context app;

	private final AdConfig config;
	private final String adapterId;
	private final String type;
	private final Listener listener;

	/** The bases hand on their context here; it is used to read the server setting. */
	public static void setContext(Context context) {
		app = context.getApplicationContext();
	}

	public AdRequestTask(AdConfig config, String adapterId, String type, Listener listener) {
		this.config = config;
		this.adapterId = adapterId;
		this.type = type;
		this.listener = listener;
	}

	@Override
	protected String doInBackground(Void... params) {
		HttpURLConnection con = null;
		try {
			String server = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
					.metaData.getString("com.prilatec.sdk.SERVER");
			URL url = new URL(server + "request?zone=" + URLEncoder.encode(config.getZoneId(), "UTF-8")
					+ "&adapter=" + URLEncoder.encode(adapterId, "UTF-8") + "&type=" + type);
			con = (HttpURLConnection) url.openConnection();
			con.setConnectTimeout(10000);
			con.setReadTimeout(10000);
			try (InputStream in = con.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			AdLog.log(adapterId, "request type " + type + " failed : " + e);
			return null;
		} finally {
			if (con != null)
				con.disconnect();
		}
	}

	@Override
	protected void onPostExecute(String body) {
		if (listener != null)
			listener.onResult(body);
	}
}
