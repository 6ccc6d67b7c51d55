package com.garleno.sdk.vast;

import com.garleno.sdk.core.AdUnit;

public interface VastListener {
    void onComplete();

    void onError(Exception e, AdUnit adUnit);
}
