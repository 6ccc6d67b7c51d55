/*
 * Native ad slot that acts as its Waterfall's host. setViews stores the caller's views and start
 * hands them to whichever adapter matches the entry's adapter id, so setViews must run before load
 * or the adapters receive nulls. Adapters report through loadSuccess and loadFailed. loadFailed
 * removes this FrameLayout's own children, not the caller's container, and asks the waterfall for
 * the next entry; failed reaches the listener once none are left.
 */
package com.prilatec.sdk.nativead;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilatec.sdk.AdConfig;
import com.prilatec.sdk.AdLog;
import com.prilatec.sdk.Waterfall;
import com.prilatec.sdk.adview.AdViewListener;
import com.prilatec.sdk.label.AdLabel;

/** Native ad slot: loads its zone's networks in order into the caller's views (setViews). */
public class BaseNativeAd extends FrameLayout implements Waterfall.Host {
	private final Waterfall waterfall;
	private AdViewListener listener;
	private ViewGroup container, adChoice;
	private CustomNativeIconView icon;
	private CustomNativeImageView image;
	private TextView title, body;
	private Button cta;

	public BaseNativeAd(Context context) {
		super(context);
		waterfall = new Waterfall(context, this);
	}

	public void setAdInfo(String zoneId) {
		waterfall.setZoneId(zoneId);
	}

	public void setAdViewListener(AdViewListener listener) {
		this.listener = listener;
	}

	public void setViews(ViewGroup container, CustomNativeIconView icon, TextView title, TextView body,
			CustomNativeImageView image, ViewGroup adChoice, Button cta) {
		this.container = container;
		this.icon = icon;
		this.title = title;
		this.body = body;
		this.image = image;
		this.adChoice = adChoice;
		this.cta = cta;
	}

	public void load() {
		removeAllViews();
		waterfall.load();
	}

	@Override
	public boolean start(AdConfig network, AdLabel label) {
		// String.valueOf maps a null id to "null", which matches no case.
		switch (String.valueOf(network.getAdapterId())) {
			case "5d0d57c2-11db-4ef1-b6b7-ae0fca302a63":
				new NativeCauly().loadNativeAd(this, network, container, icon, title, body, image, label);
				return true;
			case "ae03975d-720c-499e-b460-22c49a4202c3":
				// Only this adapter also receives the adChoice group and the call-to-action
				// button.
				new NativeCriteo().loadNativeAd(this, network, container, icon, title, body, image, adChoice, cta, label);
				return true;
		}
		return false;
	}

	@Override
	public void failed() {
		listener.onFailedAd();
	}

	public void loadSuccess() {
		listener.onLoadAd();
	}

	public void loadFailed(String networkId) {
		AdLog.log(networkId, "native failed");
		removeAllViews();
		waterfall.loadNext();
	}
}
