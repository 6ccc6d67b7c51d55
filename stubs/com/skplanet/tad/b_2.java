/*
 * Stand-in for the T-Ad (SK planet) interstitial SDK class b_2. Notices go through the project's
 * AdListenerDispatcher, posted to the main looper; a load fills when the client id is non-empty;
 * show() opens the project's InterstitialDialog on a placeholder page naming the client id, and the
 * viewer closes it at once (as with the back key); the dialog's dismissal is the dismiss notice.
 */
package com.skplanet.tad;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.skplanet.tad.config.AdInfo;
import com.skplanet.tad.config.AdListenerDispatcher;
import com.skplanet.tad.dialog.InterstitialDialog;
import com.skplanet.tad.error.AdError;
import com.skplanet.tad.mraid.view.MraidView;

public class b_2 {
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String clientId;
    private int slot;
    private boolean closeButtonHidden;
    private boolean autoClose;
    private AdInterstitialListener listener;
    private boolean ready;
    private InterstitialDialog dialog;

    public b_2(Activity activity) {
        this.activity = activity;
    }

    /** Client id of the ad slot. */
    public void a(String clientId) {
        this.clientId = clientId;
    }

    /** Slot type, shown on the placeholder page. */
    public void a(int slot) {
        this.slot = slot;
    }

    /** Hides the dialog's close button. */
    public void a(boolean closeButtonHidden) {
        this.closeButtonHidden = closeButtonHidden;
    }

    /** Closes the dialog 5 s after the page is ready. */
    public void b(boolean autoClose) {
        this.autoClose = autoClose;
    }

    public void a(AdInterstitialListener listener) {
        this.listener = listener;
    }

    /** Load: fills when the client id is non-empty, else fails with an AdError. */
    public void a(f request) {
        ready = false;
        handler.post(() -> {
            AdListenerDispatcher.notifyAdWillLoad(listener);
            if (TextUtils.isEmpty(clientId)) {
                AdListenerDispatcher.notifyAdFailed(listener, new AdError("no client id"));
            } else {
                ready = true;
                AdListenerDispatcher.notifyAdLoaded(listener, null);
            }
        });
    }

    public boolean d() {
        return ready;
    }

    public void e() {
        if (!ready) return;
        ready = false;
        String page = "<html><body><h1>T-Ad interstitial</h1><p>" + TextUtils.htmlEncode(clientId)
                + " (" + slot + ")</p><a href=\"mraid://close\">Close</a></body></html>";
        dialog = new InterstitialDialog(activity, "data:text/html," + Uri.encode(page), new AdInfo(),
                closeButtonHidden, false, autoClose, MraidView.ViewState.EXPANDED, null);
        dialog.setOnDismissListener(di -> handler.post(() -> AdListenerDispatcher.notifyAdDismissScreen(listener)));
        dialog.show();
        handler.post(() -> AdListenerDispatcher.notifyAdPresentScreen(listener));
        handler.post(dialog::cancel);
    }

    /** Destroy: no further notices; an open dialog is closed. */
    public void f() {
        ready = false;
        listener = null;
        if (dialog != null) dialog.dismiss();
        dialog = null;
    }
}
