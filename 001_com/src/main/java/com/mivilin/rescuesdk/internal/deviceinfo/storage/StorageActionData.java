/*
 * Holds the storage items of a reply; setItems keeps the given array reference without copying it.
 */
package com.mivilin.rescuesdk.internal.deviceinfo.storage;

import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionData;

/**
 * Storage data sent back on request.
 */
public class StorageActionData extends ChatActionData {
	
	private StorageActionDataItem[] items;
	
	public void setItems(StorageActionDataItem[] items) {
		this.items = items;
	}
}
