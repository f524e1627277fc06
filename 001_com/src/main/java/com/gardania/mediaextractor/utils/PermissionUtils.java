package com.gardania.mediaextractor.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Telephony;

/**
 * Whether this app may write to the SMS and MMS store, as MmsProvider checks before a restore.
 */
public class PermissionUtils {

	/**
	 * True when this app is the default SMS app, the one the system lets write messages.
	 */
	public static boolean hasPermission(Context context) {
		return context.getPackageName().equals(Telephony.Sms.getDefaultSmsPackage(context));
	}

	/**
	 * With fallback set, a granted WRITE_SMS permission is accepted as well.
	 */
	public static boolean hasPermission(Context context, boolean fallback) {
		if (hasPermission(context)) {
			return true;
		}
		return fallback && context.checkCallingOrSelfPermission("android.permission.WRITE_SMS")
				== PackageManager.PERMISSION_GRANTED;
	}
}
