package com.skplanet.tad.mraid.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import com.skplanet.tad.common.Logger;
import com.skplanet.tad.config.AdInfo;
import com.skplanet.tad.config.AdViewListener2;

/**
 * WebView that shows an MRAID ad. It tells its MraidListener onReady once the first page has
 * loaded and onCloseRequested when the ad asks to close (its close button or a mraid://close link).
 */
public class MraidView extends WebView {
    public enum ViewState {
        DEFAULT, EXPANDED
    }

    private final ViewState viewState;
    private final MraidListener listener;
    private final AdViewListener2 viewListener;
    private boolean loaded = false;

    // adInfo is not read by this view.
    public MraidView(Context context, ViewState viewState, AdInfo adInfo, MraidListener listener, AdViewListener2 viewListener) {
        super(context);
        this.viewState = viewState;
        this.listener = listener;
        this.viewListener = viewListener;
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("mraid://close")) {
                    MraidView.this.listener.onCloseRequested(MraidView.this);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Only the ad's own first page counts; clearAd's blank page does not.
                if (!loaded) {
                    loaded = true;
                    MraidView.this.listener.onReady(MraidView.this);
                }
            }
        });
    }

    public void setAdSize(int width, int height) {
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    /** Adds a "Close" button over the ad: it runs onClick, then asks the listener to close. */
    public void addCloseButton(ViewGroup container, final View.OnClickListener onClick) {
        Button button = new Button(getContext());
        button.setText("Close");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.onClick(v);
                listener.onCloseRequested(MraidView.this);
            }
        });
        container.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    /** Tells the page that the container is ready, as the MRAID "ready" event. */
    public void notifyReady() {
        evaluateJavascript("window.dispatchEvent(new Event('ready'));", null);
    }

    public void trackDuration(int duration) {
        Logger.log("MraidView.trackDuration " + viewState + " " + duration);
    }

    public void stopAd() {
        stopLoading();
        onPause();
    }

    public void clearAd() {
        loadUrl("about:blank");
    }

    /** Stops the ad, takes the view out of its parent and frees the WebView. */
    public void releaseView() {
        stopAd();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        destroy();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility != VISIBLE && viewListener != null) {
            viewListener.onAdHidden();
        }
    }
}
