/*
 * Holds a track's url, title, artist, album, number and genre; the strings start null.
 */
package com.gardania.mediaextractor.model;

public class Details {
	public String url;
	public String title;
	public String artist;
	public String album;
	public int trackNumber;
	public String genre;

	public Details() {
		// ctor
	}

}
