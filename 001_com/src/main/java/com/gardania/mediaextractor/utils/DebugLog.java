package com.gardania.mediaextractor.utils;

/**
 * The Class DebugLog.
 */

public class DebugLog {

	private static boolean enabled = true;

	/**
	 * @param tag
	 *            The tag.
	 * @param msg
	 *            The msg.
	 */
	public static void logVerbose(String tag, String msg) {
		// A null tag or msg becomes the text "null". Neither method throws.
		if (enabled) {
			// Builds the log text; nothing is written.
			String tagText = "" + tag;
			String msgText = "" + msg;
		}

	}

	/**
	 * @param tag
	 *            The tag.
	 * @param msg
	 *            The msg.
	 */
	public static void logDebug(String tag, String msg) {
		if (enabled) {
			// Builds the log text; nothing is written.
			String tagText = "" + tag;
			String msgText = "" + msg;
		}

	}

}
