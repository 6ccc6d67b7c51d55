/*
 * Drives the OmidTracker singleton through a whole video session and checks three things: the
 * lines it logs under the OMID tag, the scripts injectJs() writes into a page, and that it
 * requests the ad's error URL only for an event that arrives after the session has ended. The
 * VideoAd JSON uses a "B/" prefix, which is replaced with the LocalHttp base so that any tracker
 * request reaches the local server.
 */
package com.garleno.sdk.omsdk;

import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import com.garleno.sdk.LocalHttp;
import com.garleno.sdk.vast.TrackingEvent;
import com.garleno.sdk.vast.VideoAd;
import com.google.gson.Gson;
import java.util.List;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OmidTrackerTest {
    @Test
    public void tracksSessionInjectsJsAndSendsErrorUrlsOnFailure() throws Exception {
        LocalHttp http = new LocalHttp();
        Context ctx = RuntimeEnvironment.getApplication();
        // The ad has a WebView resource with params and a NativeVideo resource. The session log
        // below reports resources=1.
        VideoAd ad = new Gson().fromJson(("{'resources':[{'type':'WebView','vendorKey':'vk','url':'B/v.js','params':'?p=1'},"
                + "{'type':'NativeVideo','vendorKey':'vk','url':'B/n.js'}],'videoConfig':{'eventUrls':{'error':['B/err?c=[ERRORCODE]']}}}")
                .replace('\'', '"').replace("B/", http.base + "/"), VideoAd.class);
        OmidTracker om = OmidTracker.getInstance();
        om.startVideoTracking(new View(ctx), null, ad);
        om.sendVideoLoaded(ctx, 5, ad);
        om.trackEvent(ctx, null, TrackingEvent.FirstQuartile, false, ad);
        // Mute with true is logged as a volume change to 0.0.
        om.trackEvent(ctx, null, TrackingEvent.Mute, true, ad);
        om.trackEvent(ctx, null, TrackingEvent.Impression, false, ad);
        om.trackEvent(ctx, null, TrackingEvent.Complete, false, ad);
        om.endVideoTracking(ctx, ad);
        // The expected lines follow the call order. sendVideoLoaded() with 5 appears as
        // skipOffset=5.
        assertEquals(List.of("session started: impression=NATIVE video=NATIVE, SampleVendor/4.4.0 resources=1, obstructions=0",
                "event: loaded skipOffset=5 autoPlay=true position=STANDALONE", "event: firstQuartile",
                "event: volumeChange volume=0.0", "event: impression", "event: complete", "session finished"),
                ShadowLog.getLogsForTag("OMID").stream().map(log -> log.msg).collect(toList()));

        StringBuilder page = new StringBuilder("<html><head></head><body>x</body></html>");
        // injectJs() edits the builder in place. It puts the OM script first inside the head and
        // adds a script tag for the WebView resource URL plus its params just before the closing
        // body tag.
        om.injectJs(ctx, page, ad);
        // Pattern.quote keeps the dots and "?" in the URL literal.
        assertTrue(page.toString(), page.toString().matches("(?s)<html><head><script type=\"text/javascript\">// OM script.*"
                + "omidEvents.*</script></head><body>x" + Pattern.quote("<script type=\"text/javascript\" src=\""
                + http.base + "/v.js?p=1\"></script></body></html>")));
        // The condition never turns true, so the looper runs for the full 300 ms. That confirms
        // the normal session made no request to the server.
        LocalHttp.idle(300, () -> false);
        assertEquals(List.of(), http.hits);

        om.trackEvent(ctx, null, TrackingEvent.MidPoint, false, ad); // the session has ended
        LocalHttp.idle(5000, () -> !http.hits.isEmpty());
        // The [ERRORCODE] placeholder in the error URL is sent as 2000.
        assertEquals(List.of("GET /err?c=2000"), http.hits);
        http.server.stop(0);
    }
}
