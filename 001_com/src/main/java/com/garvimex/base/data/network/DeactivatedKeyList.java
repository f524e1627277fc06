/*
 * Tracks deactivated keys as one comma-separated string in a KeyValueStore. A key is active unless
 * it appears in that list.
 */
package com.garvimex.base.data.network;

import com.garnenex.common.util.StringUtils;

public final class DeactivatedKeyList implements DeactivationRegistry {
	private final KeyValueStore keys;

	public DeactivatedKeyList(KeyValueStore bucket) {
		this.keys = bucket;
	}

	@Override
	public final boolean isActive(String key) {
		// A null key or one outside [0-9a-zA-Z_]+ counts as inactive.
		if (key == null || !key.matches("[0-9a-zA-Z_]+")) {
			return false;
		}

		String[] deactivatedKeys = getDeactivatedKeys().split(",");
		boolean result = false;
		int index = 0;

		for (int length = deactivatedKeys.length; index < length; ++index) {
			if (deactivatedKeys[index].equals(key)) {
				result = true;
				break;
			}
		}

		return !result;
	}

	@Override
	public final void deactivate(String key) {
		// Invalid keys are ignored. Repeat calls append duplicates, which isActive handles
		// correctly.
		if (key != null && key.matches("[0-9a-zA-Z_]+")) {
			String deactivatedKeys = this.getDeactivatedKeys();
			if (StringUtils.isEmpty(deactivatedKeys)) {
				this.saveKeys(key);
			} else {
				this.saveKeys(deactivatedKeys + "," + key);
			}
		}
	}

	private String getDeactivatedKeys() {
		String keyString = this.keys.getString("deactivated_keys");
		// A stored value that fails the pattern reads as empty, so the next deactivate overwrites
		// it with the single new key.
		return StringUtils.isEmpty(keyString) ? "" : (!keyString.matches("(?:[0-9a-zA-Z_]+,?)+") ? "" : keyString);
	}

	private void saveKeys(String keyString) {
		this.keys.putString("deactivated_keys", keyString);
	}
}
