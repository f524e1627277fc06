/*
 * Describes one link of a file: a path, a relation read from the rel XML attribute, a content
 * type, and an optional width and height. The fullest constructor keeps the size both as the given
 * text and as parsed ints. Every constructor that takes a content type passes it through
 * setContentType, so its normalization applies there too.
 */
package com.minonia.mobilecomponents.android.dvapi.repo;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

import java.io.Serializable;

@JacksonXmlRootElement(localName = "link")
public class Link implements Serializable {
    private static final long serialVersionUID = -403894193267893079L;
    public static final String MIME_TYPE_JPG = "image/jpeg";

    private String mContentType;
    protected String mPath;

    @JacksonXmlProperty(isAttribute = true, localName = "rel")
    protected String mRel;

    private String mWidth;

    /**
     * Only the five-argument constructor sets the int sizes; there are no setters for them, so
     * every other construction path leaves them at 0.
     */
    private int mIntWidth;

    private String mHeight;

    private int mIntHeight;

    public Link() {
    }

    public Link(String mPath, String mRel, String mContentType) {
        this.mPath = mPath;
        this.mRel = mRel;
        setContentType(mContentType);
    }

    public Link(String mPath, String mRel, String mContentType, String mWidth) {
        // Delegates with a null height, so getHeight returns null and getIntHeight returns 0.
        this(mPath, mRel, mContentType, mWidth, null);
    }

    public Link(String mPath, String mRel, String mContentType, String mWidth, String mHeight) {
        this.mPath = mPath;
        this.mRel = mRel;
        setContentType(mContentType);
        this.mWidth = mWidth;
        this.mHeight = mHeight;

        // Each parse is guarded separately: null, empty or non-integer text such as 12.5 leaves
        // that int at 0 without affecting the other dimension.
        if (!isEmpty(this.mWidth)) {
            try {
                mIntWidth = Integer.parseInt(mWidth);
            } catch (Exception ignore) {
            }
        }

        if (!isEmpty(this.mHeight)) {
            try {
                mIntHeight = Integer.parseInt(mHeight);
            } catch (Exception ignore) {
            }
        }
    }

    private boolean isEmpty(String p) {
        return p == null || p.isEmpty();
    }

    public String getContentType() {
        return mContentType;
    }

    public String getHeight() {
        return mHeight;
    }

    public int getIntHeight() {
        return mIntHeight;
    }

    public int getIntWidth() {
        return mIntWidth;
    }

    public String getPath() {
        return mPath;
    }

    public String getRel() {
        return mRel;
    }

    public String getWidth() {
        return mWidth;
    }

    // Normalizes the non-standard "image/jpg" to "image/jpeg"
    public void setContentType(String contentType) {
        this.mContentType = "image/jpg".equals(contentType) ? MIME_TYPE_JPG : contentType;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, because StringBuilder.append writes that for a null
        // String.
        String contentType = this.mContentType;
        String path = this.mPath;
        String rel = this.mRel;
        String width = this.mWidth;
        String height = this.mHeight;
        StringBuilder builder = new StringBuilder("link: mContentType=");
        builder.append(contentType).append(", mPath=").append(path).append(", mRel=");
        builder.append(rel).append(", mWidth=").append(width).append(", mHeight=");
        return builder.append(height).toString();
    }
}
