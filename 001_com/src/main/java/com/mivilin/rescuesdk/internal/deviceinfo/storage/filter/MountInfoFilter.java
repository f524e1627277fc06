package com.mivilin.rescuesdk.internal.deviceinfo.storage.filter;

import com.mivilin.rescuesdk.internal.deviceinfo.storage.MountInfo;

import java.util.Iterator;
import java.util.List;

/**
 * Filter for MountInfo objects.
 */
public abstract class MountInfoFilter {

	/**
	 * Filters the given MountInfo list `elementsToFilter`.
	 * All rejected elements are removed from the list.
	 */
	public void filter(List<MountInfo> elementsToFilter) {
		// Removes through the iterator, so the list must support removal. Surviving elements keep
		// their order.
		Iterator<MountInfo> it = elementsToFilter.iterator();
		while (it.hasNext()) {
			MountInfo el = it.next();
			if (!this.accept(el)) {
				it.remove();
			}
		}
	}

	/**
	 * This method returns `true` when the given MountInfo is accepted by the filter otherwise
	 * returns false.
	 */
	public abstract boolean accept(MountInfo el);
}
