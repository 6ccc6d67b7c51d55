package com.prilatec.sdk;

import java.util.List;

/**
 * One network entry of a mediation zone, as the server sends it (see request.AdRequestTask). The zone itself
 * has the same shape with only label and networks filled.
 */
public class AdConfig {
	private String zone;
	private String adapter;
	private String adId, appId, unitId, adKey, adSubKey, adUnitId, adSize, publisherId, mediaId, sectionId;
	private String label;
	private List<AdConfig> networks;

	public AdConfig(String zoneId) {
		zone = zoneId;
	}

	public String getZoneId() { return zone; }
	public void setZoneId(String zoneId) { zone = zoneId; }
	public String getAdapterId() { return adapter; }
	public String getAdId() { return adId; }
	public String getAppId() { return appId; }
	public String getUnitId() { return unitId; }
	public String getAdKey() { return adKey; }
	public String getAdSubKey() { return adSubKey; }
	public String getAdUnitId() { return adUnitId; }
	public String getAdSize() { return adSize; }
	public String getPublisherId() { return publisherId; }
	public String getMediaId() { return mediaId; }
	public String getSectionId() { return sectionId; }
	public String getLabel() { return label; }
	public List<AdConfig> getNetworks() { return networks; }
}
