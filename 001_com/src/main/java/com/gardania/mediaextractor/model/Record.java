/*
 * Holds a titled item with notes, a byte payload and a status that starts at STATUS_PENDING (0).
 */
package com.gardania.mediaextractor.model;

import java.io.Serializable;

public class Record implements Serializable {

	public static int STATUS_PENDING = 0;
	public static int STATUS_DONE = 1;

	public String title = "";
	public String description = "";
	public String notes = "";
	public byte[] payload;
	public int status = STATUS_PENDING;

}
