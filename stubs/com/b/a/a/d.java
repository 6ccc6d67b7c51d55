/*
 * Stand-in for the networking library's error (obfuscated as com.b.a.a.d, library not served here):
 * a() the request, b() the cause, c() the HTTP status (0 when no response came).
 */
package com.b.a.a;

public class d {
    private final c request;
    private final Throwable cause;
    private final int status;

    public d(c request, Throwable cause, int status) {
        this.request = request;
        this.cause = cause;
        this.status = status;
    }

    public c a() {
        return request;
    }

    public Throwable b() {
        return cause;
    }

    public int c() {
        return status;
    }
}
