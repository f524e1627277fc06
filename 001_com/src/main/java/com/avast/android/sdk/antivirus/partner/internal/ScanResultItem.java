/*
 * Scan verdict tagged with a UUID, built from an AppEntry or from a bare result code.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class ScanResultItem {

	public final ScanResultCode result;

	public final UUID uuid;

	public List categories;

	public String text = null;

	public ScanResultItem(UUID uuid, AppEntry entry) {
		result = entry.result;
		text = entry.text;
		this.uuid = uuid;
		// categories stays null when the entry has none; otherwise it is a fixed-size list view of
		// the entry's array.
		if (entry.categories != null) {
			categories = Arrays.asList(entry.categories);
		}
	}

	public ScanResultItem(UUID uuid, ScanResultCode result) {
		this.result = result;
		this.uuid = uuid;
	}
}
