// Stand-in for Mintegral's MIntegralSDK: builds the app's configuration map and keeps it on init.
package com.mintegral.msdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class MIntegralSDK {
	private Map<String, String> config;

	public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
		Map<String, String> map = new HashMap<>();
		map.put("appId", appId);
		map.put("appKey", appKey);
		return map;
	}

	public void init(Map<String, String> config, Activity activity) { this.config = new HashMap<>(config); }
}
