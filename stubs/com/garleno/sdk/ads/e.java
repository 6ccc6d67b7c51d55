/*
 * Stand-in for the GarleNo SDK's rewarded video ad (obfuscated as com.garleno.sdk.ads.e, client not
 * served here): a(listener), b() load, a() show. Callbacks are posted to the main looper; a load fills
 * when the placement is non-empty, and show plays as a user who watches to the end and closes.
 */
package com.garleno.sdk.ads;

import android.os.Handler;
import android.os.Looper;

import com.garleno.sdk.AdError2;

public class e {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placement;
    private a_2 listener;
    private boolean loaded;

    public e(String placement) {
        this.placement = placement;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void b() {
        mainHandler.post(() -> {
            if (placement == null || placement.isEmpty()) {
                listener.onLoadFailure(placement, AdError2.InvalidPlacement, new IllegalArgumentException("Empty placement id"));
            } else {
                loaded = true;
                listener.onLoadSuccess(placement);
            }
        });
    }

    public void a() {
        mainHandler.post(() -> {
            if (!loaded) {
                listener.onShowFailure(placement, AdError2.AdNotReady, new IllegalStateException("No ad loaded"));
                return;
            }
            loaded = false;
            listener.onAdStarted(placement);
            listener.onRewarded(placement);
            listener.onAdEnded(placement);
        });
    }

    public interface a_2 extends AdListener2 {
        void onVideoStart(String placementId);

        void onVideoEnd(String placementId);

        void onAdClick(String placementId);

        void onAdLeftApplication(String placementId);

        void onRewarded(String placementId);

        void onVideoSkipped(String placementId, int percentWatched);

        void onCardShow(String placementId);
    }
}
