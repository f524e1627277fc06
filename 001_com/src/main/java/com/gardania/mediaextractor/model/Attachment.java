package com.gardania.mediaextractor.model;

/**
 * An event of a contact. StartDate and label start null, and type starts at 0 (Event.TYPE_CUSTOM).
 */
public class Attachment {

	public String startDate;
	public String label;
	public int type;

	public Attachment() {
		// ctor
	}

}
