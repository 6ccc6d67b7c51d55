/*
 * Native ad slot that picks a loader from the adapter id of the config passed to start(), then
 * hands that loader the container and colours saved by setTemplate(). setTemplate() must run
 * first, because start() reads those fields; before that the container is null and every colour is
 * 0. The NativeCauly path takes only the background, title and body colours, while the
 * NativeCriteo path also takes the three call-to-action colours.
 */
package com.prilatec.sdk.nativead;

import android.content.Context;
import android.view.ViewGroup;

import com.prilatec.sdk.AdConfig;
import com.prilatec.sdk.label.AdLabel;

/** Native ad slot that builds its own template (CustomNativeTemplate) in the caller's container and colours. */
public class BaseNativeTemplateAd extends BaseNativeAd {
	private ViewGroup container;
	private int bgColor, titleColor, bodyColor, ctaColor, ctaTextColor, ctaCornerColor;

	public BaseNativeTemplateAd(Context context) {
		super(context);
	}

	public void setTemplate(ViewGroup container, int bgColor, int titleColor, int bodyColor, int ctaColor,
			int ctaTextColor, int ctaCornerColor) {
		this.container = container;
		this.bgColor = bgColor;
		this.titleColor = titleColor;
		this.bodyColor = bodyColor;
		this.ctaColor = ctaColor;
		this.ctaTextColor = ctaTextColor;
		this.ctaCornerColor = ctaCornerColor;
	}

	@Override
	public boolean start(AdConfig network, AdLabel label) {
		switch (String.valueOf(network.getAdapterId())) {
			case "5d0d57c2-11db-4ef1-b6b7-ae0fca302a63":
				new NativeCauly().loadNativeTemp(this, network, container, bgColor, titleColor, bodyColor, label);
				return true;
			case "ae03975d-720c-499e-b460-22c49a4202c3":
				new NativeCriteo().loadNativeTemp(this, network, container, bgColor, titleColor, bodyColor, ctaColor,
						ctaTextColor, ctaCornerColor, label);
				return true;
		}
		// Any adapter id other than the two cases starts nothing and reports false.
		return false;
	}
}
