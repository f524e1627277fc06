package com.gardania.mediaextractor.model;

import java.io.Serializable;

/**
 * An instant messaging account of a contact. Handle and protocol start empty, so they are never
 * null after construction.
 */
public class Parameter implements Serializable {

	public String handle = "";
	public String protocol = "";

	public Parameter() {
		// ctor
	}

}
