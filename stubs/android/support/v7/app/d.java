/*
 * Stand-in for the support library's AppCompatActivity (obfuscated as android.support.v7.app.d, not served
 * here): a plain Activity (NativeCriteo extends it).
 */
package android.support.v7.app;

import android.app.Activity;

public class d extends Activity {
}
