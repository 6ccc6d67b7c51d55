// Stand-in for Cauly's CaulyNativeAdInfoBuilder: app code plus icon/main image view ids (-1 = none).
package com.fsn.cauly;

public class CaulyNativeAdInfoBuilder {
	private final String appCode;
	private int iconImageId = -1, mainImageId = -1;

	public CaulyNativeAdInfoBuilder(String appCode) { this.appCode = appCode; }

	public CaulyNativeAdInfoBuilder iconImageID(int id) {
		iconImageId = id;
		return this;
	}

	public CaulyNativeAdInfoBuilder mainImageID(int id) {
		mainImageId = id;
		return this;
	}

	public CaulyAdInfo build() { return new CaulyAdInfo(appCode, iconImageId, mainImageId); }
}
