/*
 * On API 23 and later, checks for mobile networks by scanning every network the
 * ConnectivityManager currently knows instead of querying fixed network types, and takes its other
 * queries from the default provider.
 */
package com.garnenex.common.provider;

import android.annotation.TargetApi;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

final class Api23MobileNetworkInfoProvider extends DefaultMobileNetworkInfoProvider {

	Api23MobileNetworkInfoProvider(ConnectivityManager connManager, TelephonyManager telManager) {
		super(connManager, telManager);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.M)
	public final boolean isMobileNetworkEnabled() {
		if (connectivityManager != null) {
			for (Network network : connectivityManager.getAllNetworks()) {
				NetworkInfo info = connectivityManager.getNetworkInfo(network);
				// Mobile and WiMAX both count, and the first such network that is available and
				// connected or connecting ends the scan with true.
				boolean isMobile = info != null && (info.getType() == ConnectivityManager.TYPE_MOBILE || info.getType() == ConnectivityManager.TYPE_WIMAX);
				if (isMobile && info.isAvailable() && info.isConnectedOrConnecting()) {
					return true;
				}
			}
		}
		return false;
	}
}
