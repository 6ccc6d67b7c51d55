/*
 * Shows an MRAID ad full screen in a transparent, untitled dialog that hosts an MraidView inside a
 * FrameLayout, and reports window attach and detach to the outer listener as ready and released.
 * The dialog is its own MraidListener and AdViewListener2, so MraidView callbacks come back here.
 * When autoClose is set, onReady schedules message 1000 on a weakly held handler to dismiss the
 * dialog after five seconds, and a touch on the ad or a loss of window focus cancels it. For
 * expanded ads, the time since onReady is reported through trackDuration when the view is
 * released.
 */
package com.skplanet.tad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.skplanet.tad.common.Logger;
import com.skplanet.tad.config.AdInfo;
import com.skplanet.tad.config.AdViewListener2;
import com.skplanet.tad.mraid.view.MraidListener;
import com.skplanet.tad.mraid.view.MraidView;

import java.lang.ref.WeakReference;

public class InterstitialDialog extends Dialog implements AdViewListener2, MraidListener {
    private final Context context;
    private final String url;
    private final AdInfo adInfo;
    private final AdViewListener2 viewListener;

    /**
     * These flags are fixed at construction. The Boolean arguments are unboxed into them, so
     * passing null throws.
     */
    private final boolean closeButtonHidden;
    private final boolean hideOnPause;
    private final boolean autoClose;
    private final MraidView.ViewState viewState;

    private MraidView mraidView;
    private FrameLayout container;

    private boolean hidden = false;
    /**
     * Set when autoClose hid the container on focus loss, so that regaining focus can tell this
     * case apart from a hide reported through onAdHidden.
     */
    private boolean pausedByFocus = false;

    /**
     * Wall-clock time at which an expanded ad became ready. Zero means onReady has not set it yet.
     */
    private long expandStartMillis = 0;

    private final CloseHandler closeHandler = new CloseHandler(this);

    public InterstitialDialog(Context context, String url, AdInfo adInfo, Boolean closeButtonHidden, Boolean hideOnPause, Boolean autoClose, MraidView.ViewState viewState, AdViewListener2 viewListener) {
        super(context);

        this.context = context;
        this.url = url;
        this.adInfo = adInfo;
        this.closeButtonHidden = closeButtonHidden;
        this.hideOnPause = hideOnPause;
        this.autoClose = autoClose;
        this.viewState = viewState;
        this.viewListener = viewListener;
    }

    /**
     * Reports the shown time for expanded ads, then releases the view and drops the reference, so
     * later calls do nothing. Elapsed seconds since expandStartMillis, capped at 9999, are added
     * to the caller's base. For example, the close button passes 10000, and if the ad became ready
     * 30 s earlier, trackDuration receives 10030.
     */
    private void releaseAdView(long duration) {
        if (mraidView != null) {
            if (viewState == MraidView.ViewState.EXPANDED) {
                long elapsed = System.currentTimeMillis();

                // If onReady never ran, the start is set to now, so the elapsed part becomes 0
                // instead of the whole epoch time.
                if (expandStartMillis == 0) {
                    expandStartMillis = elapsed;
                }

                elapsed = (elapsed - expandStartMillis) / 1000;
                duration += (elapsed > 9999) ? 9999 : elapsed;

                mraidView.trackDuration((int) duration);
            }

            mraidView.releaseView();
            mraidView = null;
        }
    }

