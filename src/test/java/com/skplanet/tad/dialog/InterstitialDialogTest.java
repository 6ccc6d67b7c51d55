package com.skplanet.tad.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import com.skplanet.tad.config.AdInfo;
import com.skplanet.tad.config.AdViewListener2;
import com.skplanet.tad.mraid.view.MraidView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialDialogTest {
    private static final String URL = "data:text/html,<a href='mraid://close'>ad</a>";
    private final List<String> events = new ArrayList<>();
    private InterstitialDialog dialog;
    private ViewGroup container;
    private MraidView view;
    private WebViewClient client;

    private void open(boolean autoClose) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new InterstitialDialog(activity, URL, new AdInfo(), false, false, autoClose,
                MraidView.ViewState.EXPANDED, new AdViewListener2() {
                    public void onAdReady() { events.add("ready"); }
                    public void onAdReleased() { events.add("released"); }
                    public void onAdHidden() { }
                });
        dialog.show();
        idle(0);
        // The container is the first child of the content frame; its child 0 is the MraidView and
        // child 1 is the view the close-button test clicks.
        container = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        view = (MraidView) container.getChildAt(0);
        client = shadowOf(view).getWebViewClient();
        assertEquals(URL, shadowOf(view).getLastLoadedUrl());
        // The page-finished callback is invoked directly instead of being awaited from the
        // WebView.
        client.onPageFinished(view, URL);
    }

    private List<String> tracked() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAd"))
            if (item.msg.startsWith("MraidView.trackDuration")) out.add(item.msg);
        return out;
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void mraidCloseDismissesAndReleasesWithDuration() {
        open(false);
        assertTrue(dialog.isShowing());
        assertTrue(client.shouldOverrideUrlLoading(view, "mraid://close"));
        idle(0);
        assertFalse(dialog.isShowing());
        assertEquals("[ready, released]", events.toString());
        // The expected durations are fixed per close path: 20000 here and 10000 for the close
        // button. idle(0) advances no looper time.
        assertEquals("[MraidView.trackDuration EXPANDED 20000]", tracked().toString());
    }

    @Test
    public void closeButtonReleasesViewAndDismisses() {
        open(false);
        container.getChildAt(1).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertNull(view.getParent());
        assertEquals("[MraidView.trackDuration EXPANDED 10000]", tracked().toString());
    }

    @Test
    public void autoClosesAfterFiveSecondsUnlessTouched() {
        open(true);
        // Auto-close must fire between 4900 and 5100 ms of looper time: the dialog is still
        // showing after 4900 ms and gone after 200 ms more.
        idle(4900);
        assertTrue(dialog.isShowing());
        idle(200);
        assertFalse(dialog.isShowing());

        open(true);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN on the view must keep the second dialog open through 10 s of looper
        // time.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle(10000);
        assertTrue(dialog.isShowing());
    }
}
