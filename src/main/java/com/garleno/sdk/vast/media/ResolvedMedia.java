/*
 * Immutable description of one media file. VastProcessor builds one for each MediaFile element,
 * using the trimmed URL text and 0 for any missing size or bitrate attribute. MediaResolver
 * filters these on type, size and bitrate.
 */
package com.garleno.sdk.vast.media;

import java.io.Serializable;

/**
 * One VAST media file: its URL, MIME type, size and bitrate (kbps).
 */
public class ResolvedMedia implements Serializable {
    private final String url;
    private final String type;
    private final int width;
    private final int height;
    private final int bitrate;

    public ResolvedMedia(String url, String type, int width, int height, int bitrate) {
        this.url = url;
        this.type = type;
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
    }

    public String getMediaUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBitrate() {
        return bitrate;
    }
}
