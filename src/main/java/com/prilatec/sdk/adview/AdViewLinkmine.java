/*
 * Shows an ad by loading a script tag into an in-app WebView, then reads the rendered body HTML
 * back to decide whether the ad loaded. When a page finishes, the body is fetched through the
 * JavaScript bridge named "Android" below KitKat, or through evaluateJavascript on KitKat and
 * later. Both paths test for the same fixed Korean message, then call loadFailed, or call
 * loadSuccess, apply the label and start an AdRequestTask. Link taps are routed by URL scheme to
 * external activities and reported as clicks. The fields that loadAdview sets are read later by
 * these callbacks.
 */
package com.prilatec.sdk.adview;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prilatec.sdk.AdConfig;
import com.prilatec.sdk.AdLog;
import com.prilatec.sdk.AdWebView;
import com.prilatec.sdk.request.AdRequestTask;
import com.prilatec.sdk.label.AdLabel;
import com.prilatec.sdk.label.LabelHelper;

import java.net.URISyntaxException;

public class AdViewLinkmine
{
	private BaseAdView baseAdView;
	private WebView webView;

	private AdConfig adInfo;
	private AdLabel labelInfo;
	/**
	 * Holds the body HTML last read back from the page. Both the bridge method and the
	 * evaluateJavascript callback write it.
	 */
	private String html = "";

	public AdViewLinkmine() {
	}

	/**
	 * Returns the container baseAdView itself rather than the WebView.
	 */
	public View loadAdview(BaseAdView worker, AdConfig config, AdLabel labelInfo) {
		baseAdView = worker;
		adInfo = config;
		this.labelInfo = labelInfo;

		String genId = "bd59aee9-8878-11e7-8214-02c31b446301";

		try {
			webView = new AdWebView(worker.getContext());
			webView.setWebViewClient(new MyWebViewClient());
			// Registered under "Android", the name that the pre-KitKat script in onPageFinished
			// calls as window.Android.getHtml.
			webView.addJavascriptInterface(new MyJavascriptInterface(), "Android");

			// javascript 사용하여 request작업

			String adType;
			// Size "300x250" requests type "D"; every other size requests "A1".
			if(config.getAdSize().equals("300x250"))
				adType = "D";
			else
				adType = "A1";

			// The script tag is the whole page. For size 300x250 and unit id X, the src ends in
			// app_code=X&type=D.
			String script = "<script src=\"https://api.linkmine.co.kr/script.proc?app_code="+config.getAdUnitId()+"&type="+adType+"\"></script>";
			webView.loadData(script, "text/html", null);

			baseAdView.addView(webView);

		} catch (Exception e) {
			AdLog.log(genId, "Exception loadAdview : " + e.toString());
			baseAdView.loadFailed(genId);
		}

		return baseAdView;
	}


	private class MyWebViewClient extends WebViewClient
	{
		@TargetApi(android.os.Build.VERSION_CODES.KITKAT)
		@Override
		public void onPageFinished(WebView view, String url) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				view.loadUrl("javascript:window.Android.getHtml(document.getElementsByTagName('body')[0].innerHTML);");
			} else {
				// evaluateJavascript returns the value as a JSON-encoded string, so the loop below
				// undoes its escapes before the text is checked.
				view.evaluateJavascript("document.getElementsByTagName('body')[0].innerHTML", new ValueCallback<String>() {
					@Override
					public void onReceiveValue(String s) {
						StringBuilder out = new StringBuilder();

						int len = s.length();
						for (int i = 0; i < len; i++) {
							char ch = s.charAt(i);
							if (ch == '\\' && s.charAt(i + 1) == 'u') {
								out.append((char) Integer.parseInt(s.substring(i + 2, i + 6), 16));
								i += 5;
							} else if (ch == '\\') {
								out.append(ch).append(s.charAt(++i));
							} else {
								out.append(ch);
							}
						}

						html = out.toString();
						// A body that contains this fixed Korean message, which states that the
						// partner code is not live, is treated as a failed load. Any other body
						// counts as success.
						if (html.contains("라이브 중인 파트너 코드가 아닙니다.")) {
							AdLog.log("bd59aee9-8878-11e7-8214-02c31b446301", "loadFailed()");
							baseAdView.loadFailed("bd59aee9-8878-11e7-8214-02c31b446301");
						} else {
							baseAdView.loadSuccess();
							AdLog.log("bd59aee9-8878-11e7-8214-02c31b446301", "loadSuccess()");
							LabelHelper.applyLabel(labelInfo, baseAdView, "bd59aee9-8878-11e7-8214-02c31b446301");
							new AdRequestTask(adInfo, "bd59aee9-8878-11e7-8214-02c31b446301", "1", null).execute();
						}
					}
				});
			}

