package com.gardania.mediaextractor.model;

/**
 * A relation of a contact. Name and type start empty, so they are never null after construction.
 */
public class SmsEntry {

	public String name = "";
	public String type = "";

	public SmsEntry() {
		// ctor
	}

}
