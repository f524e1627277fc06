/*
 * Declares the mobile-data queries and a factory that picks the implementation by platform level.
 * create looks up both system services through the application context and hands them, possibly
 * null, to the chosen provider.
 */
package com.garnenex.common.provider;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.TelephonyManager;

public interface MobileNetworkInfoProvider {

	public class Factory {

		private Factory() {
		}

		public static MobileNetworkInfoProvider create(Context context) {
			Context appContext = context.getApplicationContext();
			ConnectivityManager connManager = (ConnectivityManager)appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			TelephonyManager telManager = (TelephonyManager)appContext.getSystemService(Context.TELEPHONY_SERVICE);
			// API 23 (M) and above get the provider that walks all networks, and older releases
			// use the default per-type lookups.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
				return new Api23MobileNetworkInfoProvider(connManager, telManager);
			} else {
				return new DefaultMobileNetworkInfoProvider(connManager, telManager);
			}
		}
	}

	public String getActiveMobileNetworkType();

	public boolean isCapableOfMobileDataConnection();

	public boolean isMobileDataEnabled();

	public boolean isMobileNetworkEnabled();
}
