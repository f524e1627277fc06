package com.mivilin.rescuesdk.internal.deviceinfo.storage;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.StatFs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses information generated while the kernel mounts the partitions,
 * read from /proc/self/mountinfo.
 */
public class MountInfoParser extends FileParser<MountInfo> {

	private static final String MOUNT_INFO_PATH = "/proc/self/mountinfo";
	private Map<String, MountInfo> mountsByMountPoint = new HashMap<String, MountInfo>();

	/**
	 * A list of the available partitions.
	 */
	private List<Partition> partitions;

	/**
	 * Constructor
	 *
	 * @param partitions List of available partitions.
	 */
	public MountInfoParser(List<Partition> partitions) {
		this.partitions = partitions;
	}

	/**
	 * Returns the Partition object for the given device number.
	 *
	 * @param deviceNumber Device number in the format of `major:minor`
	 * @param mountPoint   mount source, looked up among the already parsed mount points
	 * @return Partition if found, null otherwise.
	 */
	private Partition findPartition(String deviceNumber, String mountPoint) {
		Partition ret = null;
		String[] parts = deviceNumber.split(":");

		if (parts.length == 2){
            // A non-numeric part throws NumberFormatException, which parseLine catches and then
            // skips the line.
            int major = Integer.parseInt(parts[0]);
            int minor = Integer.parseInt(parts[1]);
            for (Partition p : this.partitions) {
                if (major == p.major && minor == p.minor) {
                    ret = p;
                    break;
                }
            }
		}
		// Falls back to an entry from an earlier line whose mount point equals the given path. The
		// result therefore depends on line order.
		if (ret == null) {
			MountInfo mInfo = mountsByMountPoint.get(mountPoint);
			if (mInfo != null) {
				ret = mInfo.partition;
			}
		}
		return ret;
	}

	@Override
	public MountInfo parseLine(String line) {

		// split to `section 1` and `section 2`
		String[] sections = line.split("\\s+-\\s+");
		if (sections.length >= 2) {
			String[] section1 = sections[0].split("\\s"); // the first section
			String[] section2 = sections[1].split("\\s"); // the second section

			try {
				// The mount point needs index 4 of section 1, and the source needs index 1 of
				// section 2.
				if (section1.length >= 5 && section2.length >= 2) {

					String deviceNumber = section1[2]; // `major:minor`
					String source = section2[1]; // source, for example: /dev/fuse
					Partition partition = this.findPartition(deviceNumber, source);
					if (partition != null) {
						int parentId = Integer.parseInt(section1[1]);
						String mountPoint = section1[4]; // mount point (folder name)
						String fsType = section2[0]; // filesystem type

						long total = getTotalSpace(mountPoint);
						long free = getFreeSpace(mountPoint);

						MountInfo mInfo = new MountInfo(parentId, partition, mountPoint, fsType, source, total, free);
						// A later line with the same mount point replaces the stored entry. The
						// map is never cleared, so entries carry over between parse calls on this
						// instance.
						mountsByMountPoint.put(mountPoint, mInfo);

						return mInfo;
					}
				}
			} catch (NumberFormatException ignored) {
			}
		}

		return null;
	}

	@Override
	public String getFilePath() {
		return MOUNT_INFO_PATH;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public long getFreeSpace(String path) {
		try {
			// StatFs throws IllegalArgumentException for an unusable path; the size is then
			// reported as 0.
			StatFs statFs = new StatFs(path);
			return statFs.getFreeBytes();
		} catch (IllegalArgumentException ignored) {
		}
		return 0;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public long getTotalSpace(String path) {
		try {
			// A total of 0 here is later rejected by ValidSizeFilter.
			StatFs statFs = new StatFs(path);
			return statFs.getTotalBytes();
		} catch (IllegalArgumentException ignored) {
			return 0;
		}
	}
}
