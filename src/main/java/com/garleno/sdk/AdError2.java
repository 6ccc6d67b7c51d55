package com.garleno.sdk;

/**
 * Error codes handed to AdListener2's failure callbacks.
 */
public enum AdError2 {
    InvalidPlacement,
    AdNotReady
}
