/*
 * Stand-in for the OneStore IAP SDK's purchase client (obfuscated as com.k.b.a.d, SDK not served here).
 * It stays unpaid: connecting succeeds, billing is supported, queries find no purchases (unless a test
 * set some with setOwnedPurchases), and every purchase flow fails as not paid. Callbacks go to the
 * main looper; calls before connecting report "service not connected" (b()).
 */
package com.k.b.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class d {
    public interface k { void a(); void b(); void c(); }
    public interface a_2 { void a(); void a(c result); void b(); void c(); void d(); }
    public interface i { void a(List<com.k.b.a.e> purchases, String nextPage); void a(c result); void b(); void c(); void d(); }
    public interface h { void a(c result); void b(); void c(); void d(); }
    public interface b { void a(com.k.b.a.e purchase); void a(c result); void b(); void c(); void d(); }
    public interface e { void a(); void a(c result); void b(); void c(); void d(); }
    public interface g { void a(com.k.b.a.e purchase); void a(c result); void b(); void c(); void d(); }

    private static List<com.k.b.a.e> owned = new ArrayList<>();
    private boolean connected;

    // The key is used by com.k.b.b.a.a_2, which the app checks signatures with; nothing here reads it.
    public d(Context context, String publicKey) {
    }

    /** Tests only: the purchases the next query finds. */
    public static void setOwnedPurchases(List<com.k.b.a.e> purchases) {
        owned = new ArrayList<>(purchases);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void a(Activity activity) {
        Log.i("OneStore", "no OneStore service to install or update here");
    }

    public void a(k listener) {
        connected = true;
        post(listener::a);
    }

    public void a(int version, a_2 listener) {
        post(connected ? listener::a : listener::b);
    }

    public void a(int version, String productType, i listener) {
        if (!connected) { post(listener::b); return; }
        List<com.k.b.a.e> found = owned;
        owned = new ArrayList<>();
        post(() -> listener.a(found, null));
    }

    public void a(int version, com.k.b.a.e purchase, b listener) {
        post(connected ? () -> listener.a(purchase) : listener::b);
    }

    public void a(int version, Activity activity, int requestCode, e listener) {
        post(connected ? () -> listener.a(new c("login not available: no OneStore account here")) : listener::b);
    }

    public void a(int version, Activity activity, int requestCode, String productId, String productName,
            String productType, String payload, String gameUserId, boolean promotion, g listener) {
        post(connected ? () -> listener.a(new c("not paid: " + productId)) : listener::b);
    }

    // Flows end at once here (no store screen is started), so no activity result carries data to handle.
    public boolean a(Intent data) {
        return false;
    }

    public boolean b(Intent data) {
        return false;
    }
}
