/*
 * Starts a JDK HttpServer on a free loopback port that serves an inline VAST document and accepts
 * posted log batches, then runs three steps against it. A wrapper VAST is handed to
 * VastResponseHandler, which should resolve it to a media file for the given MediaConfig. A
 * LogBuffer then posts its queue through the same LogUploader. Finally OmidTracker injects scripts
 * into a page built around the chosen video URL, which is why step three must run after step one.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.garleno.sdk.loader.LogBuffer;
import com.garleno.sdk.net.LogUploader;
import com.garleno.sdk.omsdk.OmidTracker;
import com.garleno.sdk.utils.AdUnit;
import com.garleno.sdk.utils.config.MediaConfig;
import com.garleno.sdk.vast.VastListener;
import com.garleno.sdk.vast.VastResponseHandler;
import com.garleno.sdk.vast.VideoAd;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The video SDK's library parts against a small HTTP server on this machine: a wrapper VAST
 * resolved to its inline ad's MP4, a log batch posted to a log endpoint, and the OM script injected
 * into an ad page. Call run(context) under Robolectric (the main looper is idled while HTTP runs).
 */
public class VideoExample {

    public static void run(Context context) throws Exception {
        // Port 0 lets the OS pick a free port; base is built from the bound address so every URL
        // points at it.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Three MP4 renditions, 1920x1080, 1280x720 and 640x360, make the handler's choice against
        // MediaConfig(1280, 720, 2000) visible in the printed URL.
        String inline = "<VAST version=\"3.0\"><Ad><InLine><Impression>" + base + "/impression</Impression><Creatives><Creative>"
                + "<Linear><Duration>00:00:15</Duration><MediaFiles>"
                + "<MediaFile type=\"video/mp4\" width=\"1920\" height=\"1080\" bitrate=\"4000\">" + base + "/video-1080.mp4</MediaFile>"
                + "<MediaFile type=\"video/mp4\" width=\"1280\" height=\"720\" bitrate=\"1500\">" + base + "/video-720.mp4</MediaFile>"
                + "<MediaFile type=\"video/mp4\" width=\"640\" height=\"360\" bitrate=\"500\">" + base + "/video-360.mp4</MediaFile>"
                + "</MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>";
        // Released by the /logs handler, so the main flow can wait for the batch post instead of
        // sleeping.
        CountDownLatch logPosted = new CountDownLatch(1);
        server.createContext("/inline.xml", exchange -> {
            System.out.println("server: GET " + exchange.getRequestURI());
            byte[] body = inline.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/logs", exchange -> {
            String batch = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println("server: POST /logs " + batch);
            // A response length of -1 sends the 204 with no body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
            logPosted.countDown();
        });
        // The server gets its own thread so handlers can answer while this thread is busy idling
        // the main looper.
        ExecutorService serverThread = Executors.newSingleThreadExecutor();
        ScheduledExecutorService logScheduler = Executors.newSingleThreadScheduledExecutor();
        server.setExecutor(serverThread);
        server.start();
        try {
            // (1) A wrapper VAST whose ad tag points at the inline document on the server.
            String wrapper = "<VAST version=\"3.0\"><Ad><Wrapper><VASTAdTagURI>" + base + "/inline.xml</VASTAdTagURI>"
                    + "</Wrapper></Ad></VAST>";
            // toJson(wrapper) turns the XML into a quoted, escaped JSON string so it fits as the
            // vast value.
            VideoAd ad = new Gson().fromJson("{\"videoConfig\":{\"vast\":" + new Gson().toJson(wrapper) + "},"
                    + "\"resources\":[{\"type\":\"WebView\",\"vendorKey\":\"example\",\"url\":\"" + base + "/verify.js\"}]}", VideoAd.class);
            // A one-element array lets the anonymous listener store the outcome while the local
            // variable stays effectively final. It stays null until one of the callbacks runs.
            final String[] outcome = {null};
            LogUploader uploader = new LogUploader(base + "/logs", "example-token");
            new VastResponseHandler(ad, new MediaConfig(1280, 720, 2000), uploader, new VastListener() {
                @Override
                public void onComplete() {
                    outcome[0] = "chosen media: " + ad.getVideoConfig().getVideoUrl() + " (" + ad.getVideoConfig().getDuration() + " s)";
                }

                @Override
                public void onError(Exception e, AdUnit adUnit) {
                    outcome[0] = "VAST error: " + adUnit.getErrorCode() + " " + e.getMessage();
                }
            }).start();
            // Polls up to 500 times, about 5 s, idling the main looper each round so callbacks
            // posted there can run. If neither callback fires, null is printed.
            for (int i = 0; i < 500 && outcome[0] == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            System.out.println(outcome[0]);

            // (2) A LogBuffer with the uploader: the first entry after the uploader is set flushes the queue.
            LogBuffer buffer = new LogBuffer(logScheduler);
            buffer.log(Log.ERROR, "Example", "response-1", "queued before the uploader was set");
            buffer.setUploader(uploader);
            buffer.log(Log.WARN, "Example", "below the ERROR level: not queued");
            buffer.log(Log.ERROR, "Example", "response-1", "video failed to start");
            // Waits at most 10 s for the /logs handler; the run continues after the timeout either
            // way.
            logPosted.await(10, TimeUnit.SECONDS);

            // (3) The OM script and the ad's WebView verification script injected into a page.
            StringBuilder page = new StringBuilder("<html><head><title>ad</title></head><body><video src=\""
                    + ad.getVideoConfig().getVideoUrl() + "\"></video></body></html>");
            OmidTracker.getInstance().injectJs(context, page, ad);
            System.out.println("injected page: " + page);
        } finally {
            // Both executors come from the default factory with non-daemon threads, so they are
            // shut down here even when a step throws.
            server.stop(0);
            serverThread.shutdown();
            logScheduler.shutdown();
        }
    }
}
