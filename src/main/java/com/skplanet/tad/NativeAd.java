package com.skplanet.tad;

/**
 * A loaded native ad, handed to AdNativeListener.onAdLoaded.
 */
public class NativeAd {
}
