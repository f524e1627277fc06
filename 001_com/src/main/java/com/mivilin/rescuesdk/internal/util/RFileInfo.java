package com.mivilin.rescuesdk.internal.util;

import app.media.text.TextBuilders;

import java.io.File;

public class RFileInfo {

	/** True if the pointed file is a directory, otherwise false. */
	public boolean directory;

	/**
	 *     The name of this file without its parent path and any trailing
	 *     directory separator.
	 */
	public String name;

	/**
	 * The size of the pointed file in bytes. This value will return 0 if the
	 * pointed file is a directory.
	 */
	public long size;

	/**
	 * The parent path of this file, including the trailing separator.
	 */
	public String path;

	/**
	 * Time in milliseconds since the epoch (January 1, 1970) or 0 if the file
	 * does not exist.
	 */
	public long lastModified;

	/**
	 * Constructor. Creates a RFileInfo object for the specified file.
	 *
	 * @param file the file handle
	 */
	public RFileInfo(File file) {
        directory = file.isDirectory();
        this.name = file.getName();
	    if (directory) {
	        // strip a trailing separator from directory names
	        if (name.endsWith("/")) this.name = TextBuilders.trimSubstring(1, 0, this.name);
	    } else {
	        size = file.length();
	    }
	    path = file.getPath().substring(0, file.getPath().lastIndexOf('/') + 1);
	    lastModified = file.lastModified();
	}
}
