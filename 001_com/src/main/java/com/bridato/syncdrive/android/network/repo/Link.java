/*
 * Serializable description of a resource linked to a file: its path, relation, content type and
 * size.
 */
package com.bridato.syncdrive.android.network.repo;

import java.io.Serializable;

public class Link  implements Serializable {

	public String path;
	public String rel;
	public String contentType;
	public String width;
	public String height;

	public Link(String path, String rel, String contentType, String width) {
		this.path = path;
		this.rel = rel;
        // Normalizes "image/jpg" to "image/jpeg"; any other value, null included, is kept
        // unchanged.
        this.contentType = "image/jpg".equals(contentType) ? "image/jpeg" : contentType;
		this.width = width;
		// This constructor takes no height, so height starts null.
		this.height = null;
		// dimensions are only checked for being numeric; the parsed values are not kept
		if (!isNullOrEmpty(this.width)) {
			try {
				Integer.parseInt(this.width);
			} catch (Exception e) {
			}
		}
		if (!isNullOrEmpty(this.height)) {
			try {
				Integer.parseInt(this.height);
			} catch (Exception e) {
			}
		}
	}

    /**
     * Null or zero-length counts as empty; whitespace does not.
     */
    public final boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

	@Override
	public  String toString() {
		return String.format("link: mContentType=%s, mPath=%s, mRel=%s, mWidth=%s, mHeight=%s", contentType, path, rel, width, height);
	}

}
