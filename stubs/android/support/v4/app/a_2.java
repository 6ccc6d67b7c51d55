/*
 * Stand-in for the support library's ActivityCompat (obfuscated as android.support.v4.app.a_2, not served
 * here): a(Activity, String[], int) is the permission request, handed on to the framework.
 */
package android.support.v4.app;

import android.app.Activity;

public class a_2 {
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
