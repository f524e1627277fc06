/*
 * Instance methods that forward to static android.os.Environment calls. getEnvironmentClass
 * returns the platform class object itself rather than calling anything on it.
 */
package com.minonia.mockable.android.os;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Environment {
	@Inject
	public Environment() {}

	public Class<?> getEnvironmentClass() {
		return android.os.Environment.class;
	}

	public java.io.File getExternalStorageDirectory() {
		return android.os.Environment.getExternalStorageDirectory();
	}

	public String getExternalStorageState() {
		return android.os.Environment.getExternalStorageState();
	}

}
