/*
 * Stand-in for the OM SDK's session configuration (obfuscated as com.f.a.a.a.b.c, SDK not served
 * here): a(impression owner, video events owner, isolate verification scripts).
 */
package com.f.a.a.a.b;

public class c {
    private final f impressionOwner;
    private final f videoEventsOwner;

    private c(f impressionOwner, f videoEventsOwner) {
        this.impressionOwner = impressionOwner;
        this.videoEventsOwner = videoEventsOwner;
    }

    public static c a(f impressionOwner, f videoEventsOwner, boolean isolateVerificationScripts) {
        if (impressionOwner == null || impressionOwner == f.NONE) {
            throw new IllegalArgumentException("The impression needs an owner");
        }
        return new c(impressionOwner, videoEventsOwner);
    }

    @Override
    public String toString() {
        return "impression=" + impressionOwner + " video=" + videoEventsOwner;
    }
}
