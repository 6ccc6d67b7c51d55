package com.prilatec.sdk.nativead;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prilatec.sdk.AdLog;

/** The caller's slot for a native ad's icon; init() puts a fresh ImageView in it. */
public class CustomNativeIconView extends FrameLayout {
	private ImageView iconView;

	public CustomNativeIconView(Context context) {
		super(context);
	}

	public void init(String networkId) {
		removeAllViews();
		iconView = new ImageView(getContext());
		iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		addView(iconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		AdLog.log(networkId, "icon view ready");
	}

	public ImageView getIconView() {
		return iconView;
	}
}
