// Stand-in for the analytics SDK: nothing is sent anywhere; in debug mode each call is logged.
package com.dataeye;

import android.content.Context;
import android.util.Log;

public class DCAgent {
	private static boolean debug;

	public static void setDebugMode(boolean debugMode) {
		debug = debugMode;
	}

	public static void setReportMode(int mode) {
		log("reportMode " + mode);
	}

	public static void onResume(Context context) {
		log("onResume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		log("onPause " + context.getClass().getName());
	}

	private static void log(String msg) {
		if (debug) {
			Log.i("DCAgent", msg);
		}
	}
}
