/*
 * Checks BitmapLoader, an AsyncTask that downloads an image URL into an ImageView, against a local
 * HttpServer. A served 3×2 PNG must land in the view at that size. A path with no handler then
 * gets a 404, after which the view must hold a BitmapDrawable with no bitmap.
 */
package com.criteo.image;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BitmapLoaderTest {
    @Test
    public void loadsImageUrlIntoViewAndClearsItOnFailure() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An image of odd size (3×2) makes the width and height checks unambiguous.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB), "png", png);
        // Port 0 lets the system choose a free port, which is read back to build the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a.png", ex -> {
            ex.sendResponseHeaders(200, png.size());
            ex.getResponseBody().write(png.toByteArray());
            ex.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            ImageView view = new ImageView(RuntimeEnvironment.getApplication());
            // get() waits for the background download, but the result is posted to the main
            // looper, so the idle() call that follows is needed before the drawable can be read.
            new BitmapLoader(view).execute(base + "/a.png").get();
            shadowOf(Looper.getMainLooper()).idle();
            Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
            assertEquals(3, bitmap.getWidth());
            assertEquals(2, bitmap.getHeight());

            // Only /a.png has a context on the server, so this path gets a 404 from HttpServer.
            new BitmapLoader(view).execute(base + "/missing.png").get();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(((BitmapDrawable) view.getDrawable()).getBitmap());
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
