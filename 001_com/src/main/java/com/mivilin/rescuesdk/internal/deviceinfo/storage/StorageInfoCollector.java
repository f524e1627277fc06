package com.mivilin.rescuesdk.internal.deviceinfo.storage;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.annimon.stream.Stream;
import com.mivilin.rescuesdk.internal.deviceinfo.storage.filter.DataOrExternalFilter;
import com.mivilin.rescuesdk.internal.deviceinfo.storage.filter.DuplicateDeviceIdFilter;
import com.mivilin.rescuesdk.internal.deviceinfo.storage.filter.MountInfoFilter;
import com.mivilin.rescuesdk.internal.deviceinfo.storage.filter.ValidSizeFilter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 * A module that collects device storage properties
 */
public class StorageInfoCollector {

	/**
	 * Application context to access services
	 */
	private final Context context;

	/**
	 * Constructor
	 *
	 * @param context Application context
	 */
	@Inject
	public StorageInfoCollector(Context context) {
		this.context = context;
	}

	/**
	 * Creates and returns a list of filters for MountInfos. Filters out unnecessary mountpoints,
	 * such as tmpfs/cgroup.
	 */
	private List<MountInfoFilter> createFilters() throws IOException {
		List<MountInfoFilter> filters = new ArrayList<MountInfoFilter>();
		filters.add(new ValidSizeFilter());
		filters.add(new DuplicateDeviceIdFilter());
		filters.add(new DataOrExternalFilter());

		return filters;
	}

	/**
	 * Expands a directory to the root of the mounted device.
	 */
	private static File getMountRoot(final File file) {
		// Passes null through, so getMountInfos can drop missing entries.
		if (file == null) {
			return null;
		}
		long totalSpace = file.getTotalSpace();

		File parent;
		File result = file;
		// Climbs while the parent reports the same total space. It stops at the first ancestor
		// with a different total, or at the filesystem root.
		while ((parent = result.getParentFile()) != null && parent.getTotalSpace() == totalSpace) {
			result = parent;
		}
		return result;
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private List<File> getExternalStorageRoots() {
		List<File> externalDirs = new ArrayList<File>();

		File[] cacheDirs = this.context.getExternalCacheDirs();

		// Return if the application has no device storage
		if (cacheDirs == null || cacheDirs.length == 0) {
			return externalDirs;
		}

		// Return if the only storage is missing or not mounted
		if (cacheDirs.length == 1 && (cacheDirs[0] == null ||
			!"mounted".equals(Environment.getStorageState(cacheDirs[0])))) {
			return externalDirs;
		}

		// Add built-in storage
		externalDirs.add(getMountRoot(cacheDirs[0]));

		// Add replaceable storages
		for (int i = 1; i < cacheDirs.length; ++i) {
			File externalCacheFile = cacheDirs[i];
			if (externalCacheFile != null &&
				"mounted".equals(Environment.getStorageState(externalCacheFile))) {
				externalDirs.add(getMountRoot(cacheDirs[i]));
			}
		}

		return externalDirs;
	}

	private MountInfo createMountInfo(File mountPoint) {
		// Synthesized entries carry device 0:0, parent id 0 and empty fsType and source. Only the
		// partition name is used by isPartitionValid.
		Partition partition = new Partition(0, 0, 0, getPartitionName(mountPoint));
		String mountPointPath = mountPoint.getAbsolutePath();
		long totalSpace = mountPoint.getTotalSpace();
		long freeSpace = mountPoint.getFreeSpace();
		return new MountInfo(0, partition, mountPointPath, "", "", totalSpace, freeSpace);
	}

	@TargetApi(Build.VERSION_CODES.N)
	private String getPartitionName(File mountPoint) {
		StorageManager storageManager = this.context.getSystemService(StorageManager.class);
		StorageVolume storageVolume = storageManager.getStorageVolume(mountPoint);

		// "mmcblk111" parses to 111 and counts as a valid partition. "1" does not match the mmcblk
		// pattern, so it parses to -1.
		return storageVolume != null && storageVolume.isRemovable()
				   ? "mmcblk111" : "1";
	}

	/**
	 * Collects data for mount points.
	 *
	 * @return the collected mount info data
	 */
	public List<MountInfo> getMountInfos() throws IOException {
		List<MountInfo> mountInfos = new ArrayList<MountInfo>();

		// skip missing storage roots, then describe each remaining root
		Stream<MountInfo> stream = Stream.of(this.getExternalStorageRoots())
									   .filter(file -> file != null)
									   .map(this::createMountInfo);
		Iterator<? extends MountInfo> streamIterator = stream.iterator();
		while (streamIterator.hasNext()) {
			mountInfos.add(streamIterator.next());
		}

		return mountInfos;
	}
}
