package com.mivilin.rescuesdk.internal.deviceinfo.storage;

/**
 * Partition object implementation. This class represents an entry of the /proc/partitions file.
 */
public class Partition {

	/**
	 * An mmcblk partition filter pattern
	 */
	private static final String PARTITION_NAME_PATTERN = "mmcblk[0-9]+(p[0-9]+)?";

	/**
	 * Partition major ID
	 */
	public final int major;

	/**
	 * Partition minor ID
	 */
	public final int minor;

	/**
	 * Size of the partition in blocks
	 */
	public final long sizeBlocks;

	/**
	 * name of the partition
	 */
	public final String name;

	/**
	 * Constructor
	 */
	public Partition(int major, int minor, long sizeBytes, String name) {
		this.major = major;
		this.minor = minor;
		this.sizeBlocks = sizeBytes;
		this.name = name;
	}

	/**
	 * Parses the partition number from a mmcblk[0-9]+(p[0-9]+)? device partition name.
	 *
	 * @return Partition number or -1 if no partition number is found.
	 */
	public int getPartitionNumber() {
		if (isMmcBlock()) {
			// For example, "mmcblk1p2" becomes "1" and gives 1, and "mmcblk111" gives 111. The
			// number after "mmcblk" is returned, not the one after "p".
			String number = name.replaceAll("mmcblk", "").replaceAll("p[0-9]+", "");
			try {
				return Integer.parseInt(number);
			} catch (NumberFormatException e) {
				return -1;
			}
		}
		return -1;
	}

	/**
	 * Filter for partitions.
	 *
	 * @return true if partition name matches the `mmcblk[0-9]+(p[0-9]+)?` pattern false otherwise
	 */
	public boolean isMmcBlock() {
		// A null name is not mmcblk, so getPartitionNumber returns -1.
		return this.name != null && this.name.matches(PARTITION_NAME_PATTERN);
	}
}
