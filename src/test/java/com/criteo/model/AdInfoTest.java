/*
 * Shows that AdInfo equality and hashCode depend only on the ad id. HtmlAdInfo and
 * InterstitialAdInfo with the same id but different markup, URL and size are equal across
 * subclasses. A different id, or a plain String of the id, is not equal.
 */
package com.criteo.model;

import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdInfoTest {
    @Test
    public void adsCompareByAdIdOnly() {
        AdInfo html = new HtmlAdInfo("id1", "<b>a</b>", "http://h/1", "320", "50");
        AdInfo inter = new InterstitialAdInfo("id1", "<b>b</b>", "http://i/2", "480", "320");
        AdInfo other = new HtmlAdInfo("id2", "<b>a</b>", "http://h/1", "320", "50");
        assertEquals(html, inter);
        assertEquals(html.hashCode(), inter.hashCode());
        assertNotEquals(html, other);
        assertNotEquals(html, "id1");
        Set<AdInfo> set = new HashSet<>();
        set.add(html);
        set.add(inter);
        set.add(other);
        // html and inter count as one entry, and other adds the second.
        assertEquals(2, set.size());
    }
}
