/*
 * Reports whether a service is running by comparing a given class name with the class name of each
 * service the ActivityManager lists as running. A missing manager or a null service list counts as
 * no services, so the answer is then false.
 */
package com.garnenex.base.system;

import android.app.ActivityManager;

import java.util.Collections;
import java.util.List;

public class ServiceChecker {

	ActivityManager activityManager;

	public ServiceChecker(ActivityManager theActivityManager) {

		activityManager = theActivityManager;
	}

	public boolean isServiceRunning(String thatClassName) {

		for (ActivityManager.RunningServiceInfo runningServiceInfo : getRunningServices()) {
			// The match is an exact string comparison against the component's full class name.
			if (thatClassName.equals(runningServiceInfo.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns an empty list when there is no activity manager or it reports no services.
	 */
	private List<ActivityManager.RunningServiceInfo> getRunningServices() {

		List<ActivityManager.RunningServiceInfo> runningServices = Collections.emptyList();

		if (activityManager != null) {
			// Integer.MAX_VALUE asks for every running service, with no cap on the count.
			runningServices = activityManager.getRunningServices(Integer.MAX_VALUE);
			if (runningServices == null) {
				runningServices = Collections.emptyList();
			}
		}
		return runningServices;
	}
}
