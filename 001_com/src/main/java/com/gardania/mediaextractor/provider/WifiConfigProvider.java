package com.gardania.mediaextractor.provider;

import android.content.Context;

import com.jalrorio.magnetbasics.FileInfo;
import com.gardania.mediaextractor.MediaExtractorListener;

import java.util.ArrayList;

/**
 * Copies the saved Wi-Fi networks file, which only a system app can read.
 */
public class WifiConfigProvider extends FileCopyProvider {

	public WifiConfigProvider(Context context, FileInfo.FileType type, MediaExtractorListener listener, ArrayList<String> excludedPaths) {
		super(context, type, listener, excludedPaths);
	}

	@Override
	public void initPaths() {
		paths = new ArrayList<String>();
		paths.add("/data/misc/wifi/wpa_supplicant.conf");
	}

	public static String getPermission() {
		return android.Manifest.permission.FACTORY_TEST;
	}
}
