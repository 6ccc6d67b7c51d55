package com.prilatec.sdk;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.prilatec.sdk.label.AdLabel;
import com.prilatec.sdk.request.AdRequestTask;

/**
 * Runs one zone for a base ad: fetches the zone from the mediation server, then starts its networks in order
 * until one fills. The base calls loadNext() when the running network fails.
 */
public class Waterfall implements AdRequestTask.Listener {
	public interface Host {
		/** Starts the network's adapter; false when the base has no adapter for its id. */
		boolean start(AdConfig network, AdLabel label);
		/** The zone could not be fetched, or its last network failed. */
		void failed();
	}

	private final Host host;
	private String zoneId;
	private AdConfig zone;
	private int next;

	public Waterfall(Context context, Host host) {
		AdRequestTask.setContext(context);
		this.host = host;
	}

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}

	public void load() {
		new AdRequestTask(new AdConfig(zoneId), "", "0", this).execute();
	}

	@Override
	public void onResult(String body) {
		zone = null;
		try {
			zone = new Gson().fromJson(body, AdConfig.class);
		} catch (JsonParseException e) {
			AdLog.log(zoneId, "bad zone : " + e);
		}
		next = 0;
		if (zone == null || zone.getNetworks() == null) {
			AdLog.log(zoneId, "no zone");
			host.failed();
		} else {
			loadNext();
		}
	}

	public void loadNext() {
		while (zone != null && next < zone.getNetworks().size()) {
			AdConfig network = zone.getNetworks().get(next++);
			network.setZoneId(zoneId);
			if (host.start(network, new AdLabel(zone.getLabel(), network)))
				return;
			AdLog.log(network.getAdapterId(), "no adapter, skipped");
		}
		host.failed();
	}
}
