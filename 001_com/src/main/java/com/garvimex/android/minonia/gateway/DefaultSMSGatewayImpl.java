/*
 * Asks the user to make this app the default SMS handler, through either the platform role request
 * dialog or the default-apps settings screen, and can enable one of this app's components. Both
 * methods read the public context field, so it must be set before either is called.
 */
package com.garvimex.android.minonia.gateway;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

public class DefaultSMSGatewayImpl implements DefaultSMSGateway {

	public Context context;

	public final void requestDefaultSms(final String syncPackage, boolean forceNewApi) {
		if (syncPackage != null) {
			// The role dialog needs an Activity to return a result, so any other context, or
			// forceNewApi false, falls back to settings.
			if (context instanceof Activity && forceNewApi) {
				RoleManager roleManager = context.getSystemService(RoleManager.class);
				Intent intent = null;
				if (roleManager != null) {
					intent = roleManager.createRequestRoleIntent("android.app.role.SMS");
				}
				if (intent != null) {
					((Activity) context).startActivityForResult(intent, 12345);
				}
			} else {
				Intent intent = new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
				// Needed because the context here may not be an Activity, and starting an activity
				// from one requires a new task.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		}
	}
	
	public final void enableComponent(Class cls) {
		PackageManager appManager = context.getPackageManager();
		// The flag 1 is PackageManager.DONT_KILL_APP, so enabling the component does not stop the
		// running app.
		appManager.setComponentEnabledSetting(new ComponentName(context, cls), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 1);
	}
	
}
