/*
 * Answers questions about mobile data through a ConnectivityManager and a TelephonyManager, either
 * of which may be null, in which case the affected query returns false or "unknown". Two checks
 * call hidden ConnectivityManager methods by reflection. When reflection fails they report the
 * error to BugTracker and fall back to a public-API estimate. The fallback for isMobileDataEnabled
 * calls the overridable isMobileNetworkEnabled, so a subclass's version is used there too. The
 * telephony network type is turned into a short lowercase label.
 */
package com.garnenex.common.provider;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.garnenex.common.util.BugTracker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class DefaultMobileNetworkInfoProvider implements MobileNetworkInfoProvider {

	protected ConnectivityManager connectivityManager;
	protected TelephonyManager telephonyManager;

	DefaultMobileNetworkInfoProvider(ConnectivityManager connManager, TelephonyManager telManager) {
		connectivityManager = connManager;
		telephonyManager = telManager;
	}

	@Override
	public boolean isCapableOfMobileDataConnection() {
		boolean result = false;

		// With no ConnectivityManager the result stays false, and the SIM fallback is not tried
		// either.
		if (connectivityManager != null) {
			try {
				Method m;
				// getMethod finds only public methods, and Integer.TYPE matches an int parameter,
				// so the call made is isNetworkSupported(TYPE_MOBILE).
				m = ConnectivityManager.class.getMethod("isNetworkSupported", Integer.TYPE);
				m.setAccessible(true);
				result = (Boolean)m.invoke(connectivityManager, new Object[] { Integer.valueOf(ConnectivityManager.TYPE_MOBILE) });
			} catch (NoSuchMethodException e) {
				BugTracker.report("Error reflecting to determine if mobile data is supported", e);
				// A ready SIM stands in for mobile support when the hidden method can't be
				// reached, and with no TelephonyManager this gives false.
				result = isSimReady();
			} catch (IllegalAccessException e) {
				BugTracker.report("Error reflecting to determine if mobile data is supported", e);
				result = isSimReady();
			} catch (InvocationTargetException e) {
				BugTracker.report("Error reflecting to determine if mobile data is supported", e);
				result = isSimReady();
			}
		}

		return result;
	}

	private boolean isSimReady() {
		return telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	@Override
	public boolean isMobileDataEnabled() {
		boolean result = false;

		if (connectivityManager != null) {
			try {
				Method m;
				// getDeclaredMethod also finds non-public methods, which setAccessible then opens
				// for the call.
				m = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
				m.setAccessible(true);
				result = (Boolean)m.invoke(connectivityManager);
			} catch (NoSuchMethodException e) {
				BugTracker.report("Error reflecting to determine if mobile data is enabled", e);
				// Falls back to whether a mobile or WiMAX network is active, which shows
				// connectivity rather than the data setting itself.
				result = isMobileNetworkEnabled();
			} catch (IllegalAccessException e) {
				BugTracker.report("Error reflecting to determine if mobile data is enabled", e);
				result = isMobileNetworkEnabled();
			} catch (InvocationTargetException e) {
				BugTracker.report("Error reflecting to determine if mobile data is enabled", e);
				result = isMobileNetworkEnabled();
			}
		}

		return result;
	}

	@Override
	public boolean isMobileNetworkEnabled() {
		boolean result = false;

		if (connectivityManager != null) {
			NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wimaxInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
			// Either type being available and connected or connecting is enough, and a null
			// NetworkInfo counts as inactive.
			result = isNetworkInfoActive(mobileInfo) || isNetworkInfoActive(wimaxInfo);
		}

		return result;
	}

	private static boolean isNetworkInfoActive(NetworkInfo info) {
		return info != null && info.isAvailable() && info.isConnectedOrConnecting();
	}

	@Override
	public String getActiveMobileNetworkType() {
		// Stays "unknown" when a manager is missing, when there is no active network, or when the
		// telephony code matches no case below.
		String type = "unknown";

		if (connectivityManager != null && telephonyManager != null) {
			NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
			if (activeInfo != null) {
				// A WiMAX connection is labelled from ConnectivityManager alone, and every other
				// active type, Wi-Fi included, is labelled from the telephony network type.
				if (activeInfo.getType() == ConnectivityManager.TYPE_WIMAX) {
					type = "wimax";
				} else {
					int networkType = telephonyManager.getNetworkType();
					switch (networkType) {
						case TelephonyManager.NETWORK_TYPE_1xRTT:
							type = "1xrtt";
							break;
						case TelephonyManager.NETWORK_TYPE_CDMA:
							type = "cdma";
							break;
						case TelephonyManager.NETWORK_TYPE_EDGE:
							type = "edge";
							break;
						case TelephonyManager.NETWORK_TYPE_EVDO_0:
							type = "evdo0";
							break;
						case TelephonyManager.NETWORK_TYPE_EVDO_A:
							type = "evdoa";
							break;
						case TelephonyManager.NETWORK_TYPE_GPRS:
							type = "gprs";
							break;
						case TelephonyManager.NETWORK_TYPE_HSDPA:
							type = "hsdpa";
							break;
						case TelephonyManager.NETWORK_TYPE_HSPA:
							type = "hspa";
							break;
						case TelephonyManager.NETWORK_TYPE_HSUPA:
							type = "hsupa";
							break;
						case TelephonyManager.NETWORK_TYPE_UMTS:
							type = "umts";
							break;
						case TelephonyManager.NETWORK_TYPE_EHRPD:
							type = "ehrpd";
							break;
						case TelephonyManager.NETWORK_TYPE_EVDO_B:
							type = "evdob";
							break;
						case TelephonyManager.NETWORK_TYPE_HSPAP:
							type = "hspa+";
							break;
						case TelephonyManager.NETWORK_TYPE_IDEN:
							type = "iden";
							break;
						case TelephonyManager.NETWORK_TYPE_LTE:
							type = "lte";
							break;
					}
				}
			}
		}

		return type;
	}
}
