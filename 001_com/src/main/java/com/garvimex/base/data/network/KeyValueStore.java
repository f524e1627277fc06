/*
 * String key-value storage contract with put, remove, contains and flag lookups.
 */
package com.garvimex.base.data.network;

public interface KeyValueStore {
	boolean putString(String key, String value);

	void remove(String key);

	boolean contains(String key);

	Boolean getFlag(String key);

	String getString(String key);
}
