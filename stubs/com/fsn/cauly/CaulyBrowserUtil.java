// Stand-in for Cauly's CaulyBrowserUtil: opens an ad's link with the framework's ACTION_VIEW.
package com.fsn.cauly;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CaulyBrowserUtil {
	public static void openBrowser(Context context, String url) {
		if (url == null) return;
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
