package com.gardania.mediaextractor.model;

/**
 * There is no explicit constructor, so method starts null and minutes starts 0. A
 * reminder of a calendar event.
 */
public class Option {

	public String method;
	public int minutes;
}
