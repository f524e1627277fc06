package com.gardania.mediaextractor.model;

import java.io.Serializable;

/**
 * A text/plain part of an MMS message. Every field starts null.
 */
public class MmsTextPart implements Serializable {

	public String text;
	public String seq;
	public String contentId;
	public String contentLocation;
	public String name;

}
