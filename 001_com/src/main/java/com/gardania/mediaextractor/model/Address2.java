package com.gardania.mediaextractor.model;

/**
 * A contact group. Every field starts null, and an empty constructor leaves them so.
 */
public class Address2 {

	public String id;
	public String title;
	public String accountName;
	public String accountType;

	public Address2() {
		// ctor
	}

}
