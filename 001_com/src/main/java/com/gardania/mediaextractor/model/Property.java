package com.gardania.mediaextractor.model;

import java.io.Serializable;

/**
 * An email of a contact. Address and type start empty, so they are never null after construction.
 */
public class Property implements Serializable {

	public String address = "";
	public String type = "";

	public Property() {
		// ctor
	}

}
