/*
 * Whitelist of insecure networks, kept under its own key within the shared whitelist JSON.
 */
package com.garvimex.base.data.network;

import com.garvimex.base.data.storage.FileKeyValueStore;

public final class InsecureNetworkWhiteList extends WhiteListedItems {
	public InsecureNetworkWhiteList(FileKeyValueStore store) {
		super(store, "whiteListed_insecure_networks");
	}
}
