package com.gardania.mediaextractor.model;

/**
 * There is no explicit constructor, so label starts null and index starts 0.
 */
public class Option {

	public String label;
	public int index;
}
