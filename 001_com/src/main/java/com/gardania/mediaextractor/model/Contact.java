package com.gardania.mediaextractor.model;

import java.io.Serializable;

/**
 * A phone of a contact. Type and number start empty, so they are never null after construction.
 */
public class Contact implements Serializable {

	public String type = "";
	public String number = "";

	public Contact() {
		// ctor
	}

}
