/*
 * Screen orientation reported in device info; Gson writes the constant names as they are.
 */
package com.garleno.sdk.vast;

public enum Orientation {
    Portrait,
    Landscape
}