			view.invalidate();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url != null && url.startsWith("intent:")) {
				try {
					Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
					Intent marketIntent = new Intent(Intent.ACTION_VIEW);
					marketIntent.setData(Uri.parse("market://details?id=" + intent.getPackage()));
					view.getContext().startActivity(marketIntent);
					baseAdView.loadClicked();

					// Returning true stops the WebView from loading the link itself.
					return true;
				} catch (Exception e) {
					AdLog.log("bd59aee9-8878-11e7-8214-02c31b446301", "intent err " + e.getMessage());
				}

			} else if (url != null && url.startsWith("market://")) {
				try {
					// Market, http(s) and tstore links are parsed as intents and limited to
					// browsable activities. To do that, the code adds CATEGORY_BROWSABLE, clears
					// any explicit component and, on API 15 and later, clears the selector, then
					// starts the intent outside the WebView.
					Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
					if (intent != null) {
						// only let the link open browsable activities
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						intent.setComponent(null);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
							intent.setSelector(null);
						view.getContext().startActivity(intent);
					}
					baseAdView.loadClicked();

					return true;
				} catch (URISyntaxException | ActivityNotFoundException e) {
					AdLog.log("bd59aee9-8878-11e7-8214-02c31b446301", "market err " + e.getMessage());
				}
			} else if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
				try {
					Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
					if (intent != null) {
						// only let the link open browsable activities
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						intent.setComponent(null);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
							intent.setSelector(null);
						view.getContext().startActivity(intent);
					}
					baseAdView.loadClicked();

					return true;
				} catch (URISyntaxException | ActivityNotFoundException e) {
					AdLog.log("bd59aee9-8878-11e7-8214-02c31b446301", "http err " + e.getMessage());
				}
			} else if (url != null && url.startsWith("tstore://")) {
				try {
					Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
					if (intent != null) {
						// only let the link open browsable activities
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						intent.setComponent(null);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
							intent.setSelector(null);
						view.getContext().startActivity(intent);
					}
					baseAdView.loadClicked();

					return true;
				} catch (URISyntaxException | ActivityNotFoundException e) {
					AdLog.log("bd59aee9-8878-11e7-8214-02c31b446301", "tstore err " + e.getMessage());
				}
			}

			// tell the webView to load the url
			baseAdView.loadClicked();
			// This point is reached for a null url, for any other scheme, and when a branch above
			// threw. The click has been reported and the page loads in this same WebView.
			view.loadUrl(url);

			return false;
		}
	}

	private class MyJavascriptInterface
	{
		@JavascriptInterface
		public void getHtml(String html) {
			AdLog.log("bd59aee9-8878-11e7-8214-02c31b446301", html);

			AdViewLinkmine.this.html = html;

			// html값이 비정상적일 때
			if (AdViewLinkmine.this.html.contains("라이브 중인 파트너 코드가 아닙니다.")) {
				AdLog.log("bd59aee9-8878-11e7-8214-02c31b446301", "loadFailed()");
				baseAdView.loadFailed("bd59aee9-8878-11e7-8214-02c31b446301");
			} else {
				AdLog.log("bd59aee9-8878-11e7-8214-02c31b446301", "loadSuccess()");

				// 라벨표시 기능
				LabelHelper.applyLabel(labelInfo, baseAdView, "bd59aee9-8878-11e7-8214-02c31b446301");
				baseAdView.loadSuccess();

				new AdRequestTask(adInfo, "bd59aee9-8878-11e7-8214-02c31b446301", "1", null).execute();
			}
		}
	}
}
