package com.gardania.mediaextractor.utils;

import android.util.Base64;

/**
 * Turns image bytes into text for the JSON backup files and back, as Base64 without line breaks.
 */
public class ImageCodec {

	public static String encode(byte[] image) {
		return Base64.encodeToString(image, Base64.NO_WRAP);
	}

	public static byte[] decode(String text) {
		return Base64.decode(text, Base64.DEFAULT);
	}
}
