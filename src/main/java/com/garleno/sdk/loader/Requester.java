/*
 * Declares one load operation taking a context, tracking event, ad unit, network retry count and
 * ad base.
 */
package com.garleno.sdk.loader;

import android.content.Context;

import com.garleno.sdk.utils.AdUnit;
import com.garleno.sdk.vast.AdBase;
import com.garleno.sdk.vast.TrackingEvent;

public interface Requester {

    public void load(final Context context, final TrackingEvent ev, final AdUnit adUnit, final int networkRetryCount, final AdBase adBase);

}
