/*
 * Stand-in for the OM SDK's ad events (obfuscated as com.f.a.a.a.b.a_2, SDK not served here):
 * a(session) creates them, a() reports the impression.
 */
package com.f.a.a.a.b;

public class a_2 {
    private final b session;

    private a_2(b session) {
        this.session = session;
    }

    public static a_2 a(b session) {
        if (session == null) {
            throw new IllegalArgumentException("Session is required");
        }
        return new a_2(session);
    }

    public void a() {
        session.record("impression");
    }
}
