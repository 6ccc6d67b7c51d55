/*
 * log() writes at info level and debug() at debug level, both under one fixed tag.
 */
package com.skplanet.tad.common;

import android.util.Log;

/**
 * T Ad SDK log output.
 */
public class Logger {
	private static final String TAG = "TAd";

	public static void log(String msg) {
		Log.i(TAG, msg);
	}

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}
}
