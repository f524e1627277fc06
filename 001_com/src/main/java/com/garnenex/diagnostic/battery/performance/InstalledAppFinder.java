/*
 * Searches installed applications for one whose package name starts with the filter or fully
 * matches it as a regular expression. It skips this app, disabled apps and system UIDs. An empty
 * filter returns the first eligible app. Null comes back when no app is eligible or there is no
 * PackageManager.
 */
package com.garnenex.diagnostic.battery.performance;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.garnenex.common.util.StringUtils;
import com.garnenex.diagnostic.data.proxy.AndroidProcessProxy;

import java.util.List;

public class InstalledAppFinder {
	public static ApplicationInfo findApp(Context ctx, String filter) {
		PackageManager pm = ctx.getPackageManager();
		ApplicationInfo foundApp = null;
		if (null != pm) {
			String pkgName = ctx.getPackageName();
			List<ApplicationInfo> apps = pm.getInstalledApplications(0);
			for (ApplicationInfo app : apps) {
				// Skip our own app, disabled apps and system apps
				if (pkgName.equalsIgnoreCase(app.packageName) || !app.enabled
						|| AndroidProcessProxy.isSystemUid(app.uid)) {
					continue;
				}

				// Without a filter match, the last eligible app is returned
				foundApp = app;
				// An invalid regex in filter throws from matches unless startsWith has already
				// succeeded for that app.
				if (StringUtils.isEmpty(filter) 
						|| app.packageName.startsWith(filter)
						|| app.packageName.matches(filter)) {
					break;
				}
			}
		}
		return foundApp;
	}
}
