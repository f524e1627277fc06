package com.gardania.mediaextractor.model;

/**
 * Address and body start empty, so they are never null after construction.
 */
public class SmsEntry {

	public String address = "";
	public String body = "";

	public SmsEntry() {
		// ctor
	}

}
