package com.garleno.sdk.utils;

import com.garleno.sdk.vast.media.ResolvedMedia;

import java.util.List;

public class MediaResolver {
    /**
     * The MP4 within the limits with the highest bitrate, the larger picture on a tie; null if none fits.
     */
    public static ResolvedMedia resolve(List<ResolvedMedia> media, int maxWidth, int maxHeight, int maxBitrate) {
        ResolvedMedia best = null;
        for (ResolvedMedia m : media) {
            if (!"video/mp4".equalsIgnoreCase(m.getType()) || m.getWidth() > maxWidth
                    || m.getHeight() > maxHeight || m.getBitrate() > maxBitrate) {
                continue;
            }
            if (best == null || m.getBitrate() > best.getBitrate() || (m.getBitrate() == best.getBitrate()
                    && m.getWidth() * m.getHeight() > best.getWidth() * best.getHeight())) {
                best = m;
            }
        }
        return best;
    }
}
