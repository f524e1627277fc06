package com.gardania.mediaextractor.model;

/**
 * Name and value start empty, so they are never null after construction.
 */
public class Header {

	public String name = "";
	public String value = "";

	public Header() {
		// ctor
	}

}
