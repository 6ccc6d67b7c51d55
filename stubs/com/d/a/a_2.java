/*
 * Stand-in for a session-tracking SDK (obfuscated as com.d.a.a_2, not served here): keeps whether it is
 * enabled and which activity's session is running, and logs session start, pause and end.
 */
package com.d.a;

import android.app.Activity;
import android.util.Log;

public class a_2 {
    private static boolean enabled;
    private static Activity current;

    public static void a(boolean enable) {
        enabled = enable;
    }

    public static boolean b() {
        return enabled;
    }

    public static void a(Activity activity) {
        current = activity;
        Log.d("Session", "start " + activity.getLocalClassName());
    }

    public static void b(Activity activity) {
        if (current == activity) {
            current = null;
            Log.d("Session", "pause " + activity.getLocalClassName());
        }
    }

    public static void c() {
        current = null;
        Log.d("Session", "end");
    }
}
