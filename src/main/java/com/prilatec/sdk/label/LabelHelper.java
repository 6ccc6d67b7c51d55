/*
 * Two label jobs. addLabel, also reached through applyLabel, adds a TextView showing the zone's
 * label to an ad view. trackShow and sendLabel both start an AdRequestTask for the label's network
 * entry with the network id and "1", without a listener.
 */
package com.prilatec.sdk.label;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilatec.sdk.AdLog;
import com.prilatec.sdk.interstitial.BaseInterstitial;
import com.prilatec.sdk.request.AdRequestTask;
import com.prilatec.sdk.reward.BaseReward;

/** Puts the zone's label on ad views and reports shows to the mediation server. */
public class LabelHelper {
	public static void applyLabel(AdLabel label, ViewGroup view, String networkId) {
		addLabel(label, view, networkId);
	}

	public static void addLabel(AdLabel label, ViewGroup view, String networkId) {
		// Null or empty label text adds nothing and logs nothing.
		if (TextUtils.isEmpty(label.getText()))
			return;
		TextView text = new TextView(view.getContext());
		text.setText(label.getText());
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
		text.setTextColor(Color.WHITE);
		// ARGB colour: alpha 0x80 gives a half-transparent black behind the white text.
		text.setBackgroundColor(0x80000000);
		view.addView(text);
		AdLog.log(networkId, "label " + label.getText());
	}

	public static void trackShow(AdLabel label, BaseInterstitial interstitial, String networkId) {
		report(label, networkId);
	}

	public static void sendLabel(AdLabel label, BaseReward reward, String networkId) {
		report(label, networkId);
	}

	private static void report(AdLabel label, String networkId) {
		new AdRequestTask(label.getConfig(), networkId, "1", null).execute();
	}
}
