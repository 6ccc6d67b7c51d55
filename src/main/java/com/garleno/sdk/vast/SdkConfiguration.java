/*
 * SDK settings delivered in a response: a log level string, a request interval and a download
 * limit.
 */
package com.garleno.sdk.vast;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SdkConfiguration implements Serializable{

    public String getLogLevel() {
        return logLevel;
    }

    @SerializedName("logLevel")
    private String logLevel;

    public int getAppRequestIntervalMin() {
        return appRequestIntervalMin;
    }

    public Integer getMaxDownloads() {
        return maxDownloads;
    }

    /**
     * This primitive int reads 0 when the key is missing, while maxDownloads stays null, so only
     * the download limit shows that it was absent.
     */
    @SerializedName("appRequestIntervalMin")
    private int appRequestIntervalMin;

    @SerializedName("maxDownloads")
    private Integer maxDownloads;

}
