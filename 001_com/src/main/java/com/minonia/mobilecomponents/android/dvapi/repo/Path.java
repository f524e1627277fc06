/*
 * Wraps a path string, the text content of a path XML element, plus optional local details: size,
 * thumbnail URL, Android Uri and modification time. Equality and hashing use only the path string.
 * Static helpers split slash-separated paths into parent, file name and extension. getFilePath and
 * getContentPath work on query-style values that contain path= or uri=.
 */
package com.minonia.mobilecomponents.android.dvapi.repo;

import android.net.Uri;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlText;

import java.io.Serializable;

@JacksonXmlRootElement(localName = "path")
public class Path implements Serializable {

    private static final long serialVersionUID = -6144630553335464893L;

    public static final String ENCODED_PATH = "path=%2F";
    private static final String PATH_SHORT = "path=";
    private static final String URI_SHORT = "uri=";
    private static final String URL_DIR_SEPARATOR = "%2F";

    /**
     * A regular expression, with the question mark escaped because it is a quantifier;
     * getContentPath passes it to replaceAll.
     */
    private static final String ID_PART = "file\\?path";
    private static final String CONTENT_PART = "file/content?path";
    public static final String SYS_DIR_SEPARATOR = "/";

    @JacksonXmlText
    protected String mPath = "";

    private long size;

    private String thumbnailUrl;

    private Uri uri;

    private long dateLastModified;

    public Path() {
    }

    public Path(String path) {
        mPath = path;
    }

    public Path(String path, Uri uri) {
        mPath = path;
        this.uri = uri;
    }

    public Path(String path, long size){
        mPath = path;
        this.size = size;
    }

    public Path(String path, Uri uri, long size, long dateLastModified) {
        mPath = path;
        this.uri = uri;
        this.size = size;
        this.dateLastModified = dateLastModified;
    }

    /**
     * Avoids a doubled separator under the root: ("/", "a.jpg") gives /a.jpg, and ("/pics",
     * "a.jpg") gives /pics/a.jpg.
     */
    public Path(String folderPath, String fileName) {
        String separator = SYS_DIR_SEPARATOR;
        if (separator.equals(folderPath)) {
            this.mPath = folderPath + fileName;
        } else {
            this.mPath = folderPath + separator + fileName;
        }
    }

    /**
     * A dot at index 0 counts, so .bashrc gives bashrc; a.b.jpg gives jpg, and no dot or null
     * input gives an empty string.
     */
    public static String retrieveExtension(final String fileName) {
        if (fileName != null) {
            final int dotPosition = fileName.lastIndexOf('.');
            if (dotPosition >= 0) {
                return fileName.substring(dotPosition + 1, fileName.length());
            }
        }
        return "";
    }
    
    /**
     * /a/b.jpg gives b.jpg, b.jpg is returned whole, and a trailing slash as in /a/ gives an empty
     * string; null and empty input are returned unchanged.
     */
    public static String retrieveFileNameFromPath(String childPath){
        if(childPath != null && !childPath.isEmpty()) {
            int separatorPos = childPath.lastIndexOf(SYS_DIR_SEPARATOR);
            if (-1 == separatorPos) {
                return childPath;
            } else {
                return childPath.substring(separatorPos + 1);
            }
        }
        return childPath;
    }


    /**
     * /a/b.jpg gives /a, /b.jpg gives an empty string rather than /, a value with no slash gives
     * null, and null or empty input is returned unchanged.
     */
    public static String retrieveParentFromPath(final String childPath) {
        if (null != childPath && !childPath.isEmpty()) {
            final int lastIndexOfSlash = childPath.lastIndexOf(SYS_DIR_SEPARATOR);
            if (-1 == lastIndexOfSlash) {
                return null;
            } else {
                return childPath.substring(0, lastIndexOfSlash);
            }
        }
        return childPath;
    }

    /**
     * Compares only mPath and ignores size, Uri and dates. hashCode matches this, so changing the
     * path through setPath while the object is a key in a hashed collection would leave it under
     * the old hash.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (o instanceof Path) {
            Path p = (Path) o;
            return mPath.equals(p.mPath);
        } else
            return false;
    }

    /**
     * Replaces every file?path occurrence with file/content?path, so .../file?path=%2Fa.jpg
     * becomes .../file/content?path=%2Fa.jpg.
     */
    public String getContentPath() {
        if (mPath == null) {
            return null;
        }

        return mPath.replaceAll(ID_PART, CONTENT_PART);
    }

    public long getDateLastModified() {
        return dateLastModified;
    }

    /**
     * Returns null whenever getFilePath does, so a plain slash path with neither path= nor uri=
     * yields null here.
     */
    public String getFileName() {
        String filePath = getFilePath();
        if(filePath == null)
            return null;

        return retrieveFileNameFromPath(filePath);
    }

    /**
     * Takes everything after the first path=, or failing that after the first uri=, and turns each
     * %2F into a slash, so file?path=%2Fpics%2Fa.jpg gives /pics/a.jpg. Other percent escapes stay
     * encoded, and a value with neither marker gives null.
     */
    public String getFilePath() {
        if(mPath != null) {
            int encodedPathIndex = mPath.indexOf(PATH_SHORT);
            if (-1 != encodedPathIndex) {
                return mPath.substring(encodedPathIndex + PATH_SHORT.length()).replace(URL_DIR_SEPARATOR, SYS_DIR_SEPARATOR);
            } else {
                encodedPathIndex = mPath.indexOf(URI_SHORT);
                if (-1 != encodedPathIndex) {
                    return mPath.substring(encodedPathIndex + URI_SHORT.length()).replace(URL_DIR_SEPARATOR, SYS_DIR_SEPARATOR);
                }
            }
        }
        return null;
    }

    /**
     * Zero for a null path.
     */
    public int getLength() {
        if (mPath == null) {
            return 0;
        }

        return mPath.length();
    }

    public String getPath() {
        return mPath;
    }

    public long getSize() {
        return size;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public int hashCode() {
        return mPath.hashCode();
    }

    public void setDateLastModified(final long dateLastModified) {
        this.dateLastModified = dateLastModified;
    }

    public void setPath(String path) {
        this.mPath = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        return mPath;
    }

}
