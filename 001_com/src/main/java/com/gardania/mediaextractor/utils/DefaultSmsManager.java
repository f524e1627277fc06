/*
 * Switches the default SMS role to this app and back. changeDefaultSmsApp enables SmsReceiver and
 * saves the current default package in a static and in shared preferences under
 * originalMessagingApp. It then sets restorePending and starts the system change-default request
 * with request code LEVEL_1. restoreDefaultSmsApp later consumes restorePending under a lock and,
 * only while this app still holds the role, asks to hand it back to the saved package with LEVEL_2
 * or LEVEL_3. isDefaultSmsApp caches this app's package name, which both requests use.
 */
package com.gardania.mediaextractor.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Telephony;

import com.gardania.mediaextractor.constants.SecurityType;

/**
 * The Class DefaultSmsManager - SMS application to provide access to backing up
 * SMS.
 */
@SuppressLint("NewApi")
public class DefaultSmsManager {

	static String originalApp = null;
	static String ownPackage = null;
	static Object lock = new Object();
	public static boolean restorePending = false;

	/**
	 * Register this app as default SMS app.
	 * 
	 * @param activity
	 *            the activity
	 * @return true if the change of the default was requested, false if this
	 *         app is already the default.
	 */
	public static boolean changeDefaultSmsApp(Activity activity) {
		if (!isDefaultSmsApp(activity.getApplicationContext())) {
			PackageManager packageManager = activity.getPackageManager();
			ComponentName componentName = new ComponentName(activity,
					SmsReceiver.class);
			packageManager.setComponentEnabledSetting(componentName,
					PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
					PackageManager.DONT_KILL_APP);

			originalApp = Telephony.Sms.getDefaultSmsPackage(activity
					.getApplicationContext());
			PreferenceManager.getDefaultSharedPreferences(
					activity.getApplicationContext())
					.edit()
					.putString("originalMessagingApp", originalApp)
					.commit();

			final Intent intent = new Intent(
					Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
			// On API 19 and above, the isDefaultSmsApp call above has already set ownPackage
			// before this line runs.
			intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME,
					ownPackage);

			restorePending = true;

			activity.startActivityForResult(intent,
					SecurityType.LEVEL_1);

			return true;
		}
		return false;
	}

	/**
	 * Revert to earlier default SMS app.
	 * 
	 * @param activity
	 *            the activity
	 * @return true, if successful
	 */
	public static boolean restoreDefaultSmsApp(Activity activity, boolean reset) {
		String restoreText = "called retore, original default app is " + originalApp;

		// The static is null when changeDefaultSmsApp has not run in this process. The preference
		// is read instead, falling back to com.android.mms.
		if (originalApp == null) {
			SharedPreferences settings = PreferenceManager
					.getDefaultSharedPreferences(activity
							.getApplicationContext());
			originalApp = settings.getString(
					"originalMessagingApp", "com.android.mms");
		}

		boolean needToPromptForRestore = false;

		// Test-and-clear under the lock lets only one caller act on a pending restore, so
		// concurrent calls cannot both launch the prompt.
		synchronized (lock) {
			if (restorePending) {
				restorePending = false;
				needToPromptForRestore = true;
			}
		}

		String promptText = "out of synchronized code, needtopromptforrestore is "
				+ needToPromptForRestore;

		if (needToPromptForRestore
				&& isDefaultSmsApp(activity.getApplicationContext())) {
			final Intent intent = new Intent(
					Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
			intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME,
					originalApp);
			// reset selects LEVEL_3 over LEVEL_2 as the request code, so the result can be told
			// apart by that code.
			if (reset) {
				activity.startActivityForResult(intent, SecurityType.LEVEL_3);
			} else {
				activity.startActivityForResult(intent, SecurityType.LEVEL_2);
			}

			return true;
		}

		return false;
	}

	@SuppressLint("NewApi")
	public static boolean isDefaultSmsApp(Context ctx) {
		// Returns false below API 19.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			return false;
		}

		String appName = Telephony.Sms.getDefaultSmsPackage(ctx);

		// When no default SMS app is set, this reports true, so restoreDefaultSmsApp will still
		// prompt if a restore is pending.
		if (appName == null) {
			// no default sms app
			return true;
		}

		String v = "current default app is " + appName;

		if (ownPackage == null) {
			ownPackage = ctx.getPackageName();

		}

		// The comparison ignores case.
		return appName.equalsIgnoreCase(ownPackage);
	}
}
