package com.gardania.mediaextractor.model;

/**
 * Name and number start empty, so they are never null after construction.
 */
public class Contact {

	public String name = "";
	public String number = "";

	public Contact() {
		// ctor
	}

}
