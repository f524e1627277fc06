package com.gardania.mediaextractor.model;

import java.io.Serializable;

/**
 * An organization of a contact. Company, title and type start empty, so they are never null after
 * construction.
 */
public class OrganizationEntry implements Serializable {

	public String company = "";
	public String title = "";
	public String type = "";

}
