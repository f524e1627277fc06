package com.mivilin.rescuesdk.internal.deviceinfo.storage.filter;

import android.os.Environment;

import com.mivilin.rescuesdk.internal.deviceinfo.storage.MountInfo;

/**
 * Only accept partition data and external storages.
 */
public class DataOrExternalFilter extends MountInfoFilter {
	/**
	 * Data directory path of the Android device.
	 */
	private static final String dataDirPath = Environment.getDataDirectory().getAbsolutePath();

	/**
	 * Check if partition is valid or it is the Data partition.
	 *
	 * @param mountInfo MountInfo to check
	 * @return true, if a partition is valid or it is the Data partition; false otherwise.
	 */
	@Override
	public boolean accept(MountInfo mountInfo) {
		// Accepts when the partition number is above 0, or when the mount point equals the data
		// directory path exactly.
		if (mountInfo.isPartitionValid()) {
			return true;
		}
		return dataDirPath.equals(mountInfo.mountPoint);
	}
}
