/*
 * Instance wrapper around the static Uri.parse, letting callers receive parsing through injection.
 */
package com.minonia.mockable.android.net;

import android.net.Uri;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UriUtils {
	@Inject
	public UriUtils() {}

	public Uri parse(String uriString) {
		return Uri.parse(uriString);
	}
}
