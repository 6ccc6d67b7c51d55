// Stand-in for Cauly's CaulyAdInfo: the request settings built by CaulyNativeAdInfoBuilder.
package com.fsn.cauly;

public class CaulyAdInfo {
	final String appCode;
	final int iconImageId, mainImageId;

	CaulyAdInfo(String appCode, int iconImageId, int mainImageId) {
		this.appCode = appCode;
		this.iconImageId = iconImageId;
		this.mainImageId = mainImageId;
	}
}
