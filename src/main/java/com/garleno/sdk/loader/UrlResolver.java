/*
 * Declares one operation mapping a URL string to an Android Uri.
 */
package com.garleno.sdk.loader;

import android.net.Uri;

public interface UrlResolver {

    public Uri resolve(String url);

}
