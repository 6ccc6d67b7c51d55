/*
 * Tests fill pages before a request and read hits afterwards. Both are concurrent collections
 * because the server's handler writes hits on its own thread while the test thread reads it.
 * idle() pumps the Robolectric main looper, so AsyncTask results and other main-thread posts run
 * while the test waits on the server.
 */
package com.garleno.sdk;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Test server on 127.0.0.1: answers pages[path] (a 3-digit page is a status), records "METHOD path body". */
public class LocalHttp {
    public final List<String> hits = new CopyOnWriteArrayList<>();
    public final Map<String, String> pages = new ConcurrentHashMap<>();
    public final HttpServer server;
    public final String base;

    public LocalHttp() {
        try {
            // The IOException is rethrown unchecked so the server can be built in a field
            // initializer, as LogBufferTest does.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", x -> {
            // The path is the whole request URI including any query, so pages keys and hits both
            // contain strings such as "/err?c=2000".
            String path = x.getRequestURI().toString(), in = new String(x.getRequestBody().readAllBytes(), UTF_8);
            hits.add(x.getRequestMethod() + " " + path + (in.isEmpty() ? "" : " " + in));
            String page = pages.getOrDefault(path, "");
            // A page of exactly three digits, such as "404", is sent as that status with no body.
            // Any other text, including "" for an unknown path, is sent with status 200.
            boolean status = page.matches("\\d{3}");
            byte[] out = (status ? "" : page).getBytes(UTF_8);
            // For sendResponseHeaders, -1 means no body, while 0 would mean a chunked body of
            // unknown length.
            x.sendResponseHeaders(status ? Integer.parseInt(page) : 200, out.length == 0 ? -1 : out.length);
            x.getResponseBody().write(out);
            x.close();
        });
        server.start();
    }

    /** Runs the main looper until done or ms have passed. */
    public static void idle(long ms, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        // The loop runs at least once, even when done is already true.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
        // A final pass runs anything posted by the last check.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
