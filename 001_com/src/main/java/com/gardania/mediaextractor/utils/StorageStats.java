package com.gardania.mediaextractor.utils;

import android.os.StatFs;

/**
 * The Class StorageStats - Gets free storage space for a given path.
 */
public class StorageStats {
	/**
	 * Returns -1 if StatFs throws. Both factors are longs, so the product is computed in 64 bits.
	 */
	public static long getAvailableBytes(String storageDirectory) {
		long result = -1;
		try {
			StatFs stat = new StatFs(storageDirectory);
			long availBlocks = stat.getAvailableBlocks();
			long blockSize = stat.getBlockSize();
			String v = "availBlocks: " + availBlocks + " blockSize: "
					+ blockSize;
			result = availBlocks * blockSize;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
