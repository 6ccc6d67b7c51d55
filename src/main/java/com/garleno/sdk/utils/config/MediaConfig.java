/*
 * Immutable set of three caps, fixed in the constructor and read through getters; the class checks
 * no range, so zero or negative values pass through.
 */
package com.garleno.sdk.utils.config;

/**
 * Limits a chosen media file must keep within.
 */
public class MediaConfig {
    private final int maxWidth;
    private final int maxHeight;
    private final int maxBitrate;

    public MediaConfig(int maxWidth, int maxHeight, int maxBitrate) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.maxBitrate = maxBitrate;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxBitrate() {
        return maxBitrate;
    }
}
