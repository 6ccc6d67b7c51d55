/*
 * Runs MediaResolver.resolve over one seven-entry list under three width, height and bitrate
 * limits, checking the MP4 filter, inclusive limits, the highest-bitrate choice with its size
 * tie-break, and the null result.
 */
package com.garleno.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garleno.sdk.vast.media.ResolvedMedia;
import java.util.List;
import org.junit.Test;

public class MediaResolverTest {
    @Test
    public void picksHighestBitrateMp4WithinLimitsOrNull() {
        // Upper-case VIDEO/MP4 still counts as MP4, and fat fails only on its bitrate.
        List<ResolvedMedia> media = List.of(
                new ResolvedMedia("wide", "video/mp4", 1920, 720, 1000),
                new ResolvedMedia("tall", "video/mp4", 720, 1280, 1900),
                new ResolvedMedia("fat", "video/mp4", 640, 360, 2500),
                new ResolvedMedia("webm", "video/webm", 640, 360, 1800),
                new ResolvedMedia("small", "video/mp4", 640, 360, 1200),
                new ResolvedMedia("edge", "VIDEO/MP4", 1280, 720, 1200),
                new ResolvedMedia("low", "video/mp4", 1280, 720, 800));
        // equal bitrate: the larger picture; limits are inclusive
        assertEquals("edge", MediaResolver.resolve(media, 1280, 720, 2000).getMediaUrl());
        // A height limit of 1280 admits tall, whose 1900 kbps then beats every other fitting
        // entry.
        assertEquals("tall", MediaResolver.resolve(media, 1280, 1280, 2000).getMediaUrl());
        // Every entry is wider than 320, so nothing fits.
        assertNull(MediaResolver.resolve(media, 320, 240, 2000));
    }
}
