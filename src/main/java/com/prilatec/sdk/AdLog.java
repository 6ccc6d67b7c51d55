/*
 * Debug-logs under one fixed tag, with each message prefixed by its id.
 */
package com.prilatec.sdk;

import android.util.Log;

public class AdLog {
	public static void log(String id, String msg) {
		Log.d("prilatec", id + " : " + msg);
	}
}
