/*
 * Marker type with no members, which DvtFileCacheManagerImpl implements.
 */
package com.minonia.mobilecomponents.android.dvtransfer.manager;

public interface DvtFileCacheManager {

}
