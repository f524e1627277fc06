package com.gardania.mediaextractor.model;

import java.io.Serializable;

/**
 * There is no explicit constructor, so method starts null and minutes starts 0. A
 * reminder of a calendar event.
 */
public class Option implements Serializable {

	public String method;
	public int minutes;
}
