package com.mivilin.rescuesdk.internal.deviceinfo.storage;

import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionData;
import com.mivilin.rescuesdk.internal.deviceinfo.Line;

import java.util.List;

/**
 * One mounted storage volume of the device: where it is mounted, its file system, its size and
 * its free space in bytes.
 */
@Line("STOR")
public class StorageActionDataItem extends ChatActionData {

	@Line("PATH")
	String mountPoint;

	@Line("TYPE")
	String fsType;

	@Line("SIZE")
	long size;

	@Line("FREE")
	long free;

	public static StorageActionDataItem[] fromMountInfos(List<MountInfo> mountInfos) {
		StorageActionDataItem[] items = new StorageActionDataItem[mountInfos.size()];
		for (int i = 0; i < items.length; i++) {
			MountInfo info = mountInfos.get(i);
			StorageActionDataItem item = new StorageActionDataItem();
			item.mountPoint = info.mountPoint;
			item.fsType = info.fsType;
			item.size = info.totalBytes;
			item.free = info.freeBytes;
			items[i] = item;
		}
		return items;
	}
}
