/*
 * Builds the template's child views in code and places each one relative to views added before it.
 * The loader then gets those views through the getters and fills them. Every getter returns null
 * until init() runs. Calling init() again replaces every view with a new one that has a new id.
 */
package com.prilatec.sdk.nativead;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilatec.sdk.AdLog;

/** Ready-made native layout: icon, title and body beside it, main image below, call-to-action button, ad-choice corner. */
public class CustomNativeTemplate extends RelativeLayout {
	private ImageView iconView, imageView;
	private TextView titleView, bodyView;
	private Button ctaBtn;
	private RelativeLayout adChoiceView;

	public CustomNativeTemplate(Context context) {
		super(context);
	}

	public void setBgColor(int color) {
		setBackgroundColor(color);
	}

	public void init(String networkId) {
		// Clearing first means a second init() does not stack a second set of views on the first.
		removeAllViews();
		Context c = getContext();
		// Sizes here are raw pixels. The icon has no rules, so it sits at the top left.
		iconView = add(new ImageView(c), 120, 120);
		// For boolean rules such as ALIGN_PARENT_RIGHT, the anchor value is TRUE, so these rules
		// still fit the (verb, anchor) pairs that add() expects.
		adChoiceView = add(new RelativeLayout(c), 40, 40, ALIGN_PARENT_RIGHT, TRUE);
		// The icon and ad-choice box must be added first so that getId() returns their generated
		// ids. The title then fits between them.
		titleView = add(new TextView(c), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				RIGHT_OF, iconView.getId(), LEFT_OF, adChoiceView.getId());
		bodyView = add(new TextView(c), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				RIGHT_OF, iconView.getId(), BELOW, titleView.getId());
		// The image spans the full width and is 300 px tall. It is anchored below the icon, not
		// below the body text.
		imageView = add(new ImageView(c), LayoutParams.MATCH_PARENT, 300, BELOW, iconView.getId());
		ctaBtn = add(new Button(c), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				BELOW, imageView.getId(), ALIGN_PARENT_RIGHT, TRUE);
		ctaBtn.setText("More");
		AdLog.log(networkId, "template ready");
	}

	/** Adds the view with a new id, the given size and RelativeLayout rules given as (verb, anchor) pairs. */
	private <T extends View> T add(T view, int width, int height, int... rules) {
		// The generated id is unique, so later rules can point at this view.
		view.setId(View.generateViewId());
		LayoutParams params = new LayoutParams(width, height);
		// Rules are read two at a time, so they must come in pairs; an odd count throws
		// ArrayIndexOutOfBoundsException. For example, (BELOW, 7, ALIGN_PARENT_RIGHT, TRUE) gives
		// addRule(BELOW, 7) and then addRule(ALIGN_PARENT_RIGHT, TRUE).
		for (int i = 0; i < rules.length; i += 2)
			params.addRule(rules[i], rules[i + 1]);
		addView(view, params);
		return view;
	}

	public TextView getTitleView() { return titleView; }
	public TextView getBodyView() { return bodyView; }
	public ImageView getIconView() { return iconView; }
	public ImageView getImageView() { return imageView; }
	public Button getCtaBtn() { return ctaBtn; }
	public RelativeLayout getAdChoiceView() { return adChoiceView; }
}
