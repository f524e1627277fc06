package com.gardania.mediaextractor.model;

import java.io.Serializable;

/**
 * A postal address of a contact. Every field starts empty, so they are never null after
 * construction.
 */
public class PostalAddressEntry implements Serializable {

	public String poBox = "";
	public String street = "";
	public String city = "";
	public String region = "";
	public String postcode = "";
	public String country = "";
	public String neighborhood = "";
	public String type = "";

}
