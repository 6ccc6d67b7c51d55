package com.prilatec.sdk.nativead;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prilatec.sdk.AdLog;

/** The caller's slot for a native ad's main image; init() puts a fresh ImageView in it. */
public class CustomNativeImageView extends FrameLayout {
	private ImageView imageView;

	public CustomNativeImageView(Context context) {
		super(context);
	}

	public void init(String networkId) {
		removeAllViews();
		imageView = new ImageView(getContext());
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		AdLog.log(networkId, "image view ready");
	}

	public ImageView getImageView() {
		return imageView;
	}
}
