/*
 * Stand-in for the OM SDK's verification script resource (obfuscated as com.f.a.a.a.b.h, SDK not
 * served here): a(vendorKey, url[, params]); b() the URL, c() the params (null when none).
 */
package com.f.a.a.a.b;

import java.net.URL;

public class h {
    private final URL url;
    private final String params;

    private h(URL url, String params) {
        this.url = url;
        this.params = params;
    }

    public static h a(String vendorKey, URL url) {
        return new h(url, null);
    }

    public static h a(String vendorKey, URL url, String params) {
        if (vendorKey == null || vendorKey.isEmpty()) {
            throw new IllegalArgumentException("A vendor key is required with parameters");
        }
        return new h(url, params);
    }

    public URL b() {
        return url;
    }

    public String c() {
        return params;
    }
}