    /**
     * Only message 1000, the auto-close timeout, is acted on. Any other message is ignored.
     */
    private void handleCloseMessage(Message message) {
        switch (message.what) {
            case 1000:
                closeDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Holds the dialog only weakly, so a pending delayed message does not keep a dismissed dialog
     * reachable. If the dialog has been collected, the message is dropped.
     */
    private static class CloseHandler extends Handler {
        private WeakReference<InterstitialDialog> dialogRef;

        public CloseHandler(InterstitialDialog dialog) {
            this.dialogRef = new WeakReference<InterstitialDialog>(dialog);
        }

        @Override
        public void handleMessage(Message message) {
            InterstitialDialog dialog = dialogRef.get();
            if (dialog != null) {
                dialog.handleCloseMessage(message);
            }
        }
    }

    /**
     * dismiss can throw, for example once the window is gone. The failure is only logged, so a
     * late timeout or close request cannot crash.
     */
    private void closeDialog() {
        try {
            dismiss();
        } catch (Exception e) {
            Logger.debug("InterstitialDialog.closeDialog, closeDialog " + e);
        }
    }

    @Override
    public void onAdReady() {
        /* no-op */
    }

    @Override
    public void onReady(MraidView view) {
        if (view != null) {
            view.notifyReady();
        }

        if (autoClose) {
            // Schedules dismissal after 5000 ms. The touch listener and focus loss remove this
            // message to keep the ad open.
            closeHandler.sendEmptyMessageDelayed(1000, 5000);
        }

        if (viewState == MraidView.ViewState.EXPANDED) {
            expandStartMillis = System.currentTimeMillis();
        }
    }

    @Override
    public void onAdReleased() {
        /* no-op */
    }

    @Override
    public void onCollapsed(MraidView view) {
        /* no-op */
    }

    /**
     * Forwards the hide to the listener and collapses the container only when hideOnPause is set.
     * The hidden flag steers the next focus gain.
     */
    @Override
    public void onAdHidden() {
        if (viewListener != null) {
            viewListener.onAdHidden();
        }

        if (container != null && hideOnPause) {
            container.setVisibility(View.GONE);
        }

        hidden = true;
    }

    @Override
    public void onExpanded(MraidView view) {
        /* no-op */
    }

    @Override
    public void onCloseRequested(MraidView view) {
        // The ad is stopped and cleared before dismissal. Dismissal then detaches the window,
        // which releases the view.
        view.stopAd();
        view.clearAd();
        closeDialog();
    }

    @Override
    public void onResize(MraidView view) {
        /* no-op */
    }

    @Override
    public void onLoadFailed(MraidView view) {
        /* no-op */
    }

    @Override
    public void onOrientationChange(MraidView view) {
        /* no-op */
    }

    /**
     * Attaching to the window is the point at which the outer listener learns the ad is ready,
     * before any MRAID readiness.
     */
    @Override
    public void onAttachedToWindow() {
        if (viewListener != null) {
            viewListener.onAdReady();
        }

        super.onAttachedToWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            Logger.debug("Turn on hardware-acceleration.");
        }

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Passes this dialog as both listeners, so MraidView readiness and close requests return
        // here.
        mraidView = new MraidView(context, viewState, adInfo, this, this);
        mraidView.setAdSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mraidView.loadUrl(url);
        // Any touch cancels the pending auto-close. Returning false lets the ad still handle the
        // event.
        mraidView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closeHandler.removeMessages(1000);
                return false;
            }
        });

        container = new FrameLayout(context);
        container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.setBackgroundColor(Color.TRANSPARENT);
        container.addView(mraidView);

        if (!closeButtonHidden) {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close button releases the ad view with a 10-second base duration.
                    releaseAdView(10 * 1000);
                }
            };

            mraidView.addCloseButton(container, listener);
        }

        setContentView(container);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    @Override
    public void onDetachedFromWindow() {
        if (viewListener != null) {
            viewListener.onAdReleased();
        }

        // Detaching reports release with a 20-second base. If the close button already released
        // the view, this does nothing.
        releaseAdView(20 * 1000);
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // Focus came back after autoClose hid the ad, so the view is released instead of being
            // shown again. Otherwise, a view hidden under hideOnPause is released, and any other
            // case makes the container visible again.
            if (autoClose && pausedByFocus && !hidden) {
                if (mraidView != null) {
                    mraidView.releaseView();
                }

                pausedByFocus = false;

            } else if (hideOnPause && hidden) {
                if (mraidView != null) {
                    mraidView.releaseView();
                }

            } else {
                if (container != null) {
                    container.setVisibility(View.VISIBLE);
                }
            }

            hidden = false;

        } else {
            // With autoClose, losing focus cancels the timeout and hides the ad, and pausedByFocus
            // records why.
            if (autoClose) {
                closeHandler.removeMessages(1000);

                if (container != null) {
                    container.setVisibility(View.GONE);
                }

                pausedByFocus = true;
            }
        }

        super.onWindowFocusChanged(hasFocus);
    }
}
