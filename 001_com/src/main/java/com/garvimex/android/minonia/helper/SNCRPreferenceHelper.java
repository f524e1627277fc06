/*
 * Wraps a preference store named SNCR_INIT and reads its shouldEnable flag, which reads false
 * until true is stored.
 */
package com.garvimex.android.minonia.helper;

import android.content.Context;

import com.garvimex.util.PreferenceHelper;

public class SNCRPreferenceHelper {
	public final PreferenceHelper preferences;
	
	public SNCRPreferenceHelper(Context context) {
		preferences = new PreferenceHelper(context, "SNCR_INIT");
	}
	
	public final boolean isEnabled() {
		return preferences.sharedPreferences.getBoolean("shouldEnable", false);
	}

}
