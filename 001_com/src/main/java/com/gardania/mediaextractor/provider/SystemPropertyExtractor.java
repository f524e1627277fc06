/*
 * Supplies the inherited copy logic, through the paths field, with four fixed system property
 * files under /data/property: country, language, locale variant and timezone.
 */
package com.gardania.mediaextractor.provider;

import android.Manifest;
import android.content.Context;

import com.jalrorio.magnetbasics.FileInfo;
import com.gardania.mediaextractor.MediaExtractorListener;

import java.util.ArrayList;

public class SystemPropertyExtractor extends FileCopyProvider {

    public SystemPropertyExtractor(Context context, FileInfo.FileType fileType, MediaExtractorListener listener, ArrayList<String> dirExclusionPaths) {
        super(context, fileType, listener, dirExclusionPaths);
    }

    @Override
    public void initPaths() {
        // Builds a new list each time, so repeated calls leave exactly these four entries.
        paths = new ArrayList<String>();
        paths.add("/data/property/persist.sys.country");
        paths.add("/data/property/persist.sys.language");
        paths.add("/data/property/persist.sys.localevar");
        paths.add("/data/property/persist.sys.timezone");
    }

	/**
	 * Gives the permission name for callers to request; nothing here checks it.
	 */
	public static String getFactoryTestPermission() {
		return Manifest.permission.FACTORY_TEST;
	}
}
