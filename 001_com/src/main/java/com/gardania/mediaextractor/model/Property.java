package com.gardania.mediaextractor.model;

/**
 * An email of a contact. Address and type start empty, so they are never null after construction.
 */
public class Property {

	public String address = "";
	public String type = "";

	public Property() {
		// ctor
	}

}
