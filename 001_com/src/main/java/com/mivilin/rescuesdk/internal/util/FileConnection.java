package com.mivilin.rescuesdk.internal.util;

import app.dispatch.ComposeUtilsKt;

import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;

/**
 * File access helper created from a "file://" path.
 */

public class FileConnection {

    private File file = null;
    private Logger logger = InternalLoggerFactory.getClassLogger(getClass());

    /**
     * Constructor. Creates an abstraction for the specific file with Java.
     * @param fullyQualifiedFilename The file name with path information.
     */
    public FileConnection(final String fullyQualifiedFilename) {
        String filename = fullyQualifiedFilename.replace("file://", "");

        // Encode reserved characters; the space becomes %20.
        String[] reservedCharList = {"%", "|", "\\", "?", "*", "<", "\"", ":",
                ">", "^", "#", "[", "]", " " };
        for (String reservedChar : reservedCharList) {
            if (reservedChar.contentEquals(" ")) {
                filename = filename.replace(" ", "%20");
            } else {
                try {
                    filename = filename.replace(reservedChar,
                            java.net.URLEncoder.encode(reservedChar, "UTF-8"));
                }
                catch (UnsupportedEncodingException ex) {
                    throw new RuntimeException(ex);
                }
            }
        }

        filename = ComposeUtilsKt.concatTwoStrings("file://", filename);

        file = new File(URI.create(filename));
    }

    /**
     * The file position is not tracked.
     *
     * @return 0
     */
    public long getPosition() {
        return 0;
    }


    /**
     * Creates a file specified by this abstract pathname if and only if a
     * file with this name does not yet exist.
     */
    public void createFile() {
        try {
            file.createNewFile();
        } catch (IOException ex) {
            logger.error("Failed to create file");
            logger.debug("Failed to create file: {} due to: {}", file, ex);
        }
    }

    /**
	 * 
	 * @return true if file was deleted, false otherwise
	 */
	public boolean delete() {
	    return file.delete();
	}

    /**
	 * 
	 * @return true if file exists otherwise false
	 */
	public boolean exists() {
	    return file.exists();
	}

    /**
	 * 
	 * @return the file length in bytes
	 */
	public long getLength() {
	    return file.length();
	}

    /**
	 * This method returns a RFileInfo object to keep a read-only copy of some
	 * of the file's properties.
	 * 
	 * @return a RFileInfo instance
	 */
	public RFileInfo getFileInfo() {
	    return new RFileInfo(file);
	}

	/**
	 * The name of this file without its parent path.
	 * 
	 * @return the name
	 */
	public String getName() {
	    return file.getName();
	}

    /**
     * Returns the parent path of the file, including the trailing '/'.
     */
    public String getParentPath() {
        return file.getPath().substring(0, file.getPath().lastIndexOf('/') + 1);
    }

	/**
	 * Checks whether the accessed file a directory.
	 * 
	 * @return true if the file is a directory, otherwise false
	 */
	public boolean isDirectory() {
	    return file.isDirectory();
	}

	/**
	 * Returns a file's modification time in milliseconds since the epoch.
	 * 
	 * @return the last modification time in milliseconds
	 */
	public long lastModified() {
        return file.lastModified();
	}

	/**
	 * List the content of a directory.
	 * 
	 * @return the list of content names, empty if there is none
	 */
	public List<String> list() {
        List<String> fileList = new ArrayList<String>();
        String[] listing = file.list();
        if (listing != null) Collections.addAll(fileList, listing);
        return fileList;
	}

	public boolean mkdir() {
		return file.mkdir();
	}

	public DataInputStream openInput() throws FileNotFoundException {
	    return new DataInputStream(new FileInputStream(file));
	}

	public DataOutputStream openOutput() throws FileNotFoundException {
	    return new DataOutputStream(new FileOutputStream(file));
	}

    /**
	 * 
     * @param newName
	 * @return true if rename was successful, false if not
	 */
	public boolean renameTo(String newName) {
	    return file.renameTo(new File(newName));
	}

    /**
     * @return the file length in bytes
     */
    public long getSize() {
        return file.length();
    }
}
