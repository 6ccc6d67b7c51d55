/*
 * Stand-in for the GarleNo video SDK's entry point (com.garleno.sdk.GarleNo, client not served here):
 * a(context, appKey, flag, flag) initialises, a() is the instance, b(placement) makes the placement's ad.
 */
package com.garleno.sdk;

import android.content.Context;

import com.garleno.sdk.ads.e;

public class GarleNo {
    private static GarleNo instance;

    /**
     * The stand-in needs neither the context nor the app key: it serves no real ads.
     */
    public static void a(Context context, String appKey, boolean first, boolean second) {
        instance = new GarleNo();
    }

    public static GarleNo a() {
        if (instance == null) {
            throw new IllegalStateException("GarleNo is not initialised");
        }
        return instance;
    }

    public e b(String placement) {
        return new e(placement);
    }
}
