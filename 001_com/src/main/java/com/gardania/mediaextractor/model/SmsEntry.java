package com.gardania.mediaextractor.model;

import java.io.Serializable;

/**
 * A relation of a contact. Name and type start empty, so they are never null after construction.
 */
public class SmsEntry implements Serializable {

	public String name = "";
	public String type = "";

	public SmsEntry() {
		// ctor
	}

}
