package me.garrorio.rainymood.util;

import android.util.Log;

/**
 * Writes the library's log lines through android.util.Log
 * 
 */
public final class L {

	/**
	 * Logs a debug message
	 * @param tag log tag
	 * @param msg message
	 */
	public static void d(String tag, String msg) {
		// Every level is passed on; nothing here filters or shortens messages.
		Log.d(tag, msg);
	}

	/**
	 * Logs an info message
	 * @param tag log tag
	 * @param msg message
	 */
	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	/**
	 * Logs a warning
	 * @param tag log tag
	 * @param msg message
	 */
	public static void w(String tag, String msg) {
		Log.w(tag, msg);
	}

	/**
	 * Logs an error
	 * @param tag log tag
	 * @param msg message
	 */
	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
