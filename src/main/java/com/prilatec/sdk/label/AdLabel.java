package com.prilatec.sdk.label;

import com.prilatec.sdk.AdConfig;

/** The zone's label text and the network entry being loaded with it. */
public class AdLabel {
	private final String text;
	private final AdConfig config;

	public AdLabel(String text, AdConfig config) {
		this.text = text;
		this.config = config;
	}

	public String getText() { return text; }
	public AdConfig getConfig() { return config; }
}
