package com.mivilin.rescuesdk.internal.deviceinfo.storage.filter;

import com.mivilin.rescuesdk.internal.deviceinfo.storage.MountInfo;

/**
 * Filter out all entries with an invalid (total) size.
 */
public class ValidSizeFilter extends MountInfoFilter {

	/**
	 * Filter out all entries with an invalid (total) size.
	 */
	@Override
	public boolean accept(MountInfo mountInfo) {
		// Rejects zero totals, which failed StatFs calls produce.
		return mountInfo.totalBytes > 0;
	}
}
