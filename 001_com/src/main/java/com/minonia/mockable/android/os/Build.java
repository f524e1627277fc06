/*
 * isAndroid13OrLater is true when the running SDK_INT is at least TIRAMISU (API level 33).
 */
package com.minonia.mockable.android.os;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Build {
	public static boolean isAndroid13OrLater() {
		return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU; // Android 13
	}

	@Inject
	public Build() {
	}
}
