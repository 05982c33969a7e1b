/*
 * Logs debug, warning and error messages through android.util.Log, each tagged with the LogModule
 * constant's name. The exception variant logs only toString, with no stack trace.
 */
package co.calbezo.main.utils;

import android.util.Log;

import co.calbezo.main.enums.LogModule;

/**
 * Simplify Android Log.d/Log.e away into an enum.
 */
public class PadLog {
	public static void debug(LogModule c, String s) {
		Log.d(c.name(), s);
	}

	public static void error(LogModule c, String s) {
		Log.e(c.name(), s);
	}

	public static void warn(LogModule c, String s) {
		Log.w(c.name(), s);
	}

	public static void error(LogModule c, Exception e) {
		Log.e(c.name(), e.toString());
	}
}
