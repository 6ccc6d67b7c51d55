/*
 * Fires the tracking URLs an ad lists for one event. load resolves the URLs on the calling thread
 * and fills in the error code. It then hands the finished list to one new thread, which sends the
 * URLs one after another through send, and send retries each URL on its own.
 */
package com.garleno.sdk;

import android.content.Context;
import android.util.Log;

import com.garleno.sdk.loader.Requester;
import com.garleno.sdk.utils.AdUnit;
import com.garleno.sdk.utils.LogUtil;
import com.garleno.sdk.vast.AdBase;
import com.garleno.sdk.vast.TrackingEvent;
import com.garleno.sdk.vast.TrackingEventMap;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends the ad's tracking URLs for an event with GET requests off the main thread.
 */
public class EventTracker implements Requester {
    private static final String TAG = LogUtil.tag(EventTracker.class);

    /**
     * [ERRORCODE] in a URL is filled from adUnit when one is given; a URL that fails is tried again
     * up to networkRetryCount times.
     */
    @Override
    public void load(Context context, TrackingEvent ev, AdUnit adUnit, final int networkRetryCount, AdBase adBase) {
        // A null ad or a null event map ends the call quietly, just as an event with no URLs does.
        TrackingEventMap eventUrls = adBase == null ? null : adBase.getEventUrls();
        List<String> urls = eventUrls == null ? null : eventUrls.getUrls(ev);
        if (urls == null) {
            return;
        }
        final List<String> targets = new ArrayList<>();
        for (String url : urls) {
            // Example: with error code 303, "x?e=[ERRORCODE]" becomes "x?e=303"; without an adUnit
            // the URL goes out unchanged.
            targets.add(adUnit == null ? url : url.replace("[ERRORCODE]", String.valueOf(adUnit.getErrorCode().getCode())));
        }
        new Thread(() -> {
            for (String url : targets) {
                send(url, networkRetryCount);
            }
        }).start();
    }

    private static void send(String url, int retries) {
        // Up to retries + 1 attempts, with no pause between them: retries 2 allows three, and a
        // negative count makes none and goes straight to the give-up log.
        for (int attempt = 0; attempt <= retries; attempt++) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                int status = connection.getResponseCode();
                connection.disconnect();
                // Any status below 400 counts as delivered; a 4xx or 5xx falls through to another
                // attempt.
                if (status < 400) {
                    return;
                }
            } catch (IOException e) {
                Log.w(TAG, "Tracking request failed: " + url, e);
            }
        }
        Log.w(TAG, "Gave up tracking: " + url);
    }
}
