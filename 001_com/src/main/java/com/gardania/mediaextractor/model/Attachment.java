package com.gardania.mediaextractor.model;

/**
 * Name and mimeType start null, and size starts at 0.
 */
public class Attachment {

	public String name;
	public String mimeType;
	public int size;

	public Attachment() {
		// ctor
	}

}
