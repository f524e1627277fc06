package com.gardania.mediaextractor.model;

/**
 * A phone of a contact. Type and number start empty, so they are never null after construction.
 */
public class Contact {

	public String type = "";
	public String number = "";

	public Contact() {
		// ctor
	}

}
