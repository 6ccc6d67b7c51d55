/*
 * Ad kinds that AdBase reports from getAdType; VIDEO is the only one.
 */
package com.garleno.sdk;

public enum AdType {
    VIDEO
}
