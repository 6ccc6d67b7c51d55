/*
 * Callback contract for an ad's lifecycle, keyed by ad id: load success or failure, show failure,
 * and the start and end of playback.
 */
package com.garleno.sdk.ads;

import com.garleno.sdk.AdError2;

public interface AdListener2 {

    public void onLoadSuccess(String adId);

    public void onLoadFailure(String adId, AdError2 errorCode, Exception internalError);

    public void onShowFailure(String adId, AdError2 errorCode, Exception internalError);

    public void onAdStarted(String adId);

    public void onAdEnded(String adId);
}
