/*
 * Callback reporting that work finished or failed, with the exception and the related ad unit.
 */
package com.garleno.sdk.vast;

import com.garleno.sdk.utils.AdUnit;

public interface VastListener {
    void onComplete();

    void onError(Exception e, AdUnit adUnit);
}
