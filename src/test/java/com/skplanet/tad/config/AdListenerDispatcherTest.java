/*
 * Drives AdListenerDispatcher with dynamic proxies that record each callback name, to check which
 * events reach which listener interface and that the ad and error objects arrive unchanged. One
 * test runs an interstitial load and show on a Robolectric activity. The other fires all eleven
 * notify methods at a proxy of each listener type, at a proxy of two types combined, and at null.
 */
package com.skplanet.tad.config;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.skplanet.tad.*;
import com.skplanet.tad.error.AdError;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdListenerDispatcherTest {
    private final List<String> calls = new ArrayList<>();
    private final AdError err = new AdError("x");
    private final NativeAd ad = new NativeAd();

    private Object listener(Class<?>... types) {
        // Every interface method called on the proxy lands here. Checking a[0] by identity proves
        // the dispatcher passes on the very AdError or NativeAd it was given, and returning null
        // is fine because the callbacks are void.
        return Proxy.newProxyInstance(getClass().getClassLoader(), types, (p, m, a) -> {
            calls.add(m.getName());
            if (a != null) assertTrue(a[0] == err || a[0] == ad);
            return null;
        });
    }

    private String notifyAll(Object l) {
        calls.clear();
        AdListenerDispatcher.notifyAdWillLoad(l);
        AdListenerDispatcher.notifyAdFailed(l, err);
        AdListenerDispatcher.notifyAdLoaded(l, ad);
        AdListenerDispatcher.notifyAdClicked(l);
        AdListenerDispatcher.notifyAdResized(l);
        AdListenerDispatcher.notifyAdExpanded(l);
        AdListenerDispatcher.notifyAdResizeClosed(l);
        AdListenerDispatcher.notifyAdExpandClosed(l);
        AdListenerDispatcher.notifyAdPresentScreen(l);
        AdListenerDispatcher.notifyAdDismissScreen(l);
        AdListenerDispatcher.notifyAdLeaveApplication(l);
        // Names are joined with commas and stripped of the onAd prefix, so onAdWillLoad becomes
        // WillLoad and an empty list gives the empty string.
        return String.join(",", calls).replace("onAd", "");
    }

    @Test
    public void interstitialLoadAndShowReachTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        b_2 ad = new b_2(activity);
        ad.a("client-1");
        ad.a((AdInterstitialListener) listener(AdInterstitialListener.class));
        ad.a((f) null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.d());
        ad.e();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[onAdWillLoad, onAdLoaded, onAdPresentScreen, onAdDismissScreen]", calls.toString());
    }

    @Test
    public void eachListenerTypeGetsOnlyItsEvents() {
        String all = "WillLoad,Failed,Loaded,Clicked,Resized,Expanded,ResizeClosed,ExpandClosed,PresentScreen,DismissScreen,LeaveApplication";
        assertEquals(all, notifyAll(listener(AdListener.class)));
        assertEquals(all, notifyAll(listener(AdFloatingListener.class)));
        assertEquals("WillLoad,Failed,Loaded,PresentScreen,DismissScreen,LeaveApplication",
                notifyAll(listener(AdInterstitialListener.class)));
        assertEquals("WillLoad,Failed,Loaded,Clicked,PresentScreen,DismissScreen,LeaveApplication",
                notifyAll(listener(AdNativeListener.class)));
        // A proxy implementing both interfaces receives all eleven events, so it is enough for any
        // one of its types to accept an event.
        assertEquals(all, notifyAll(listener(AdInterstitialListener.class, AdListener.class)));
        // A null listener must be ignored without throwing.
        assertEquals("", notifyAll(null));
    }
}
