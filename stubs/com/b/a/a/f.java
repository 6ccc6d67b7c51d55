/*
 * Stand-in for the networking library's response (obfuscated as com.b.a.a.f, library not served
 * here): a() the request, b() the body.
 */
package com.b.a.a;

public class f<T> {
    private final c request;
    private final T body;

    public f(c request, T body) {
        this.request = request;
        this.body = body;
    }

    public c a() {
        return request;
    }

    public T b() {
        return body;
    }
}
