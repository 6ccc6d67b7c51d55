/*
 * Stand-in for the OM SDK's session context (obfuscated as com.f.a.a.a.b.d, SDK not served here):
 * native (partner, OM script, verification resources, reference data) or WebView (partner, view, data).
 */
package com.f.a.a.a.b;

import android.webkit.WebView;

import java.util.List;

public class d {
    private final g partner;
    private final int resourceCount;

    private d(g partner, int resourceCount) {
        this.partner = partner;
        this.resourceCount = resourceCount;
    }

    public static d a(g partner, String omidScript, List<h> resources, String customReferenceData) {
        if (partner == null || omidScript == null || omidScript.isEmpty() || resources == null) {
            throw new IllegalArgumentException("Partner, OM script and resources are required");
        }
        return new d(partner, resources.size());
    }

    public static d a(g partner, WebView webView, String customReferenceData) {
        if (partner == null || webView == null) {
            throw new IllegalArgumentException("Partner and WebView are required");
        }
        return new d(partner, 0);
    }

    @Override
    public String toString() {
        return partner + " resources=" + resourceCount;
    }
}
