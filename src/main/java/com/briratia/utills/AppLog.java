/*
 * Sends info messages and exception details to the Android log, but only while isDebug is true.
 */
package com.briratia.utills;

import android.util.Log;

public class AppLog {

	public static final boolean isDebug = true;
	
	public static final void Log(final String tag, final String msg) {
		if (!isDebug)
			return;

		// Prefixing an empty string writes a null message as the text null.
		Log.i(tag, "" + msg);
	}
	
	public static final void handleException(final String tag, final Exception exception) {
		if (!isDebug)
			return;
		
		if (exception != null) {
			Log.d(tag, "" + exception.getMessage());
			exception.printStackTrace();
		}
	}
}
