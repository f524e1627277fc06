package com.gardania.mediaextractor.model;

import java.io.Serializable;

/**
 * An event of a contact. StartDate and label start null, and type starts at 0 (Event.TYPE_CUSTOM).
 */
public class Attachment implements Serializable {

	public String startDate;
	public String label;
	public int type;

	public Attachment() {
		// ctor
	}

}
