/*
 * Picks the profile variant from the platform level. Below M it returns the base class, for
 * release 6.0 or 6.0.0 exactly the legacy class, and for any other release, such as 6.0.1, the
 * per-cluster class.
 */
package com.garnenex.diagnostic.data.proxy;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;

/**
 * Creates a PowerProfile instance based on the current version of Android.
 */
public class PowerProfileFactory {

	public static PowerProfile create(Context context) throws ClassNotFoundException, NoSuchMethodException, InstantiationException, IllegalAccessException,
			InvocationTargetException {
		if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M ) {
			if ( android.os.Build.VERSION.RELEASE.equals("6.0.0") || android.os.Build.VERSION.RELEASE.equals("6.0") ) {
				return new LegacyPowerProfile(context);
			}
			else {
				return new ClusterPowerProfile(context);
			}
		}
		else {
			return new PowerProfile(context);
		}
	}
}
