/*
 * Supplies one fixed system file path to the copying logic inherited from FileCopyProvider, and
 * reports FACTORY_TEST as the permission permissionFor returns for bluetooth.
 */
package com.gardania.mediaextractor.provider;

import android.content.Context;

import com.jalrorio.magnetbasics.FileInfo;
import com.gardania.mediaextractor.MediaExtractorListener;

import java.util.ArrayList;

public class BluetoothProvider extends FileCopyProvider {

	public BluetoothProvider(Context context, FileInfo.FileType type, MediaExtractorListener listener, ArrayList<String> excludedPaths) {
		super(context, type, listener, excludedPaths);
	}

	@Override
	public void initPaths() {
		// Replaces any earlier list, so repeated calls leave exactly one entry.
		paths = new ArrayList<String>();
		paths.add("/data/misc/bluedroid/bt_config.xml");
	}
	
	public static String getPermission() {
		return android.Manifest.permission.FACTORY_TEST;
	}

}
