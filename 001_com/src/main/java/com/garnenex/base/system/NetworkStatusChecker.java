package com.garnenex.base.system;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;

public class NetworkStatusChecker {
	private final ConnectivityManager connectivityManager;

	public NetworkStatusChecker(@NonNull final ConnectivityManager connectivityManager) {
		this.connectivityManager = connectivityManager;
	}

	/**
	 * Will return true only if the device is connected, false otherwise.
	 * See the javadoc of {@link NetworkInfo} for details on the intricacies
	 * of connected v. available.
	 */
	public boolean isConnected() {
		// getActiveNetworkInfo returns null when there is no default network, so having no network
		// counts as disconnected instead of throwing.
		final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}
}
