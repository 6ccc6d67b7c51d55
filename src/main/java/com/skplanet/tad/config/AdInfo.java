package com.skplanet.tad.config;

import java.io.Serializable;

/**
 * The ad being shown, handed from InterstitialDialog to its MraidView.
 */
public class AdInfo implements Serializable {
}
