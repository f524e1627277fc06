package com.gardania.mediaextractor.model;

/**
 * Every field starts null, and an empty constructor leaves them so.
 */
public class Address2 {

	public String street;
	public String city;
	public String region;
	public String postalCode;

	public Address2() {
		// ctor
	}

}
