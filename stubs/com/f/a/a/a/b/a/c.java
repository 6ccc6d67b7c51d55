/*
 * Stand-in for the OM SDK's media events (obfuscated as com.f.a.a.a.b.a.c, SDK not served here):
 * a(session) creates them; a(duration, volume) start, a() first quartile, b() midpoint, c() third
 * quartile, d() complete, e() pause, f() resume, g() skipped, a(volume) volume change, a(b) loaded.
 */
package com.f.a.a.a.b.a;

public class c {
    private final com.f.a.a.a.b.b session;

    private c(com.f.a.a.a.b.b session) {
        this.session = session;
    }

    public static c a(com.f.a.a.a.b.b session) {
        if (session == null) {
            throw new IllegalArgumentException("Session is required");
        }
        return new c(session);
    }

    public void a(float duration, float volume) {
        if (duration <= 0) {
            throw new IllegalArgumentException("Invalid duration: " + duration);
        }
        session.record("start duration=" + duration + " volume=" + checkVolume(volume));
    }

    public void a() {
        session.record("firstQuartile");
    }

    public void b() {
        session.record("midpoint");
    }

    public void c() {
        session.record("thirdQuartile");
    }

    public void d() {
        session.record("complete");
    }

    public void e() {
        session.record("pause");
    }

    public void f() {
        session.record("resume");
    }

    public void g() {
        session.record("skipped");
    }

    public void a(float volume) {
        session.record("volumeChange volume=" + checkVolume(volume));
    }

    public void a(b properties) {
        session.record("loaded " + properties);
    }

    private static float checkVolume(float volume) {
        if (volume < 0 || volume > 1) {
            throw new IllegalArgumentException("Invalid volume: " + volume);
        }
        return volume;
    }
}
