/*
 * Immutable record of one mounted storage, holding its partition, mount point, filesystem type,
 * source and total and free bytes, ordered so that larger storages come first.
 */
package com.mivilin.rescuesdk.internal.deviceinfo.storage;

/**
 * Storage data used for a chat command
 */
public class MountInfo implements Comparable<MountInfo> {

	public final int parentId;
	public final Partition partition;
	public final String mountPoint;
	public final String fsType;
	public final String source;
	public final long totalBytes;
	public final long freeBytes;

	/**
	 * Constructor
	 */
	public MountInfo(int parentId, Partition partition, String mountPoint, String fsType, String source, long totalBytes,
					 long freeBytes) {
		this.parentId = parentId;
		this.partition = partition;
		this.mountPoint = mountPoint;
		this.fsType = fsType;
		this.source = source;
		this.totalBytes = totalBytes;
		this.freeBytes = freeBytes;
	}

	@Override
	public int compareTo(MountInfo mountInfo) {
		// Sorts by totalBytes in descending order: comparing 64 GB with 8 GB returns -1, so the
		// larger one sorts first; equal totals return 0 whatever the other fields.
		if (this.totalBytes < mountInfo.totalBytes) {
			return 1;
		}
		if (this.totalBytes == mountInfo.totalBytes) {
			return 0;
		}
		return -1;
	}

	/**
	 * Checks whether a partition is valid or not
	 */
	public boolean isPartitionValid() {
		// Needs a partition whose getPartitionNumber is positive; a null partition or a non-mmcblk
		// name, which yields -1, is invalid.
		return this.partition != null && this.partition.getPartitionNumber() > 0;
	}
}
