/*
 * Builds one shared ScanSettings on the first getInstance() call and keeps it in the public field
 * for later calls.
 */
package com.avast.android.sdk.antivirus.partner.internal;

public abstract class EngineHolder {
	public static ScanSettings instance = null;

	public static ScanSettings getInstance() {
		if (instance == null){
			instance = new ScanSettings.ScanSettingsBuilder().settings;
		}

		return instance;
	}

}
