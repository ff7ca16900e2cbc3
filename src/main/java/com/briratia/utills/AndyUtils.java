/*
 * Static helpers shared by the screens: a network check, a short toast, and one progress dialog.
 * The dialog is held in a static field, so a screen can show it and its handler can later remove
 * it.
 */
package com.briratia.utills;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class AndyUtils {

	/** The one progress dialog shown, or null. */
	private static ProgressDialog progressDialog;

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when there is no network, so it is checked before
		// isConnected.
		return networkInfo != null && networkInfo.isConnected();
	}

	public static void showToast(String msg, Context context) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shows a progress dialog in place of the one shown before, if any.
	 */
	public static void showSimpleProgressDialog(Context context) {
		removeSimpleProgressDialog();
		progressDialog = ProgressDialog.show(context, "", "Loading...", true, false);
	}

	public static void removeSimpleProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		// Set to null even when the dialog had already closed, so a later remove does nothing.
		progressDialog = null;
	}
}
