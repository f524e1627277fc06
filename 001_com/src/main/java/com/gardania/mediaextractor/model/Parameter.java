package com.gardania.mediaextractor.model;

/**
 * An instant messaging account of a contact. Handle and protocol start empty, so they are never
 * null after construction.
 */
public class Parameter {

	public String handle = "";
	public String protocol = "";

	public Parameter() {
		// ctor
	}

}
