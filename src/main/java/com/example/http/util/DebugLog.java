/*
 * Writes a message to Android's error log under the tag OkHttp, only while the static enabled flag
 * is true.
 */
package com.example.http.util;

import android.util.Log;

public class DebugLog {
	private static boolean enabled = false;
	
	public static void logError(String message) {
		if(DebugLog.enabled) {
			Log.e("OkHttp", message);
		}
	}
}
