/*
 * Stand-in for the networking library's request (obfuscated; the callers only reach it through
 * d.a() and f.a(), so its name here is c): k() is the URL.
 */
package com.b.a.a;

public class c {
    private final String url;

    public c(String url) {
        this.url = url;
    }

    public String k() {
        return url;
    }
}
