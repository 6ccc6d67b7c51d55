/*
 * Stand-in for the OM SDK's activation entry (obfuscated as com.f.a.a.a.a_2, SDK not served here):
 * b() is the activation check, a() the API version, a(version, context) activates for that version.
 */
package com.f.a.a.a;

import android.content.Context;

public class a_2 {
    private static final String VERSION = "1.0";
    private static boolean active;

    public static boolean b() {
        return active;
    }

    public static String a() {
        return VERSION;
    }

    public static boolean a(String version, Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Application context is required");
        }
        active = VERSION.equals(version);
        return active;
    }
}
