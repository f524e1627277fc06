package com.gardania.mediaextractor.model;

import java.io.Serializable;

/**
 * A website of a contact. Type and url start empty, so they are never null after construction.
 */
public class Header implements Serializable {

	public String type = "";
	public String url = "";

	public Header() {
		// ctor
	}

}
