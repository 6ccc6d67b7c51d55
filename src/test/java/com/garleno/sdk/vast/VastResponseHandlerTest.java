/*
 * Drives VastResponseHandler end to end. A VAST string goes into a Gson-built VideoAd, wrappers
 * are fetched from a local HTTP server whose pages and request log the tests fill and read, and
 * the listener's outcome is recorded as one string. Tests compare that outcome, the merged
 * tracking URLs and the requests made.
 */
package com.garleno.sdk.vast;

import static org.junit.Assert.assertEquals;

import com.garleno.sdk.LocalHttp;
import com.garleno.sdk.net.LogUploader;
import com.garleno.sdk.utils.AdUnit;
import com.garleno.sdk.utils.config.MediaConfig;
import com.google.gson.Gson;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VastResponseHandlerTest {
    final LocalHttp http = new LocalHttp();
    VideoAd ad;

    @After
    public void down() {
        http.server.stop(0);
    }

    /**
     * Builds one inline ad with impression, error and start-tracking URLs around the given
     * MediaFile elements.
     */
    static String inline(String media) {
        return "<VAST><Ad><InLine><Impression>http://t/imp</Impression><Error>http://t/err</Error><Creatives><Creative><Linear>"
                + "<Duration>00:01:05.500</Duration><TrackingEvents><Tracking event=\"start\">http://t/start</Tracking></TrackingEvents>"
                + "<MediaFiles>" + media + "</MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>";
    }

    static String file(String url, String type, int w, int h, int bitrate) {
        return "<MediaFile type=\"" + type + "\" width=\"" + w + "\" height=\"" + h + "\" bitrate=\"" + bitrate + "\">" + url + "</MediaFile>";
    }

    /**
     * Each wrapper's impression URL ends in the path it points to, so the order of impressions
     * shows which wrapper added which.
     */
    String wrapper(String path) {
        return "<VAST><Ad><Wrapper><VASTAdTagURI>" + http.base + path + "</VASTAdTagURI><Impression>http://t/w" + path
                + "</Impression></Wrapper></Ad></VAST>";
    }

    /** Resolves the VAST within limits 1280x720 at 2000 kbps; returns every report the listener got. */
    List<String> resolve(String vast) throws Exception {
        // toJson quotes and escapes the VAST so it can sit as a JSON string value, and the ad
        // starts with its own start URL so that merging can be checked.
        ad = new Gson().fromJson("{\"videoConfig\":{\"vast\":" + new Gson().toJson(vast)
                + ",\"eventUrls\":{\"start\":[\"http://own/start\"]}}}", VideoAd.class);
        // Callbacks may come from a thread other than the test's, so the list must allow adding
        // and reading at the same time.
        List<String> got = new CopyOnWriteArrayList<>();
        new VastResponseHandler(ad, new MediaConfig(1280, 720, 2000), new LogUploader(http.base + "/log", "t"), new VastListener() {
            public void onComplete() {
                got.add("complete " + ad.getVideoConfig().getVideoUrl());
            }

            public void onError(Exception e, AdUnit unit) {
                got.add(unit.getErrorCode() + " " + unit.getUrl());
            }
        }).start();
        // Waits up to 5 s for the first report, then a further 200 ms with a condition that never
        // holds, so a second, late report would still show up in the list.
        LocalHttp.idle(5000, () -> !got.isEmpty());
        LocalHttp.idle(200, () -> false);
        return got;
    }

    @Test
    public void inlineVastResolvesToBestMp4() throws Exception {
        assertEquals(List.of("complete http://m/hd.mp4"), resolve(inline(file("http://m/big.mp4", "video/mp4", 1920, 1080, 4000)
                + file("http://m/hd.mp4", "video/mp4", 1280, 720, 1500) + file("http://m/sd.mp4", "video/mp4", 640, 360, 500))));
        // 00:01:05.500 becomes 65 seconds, with the fraction dropped.
        assertEquals(65, ad.getVideoConfig().getDuration());
        TrackingEventMap urls = ad.getEventUrls();
        // The ad's own start URL stays first, and the VAST's URL is appended after it.
        assertEquals(List.of("http://own/start", "http://t/start"), urls.getUrls(TrackingEvent.Start));
        assertEquals(List.of("http://t/imp"), urls.getUrls(TrackingEvent.Impression));
        assertEquals(List.of("http://t/err"), urls.getUrls(TrackingEvent.Error));
    }

    @Test
    public void followsWrappersOverHttpUpToTheLimit() throws Exception {
        String sd = inline(file("http://m/sd.mp4", "video/mp4", 640, 360, 500));
        http.pages.put("/w2", wrapper("/in"));
        http.pages.put("/in", sd);
        http.pages.put("/loop", wrapper("/loop"));
        assertEquals(List.of("complete http://m/sd.mp4"), resolve(wrapper("/w2")));
        // Impressions run from the inline ad outward: first the inline ad, then the /in wrapper
        // served at /w2, then the wrapper given directly.
        assertEquals(List.of("http://t/imp", "http://t/w/in", "http://t/w/w2"), ad.getEventUrls().getUrls(TrackingEvent.Impression));
        assertEquals(List.of("GET /w2", "GET /in"), http.hits);
        // Clears the log so the next assertion can show that no request was made.
        http.hits.clear();
        // an inline ad beside a wrapper wins: the wrapper is not loaded
        assertEquals(List.of("complete http://m/sd.mp4"), resolve(wrapper("/never").replace("</VAST>", sd.substring(6))));
        assertEquals(List.of(), http.hits);
        assertEquals(List.of("WrapperLimitReached " + http.base + "/loop"), resolve(wrapper("/loop")));
        // /loop points to itself; after three loads the next one is refused and reported with its
        // URL.
        assertEquals(List.of("GET /loop", "GET /loop", "GET /loop"), http.hits);
    }

    @Test
    public void reportsEachVastErrorExactlyOnce() throws Exception {
        http.pages.put("/bad", "<VAST><Ad>");
        http.pages.put("/t408", "408");
        http.pages.put("/t504", "504");
        http.pages.put("/e500", "500");
        // Failures outside any wrapper carry a null URL, and failures while loading a wrapper
        // carry that wrapper's URL. The external-entity case must end in ParsingFailed rather than
        // a parsed ad.
        String[][] cases = {
                {"<VAST><Ad>", "ParsingFailed null"},
                {"<!DOCTYPE VAST [<!ENTITY e SYSTEM \"file:///etc/hostname\">]><VAST>&e;</VAST>", "ParsingFailed null"},
                {"<VAST version=\"3.0\"/>", "EmptyVastResponse null"},
                {inline(file("http://m/a.webm", "video/webm", 640, 360, 500)), "MediaNotFound null"},
                {wrapper("/bad"), "ParsingFailed " + http.base + "/bad"},
                {wrapper("/t408"), "WrapperRedirectTimeout " + http.base + "/t408"},
                {wrapper("/t504"), "WrapperRedirectTimeout " + http.base + "/t504"},
                {wrapper("/e500"), "WrapperError " + http.base + "/e500"}};
        for (String[] c : cases) {
            // The VAST is the assertion message, so a failure names its case. Because resolve
            // waits past the first report, a duplicate report would fail the list match.
            assertEquals(c[0], List.of(c[1]), resolve(c[0]));
        }
    }
}
