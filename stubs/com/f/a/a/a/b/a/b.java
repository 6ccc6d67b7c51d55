/*
 * Stand-in for the OM SDK's video properties (obfuscated as com.f.a.a.a.b.a.b, SDK not served here):
 * a(skipOffset, autoPlay, position) for skippable and a(autoPlay, position) for other videos.
 */
package com.f.a.a.a.b.a;

public class b {
    private final Integer skipOffset;
    private final boolean autoPlay;
    private final a_2 position;

    private b(Integer skipOffset, boolean autoPlay, a_2 position) {
        this.skipOffset = skipOffset;
        this.autoPlay = autoPlay;
        this.position = position;
    }

    public static b a(int skipOffset, boolean autoPlay, a_2 position) {
        return new b(skipOffset, autoPlay, position);
    }

    public static b a(boolean autoPlay, a_2 position) {
        return new b(null, autoPlay, position);
    }

    @Override
    public String toString() {
        return "skipOffset=" + skipOffset + " autoPlay=" + autoPlay + " position=" + position;
    }
}
