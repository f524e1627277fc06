/*
 * Stores named string lists in one JSON object under "whiteListed_items", each subclass using its
 * own key for a JSON array. Reads and clears touch only that key's array.
 */
package com.garvimex.base.data.network;

import com.garnenex.common.util.BugTracker;
import com.garvimex.base.data.storage.FileKeyValueStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WhiteListedItems {
	public String key;
	public FileKeyValueStore store;

	public WhiteListedItems(FileKeyValueStore store, String key) {
		this.key = key;
		this.store = store;
	}

	public final ArrayList<String> getItems() {
		ArrayList hosts = new ArrayList();

		try {
			JSONObject json = this.store.getJson("whiteListed_items");
			// An empty object yields an empty list.
			if(json.length() > 0) {
				JSONArray whiteListedHosts = json.getJSONArray(this.key);
				int count = whiteListedHosts.length();

				for(int i = 0; i < count; ++i) {
					hosts.add(String.valueOf(whiteListedHosts.get(i)));
				}
			}
		} catch (JSONException ex) {
			BugTracker.report("Failed to parse json: ", ex);
			hosts.clear();
		}

		return hosts;
	}

	public final void clearItems() {
		try {
			JSONObject json = this.store.getJson("whiteListed_items");
			// Only this key's array is removed. Other lists in the shared object are written back
			// unchanged.
			json.remove(this.key);
			this.store.putString("whiteListed_items", json.toString());
		} catch (Exception ex) {
			BugTracker.report("Failed to store white listed items", ex);
		}

	}
}
