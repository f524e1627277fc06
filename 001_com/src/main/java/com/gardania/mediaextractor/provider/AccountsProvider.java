package com.gardania.mediaextractor.provider;

import android.content.Context;

import com.jalrorio.magnetbasics.FileInfo;
import com.gardania.mediaextractor.MediaExtractorListener;

import java.util.ArrayList;

/**
 * Copies the system's accounts database, which only a system app can read.
 */
public class AccountsProvider extends FileCopyProvider {

	public AccountsProvider(Context context, FileInfo.FileType type, MediaExtractorListener listener, ArrayList<String> excludedPaths) {
		super(context, type, listener, excludedPaths);
	}

	@Override
	public void initPaths() {
		paths = new ArrayList<String>();
		paths.add("/data/system/accounts.db");
	}

	public static String getPermission() {
		return android.Manifest.permission.FACTORY_TEST;
	}
}
