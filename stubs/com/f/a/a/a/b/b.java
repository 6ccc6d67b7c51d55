/*
 * Stand-in for the OM SDK's ad session (obfuscated as com.f.a.a.a.b.b, SDK not served here):
 * a(config, context) creates it once the SDK is active, a(View) sets the ad view, b(View) adds an
 * obstruction view, a() starts and b() finishes it. Events are logged while it runs.
 */
package com.f.a.a.a.b;

import android.util.Log;
import android.view.View;

import com.f.a.a.a.a_2;

import java.util.ArrayList;
import java.util.List;

public class b {
    private static final String TAG = "OMID";
    private final c config;
    private final d context;
    private final List<View> obstructions = new ArrayList<>();
    private View adView;
    private boolean started;
    private boolean finished;

    private b(c config, d context) {
        this.config = config;
        this.context = context;
    }

    public static b a(c config, d context) {
        if (!a_2.b()) {
            throw new IllegalStateException("OM SDK is not activated");
        }
        return new b(config, context);
    }

    public void a(View view) {
        adView = view;
    }

    public void b(View view) {
        obstructions.add(view);
    }

    public void a() {
        if (adView == null) {
            throw new IllegalStateException("No ad view registered");
        }
        started = true;
        Log.i(TAG, "session started: " + config + ", " + context + ", obstructions=" + obstructions.size());
    }

    public void b() {
        finished = true;
        Log.i(TAG, "session finished");
    }

    /**
     * Stand-in plumbing for the event classes: an event needs a started, unfinished session.
     */
    public void record(String event) {
        if (!started || finished) {
            throw new IllegalStateException("Session is not running: " + event);
        }
        Log.i(TAG, "event: " + event);
    }
}
