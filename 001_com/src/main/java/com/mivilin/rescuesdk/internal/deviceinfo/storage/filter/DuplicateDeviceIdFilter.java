package com.mivilin.rescuesdk.internal.deviceinfo.storage.filter;

import com.mivilin.rescuesdk.internal.deviceinfo.storage.MountInfo;
import com.mivilin.rescuesdk.internal.deviceinfo.storage.Partition;

import java.util.HashSet;
import java.util.Set;

/**
 * Filter out duplicated device ids like: /mnt/sdcard/external_sd -> /dev/block/mmcblk0p1
 */
public class DuplicateDeviceIdFilter extends MountInfoFilter {
	/**
	 * A set of Device IDs to detect duplications
	 */
	private Set<Integer> deviceIds = new HashSet<Integer>();

	/**
	 * Filter out duplicated device ids.
	 */
	@Override
	public boolean accept(MountInfo mountInfo) {
		Partition partition = mountInfo.partition;

		// Combine the major and minor number to create a common device Id.
		Integer deviceId = (partition.major << 16) | partition.minor;
		// The first entry in list order wins. The set lives on the instance, so reusing the filter
		// also rejects ids seen in earlier runs.
		if (!deviceIds.contains(deviceId)) {
			deviceIds.add(deviceId);
			return true;
		}

		return false;
	}
}
