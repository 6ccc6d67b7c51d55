package com.prilatec.sdk;

import android.content.Context;
import android.webkit.WebView;

/** WebView for script-driven ads: JavaScript on. */
public class AdWebView extends WebView {
	public AdWebView(Context context) {
		super(context);
		getSettings().setJavaScriptEnabled(true);
	}
}
