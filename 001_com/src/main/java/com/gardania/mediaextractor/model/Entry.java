/*
 * An Entity subclass holding a path, name, description and boxed millisecond times, all starting
 * null.
 */
package com.gardania.mediaextractor.model;

public class Entry extends Entity {

	public String path;
	public String name;
	public String description;
	public Long durationMillis;
	public Long createdMillis;
	public Long modifiedMillis;

	public Entry() {
		// ctor
	}

}
