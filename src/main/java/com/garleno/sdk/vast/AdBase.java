package com.garleno.sdk.vast;

import com.garleno.sdk.AdType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * An ad from the server response. The tracking node links the ad to the VAST wrappers that led to
 * its media; it is rebuilt empty after deserialization.
 */
public abstract class AdBase implements Serializable {
    @SerializedName("resources")
    private List<Resource> resources;

    private transient TaskQueue.TrackingNode trackingNode;

    public TaskQueue.TrackingNode getTrackingNode() {
        if (trackingNode == null) {
            trackingNode = new TaskQueue.MessageNode();
        }
        return trackingNode;
    }

    public List<Resource> getResources() {
        return resources;
    }

    public abstract TrackingEventMap getEventUrls();

    public abstract VastSettings getCardConfig();

    public abstract AdType getAdType();

    public enum ResourceType {
        WebView,
        NativeVideo
    }

    /**
     * A verification script: where it runs, its vendor and URL, and optional parameters.
     */
    public static class Resource implements Serializable {
        @SerializedName("type")
        private ResourceType type;
        @SerializedName("params")
        private String params;
        @SerializedName("vendorKey")
        private String vendorKey;
        @SerializedName("url")
        private String url;

        public ResourceType getType() {
            return type;
        }

        public String getParams() {
            return params;
        }

        public String getVendorKey() {
            return vendorKey;
        }

        public String getUrl() {
            return url;
        }
    }
}
