package com.gardania.mediaextractor.model;

/**
 * A website of a contact. Type and url start empty, so they are never null after construction.
 */
public class Header {

	public String type = "";
	public String url = "";

	public Header() {
		// ctor
	}

}
