/*
 * Describes the JSON body for uploading a batch of log entries together with the access token,
 * device details and SDK version; the SerializedName annotations fix the JSON keys that Gson
 * writes. Callers fill each field through its setter, since there is no constructor taking values
 * and no getter, and attach the entries as a list of nested LogEntry objects.
 */
package com.garleno.sdk.log;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LogUploadRequest implements Serializable {
    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("logs")
    private List<LogUploadRequest.LogEntry> logs;
    @SerializedName("deviceOs")
    private String deviceOs;
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("deviceModel")
    private String deviceModel;
    @SerializedName("deviceOsVersion")
    private String deviceOsVersion;
    @SerializedName("deviceType")
    private String deviceType;
    @SerializedName("sdkVersion")
    private String sdkVersion;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Stores the caller's list itself, so entries added to that list later still appear when this
     * request is serialized.
     */
    public void setLogs(List<LogUploadRequest.LogEntry> logs) {
        this.logs = logs;
    }

    public void setDeviceOs(String deviceOs) {
        this.deviceOs = deviceOs;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceOsVersion(String deviceOsVersion) {
        this.deviceOsVersion = deviceOsVersion;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    /**
     * One log line made of a tag, a message, a level given as a string, a numeric logDate and the
     * responseId it relates to; unset strings stay null and logDate stays 0.
     */
    public static class LogEntry implements Serializable {
        @SerializedName("tag")
        private String tag;
        @SerializedName("message")
        private String message;
        @SerializedName("level")
        private String level;
        @SerializedName("logDate")
        private long logDate;
        @SerializedName("responseId")
        private String responseId;

        public void setLogDate(long logDate) {
            this.logDate = logDate;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setResponseId(String responseId) {
            this.responseId = responseId;
        }
    }
}
