package com.gardania.mediaextractor.model;

import java.io.Serializable;

/**
 * A contact group. Every field starts null, and an empty constructor leaves them so.
 */
public class Address2 implements Serializable {

	public String id;
	public String title;
	public String accountName;
	public String accountType;

	public Address2() {
		// ctor
	}

}
