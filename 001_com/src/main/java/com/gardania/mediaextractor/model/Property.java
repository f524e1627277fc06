package com.gardania.mediaextractor.model;

/**
 * Key and value start empty, so they are never null after construction.
 */
public class Property {

	public String key = "";
	public String value = "";

	public Property() {
		// ctor
	}

}
