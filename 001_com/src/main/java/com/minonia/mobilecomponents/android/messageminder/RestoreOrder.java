/*
 * Two restore orders, each carrying the sort keyword "desc" or "asc" in sortOrder.
 */
package com.minonia.mobilecomponents.android.messageminder;

public enum RestoreOrder {
	NEWEST_FIRST("desc"),
	OLDEST_FIRST("asc");

	public final String sortOrder;

	RestoreOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}
}
