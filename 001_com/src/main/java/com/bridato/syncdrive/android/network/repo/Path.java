/*
 * Wraps a path or URL string read as the text of a path element. Static helpers split
 * slash-separated paths, and instance helpers pull a path out of a query parameter or rewrite it
 * to a content URL.
 */
package com.bridato.syncdrive.android.network.repo;

import java.io.Serializable;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name="path")
public class Path implements Serializable {
	@Text(required=true)
	public String mPath;

	public Path(final String path) {
		mPath = path;
	}

	public Path() {
        mPath = "";
    }
    
    public String getPath() {
        return mPath;
    }

    public void setPath(final String path) {
        mPath = path;
    }
    
    /**
     * "a/b/c.jpg" gives "a/b", "/c.jpg" gives "", and "c.jpg" with no slash gives null; null or
     * empty input is returned as given.
     */
    public static String getParentPath(String filePath) {
        if (filePath != null && !filePath.isEmpty()){
            final int pathStartIndex = filePath.lastIndexOf("/");
            if (-1 == pathStartIndex) {
                return null;
            }
            filePath = filePath.substring(0, pathStartIndex);
        }
        return filePath;
    }

    /**
     * Returns the text after the last slash: "a/b/c.jpg" gives "c.jpg" and "a/b/" gives "". A
     * string without a slash, null or empty, comes back whole.
     */
    public static String getFileName(String filePath) {
        if (filePath != null && !filePath.isEmpty()) {
            final int fileNameStartIndex = filePath.lastIndexOf("/");
            if (-1 == fileNameStartIndex) {
                return filePath;
            }
            filePath = filePath.substring(fileNameStartIndex + 1);
        }
        return filePath;
    }

    /**
     * Checks path= before uri= and returns everything after the first match, decoding only %2F:
     * "x/file?path=%2Fdocs%2Fa.txt" gives "/docs/a.txt". Returns null when mPath is null or holds
     * neither key.
     */
    public String getPathParam() {
        if (mPath != null) {
            final String path = "path=";
            int pathStartIndex = mPath.indexOf(path); 
            if (-1 != pathStartIndex) {
                return mPath.substring(pathStartIndex + path.length()).replace("%2F", "/");
            }
            final String uri = "uri=";
            pathStartIndex = mPath.indexOf(uri);
            if (-1 != pathStartIndex) {
                return mPath.substring(pathStartIndex + uri.length()).replace("%2F", "/");
            }
        }
        return null;
    }

    public String getFileNameFromParam() {
        final String path = getPathParam();
        if (path == null) {
            return null;
        }
        return getFileName(path);
    }
    
    @Override
    public boolean equals(final Object other) {
        if (other == null) {
            return false;
        }

        if (other instanceof Path) {
            final Path otherPath = (Path)other;
            return this.mPath.equals(otherPath.mPath);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return mPath.hashCode();
    }

    @Override
    public String toString() {
        return mPath;
    }

    /**
     * Accepts a dot at index 0, so ".profile" gives "profile", unlike FileNode.getExtension; no
     * dot or null gives "".
     */
    public static String getExtension(String fileName) {
		if (fileName != null) {
			final int indexOfLastDot = fileName.lastIndexOf('.');
			if (indexOfLastDot >= 0) {
				return fileName.substring(indexOfLastDot + 1, fileName.length());
			}
		}
		return "";
	}
    
    /**
     * The regex escapes ?, so every literal file?path becomes file/content?path, e.g.
     * "x/file?path=a" gives "x/file/content?path=a".
     */
    public String toContentUrl() {
        if (mPath == null) {
            return null;
        }
        return mPath.replaceAll("file\\?path", "file/content?path");
    }
}
