/*
 * Stand-in for the support library's ContextCompat (obfuscated as android.support.v4.a.b, not served here):
 * b(Context, String) is the permission check, handed on to the framework.
 */
package android.support.v4.a;

import android.content.Context;

public class b {
    public static int b(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
