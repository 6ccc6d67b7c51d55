/*
 * Two independent HTTP jobs, which share the timeout setup in open. upload builds a
 * LogUploadRequest from the entries plus the device model and OS version, serializes it to UTF-8
 * JSON on the caller's thread, posts it from a new thread and only logs the outcome. load fetches
 * a URL on a new thread and posts the result, success or failure, back to the main thread through
 * mainHandler.
 */
package com.garleno.sdk.net;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.b.a.a.b;
import com.b.a.a.c;
import com.b.a.a.d;
import com.b.a.a.f;
import com.garleno.sdk.log.LogUploadRequest;
import com.garleno.sdk.utils.LogUtil;
import com.garleno.sdk.utils.StreamUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Posts log batches to the log server and loads documents (VAST wrappers) over HTTP, always off the
 * main thread.
 */
public class LogUploader {
    private static final String TAG = LogUtil.tag(LogUploader.class);
    /**
     * Bound to the main looper, so posts from the worker threads run on the main thread no matter
     * which thread built this uploader.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String url;
    private final String accessToken;

    public LogUploader(String url, String accessToken) {
        this.url = url;
        this.accessToken = accessToken;
    }

    /**
     * One POST of a LogUploadRequest as JSON; a failed upload is logged and the entries dropped.
     */
    public void upload(LogUploadRequest.LogEntry[] entries) {
        LogUploadRequest request = new LogUploadRequest();
        request.setAccessToken(accessToken);
        request.setLogs(Arrays.asList(entries));
        request.setDeviceOs("Android");
        request.setDeviceModel(Build.MODEL);
        request.setDeviceOsVersion(Build.VERSION.RELEASE);
        // Serialized before the thread starts, so changes to the entries after this call do not
        // change what is sent.
        final byte[] json = new Gson().toJson(request).getBytes(StandardCharsets.UTF_8);
        new Thread(() -> {
            try {
                HttpURLConnection connection = open(url);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(json);
                }
                int status = connection.getResponseCode();
                connection.disconnect();
                // A 4xx or 5xx answer is only logged; there is no retry.
                if (status >= 400) {
                    Log.w(TAG, "Log upload answered HTTP " + status);
                }
            } catch (IOException e) {
                Log.w(TAG, "Log upload failed", e);
            }
        }).start();
    }

    /**
     * GETs the URL and answers on the main thread: a(f) with the body, or a(d) with the cause and
     * the HTTP status (0 when no response came).
     */
    public void load(final b<String> callback, final String url) {
        final c request = new c(url);
        new Thread(() -> {
            int status = 0;
            try {
                // Uses the url parameter, not the field given to the constructor.
                HttpURLConnection connection = open(url);
                // The status is stored before the check so that the failure callback can report
                // it, for example 404; if getResponseCode itself throws, it stays 0.
                status = connection.getResponseCode();
                if (status >= 400) {
                    throw new IOException("HTTP " + status + " from " + url);
                }
                final String body;
                try (InputStream in = connection.getInputStream()) {
                    body = StreamUtils.readString(in);
                }
                mainHandler.post(() -> callback.a(new f<String>(request, body)));
            } catch (IOException e) {
                // Copied into a final local because the lambda cannot capture status, which is
                // reassigned.
                final int code = status;
                mainHandler.post(() -> callback.a(new d(request, e, code)));
            }
        }).start();
    }

    static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Ten-second connect and read timeouts; a timeout surfaces as an IOException in the
        // caller's catch.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        return connection;
    }
}
