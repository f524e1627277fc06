/*
 * Describes a query for one item: its Path, a count and offset, display values, and flags such as
 * read-only, hidden and selected. It also holds the values a file download needs and those of the
 * old download queue. All fields are public and most also have getters or setters. Two queries are
 * equal when their paths are equal, whatever their other fields hold.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.query;

import com.bridato.syncdrive.android.network.repo.Path;
import com.minonia.mobilecomponents.android.dvapi.model.network.DvApiConfiguration;

public class ItemQueryDto extends QueryDto {

    public boolean readOnly;
    public Path path;
    public int count;
    public int offset;
    public String uri;
    public String title;
    /**
     * subtitle and label start as empty strings, so their getters return "" until set, while the
     * other string fields start as null.
     */
    public String subtitle = "";
    public long date;
    public String label = "";
    public boolean selected;
    public boolean hidden;
    public boolean enabled;
    /**
     * When non-null, this overrides the path's own parameter; see getPathParamOrDefault.
     */
    public String pathParam;
    public void setPath(Path path) {
        this.path = path;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPathParam(String pathParam) {
        this.pathParam = pathParam;
    }

    /**
     * Only the path is compared. This object's path must be set, or the path.equals call throws
     * NullPointerException.
     */
    @Override
    public boolean equals(Object item) {
        if(item instanceof ItemQueryDto) {
            ItemQueryDto itemToCompareWith = (ItemQueryDto) item;
            return path.equals(itemToCompareWith.getPath());
        } else {
            return false;
        }
    }
    public void setUri(String uri) {
        this.uri = uri;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getLabel() {
        return label;
    }

    /**
     * Returns pathParam when it is set, else the path's own parameter. For example, pathParam "x"
     * gives "x" whatever the path holds; with pathParam null, path must be non-null.
     */
    public String getPathParamOrDefault() {
        return pathParam == null ? path.getPathParam() : pathParam;
    }


    public void setUrl(String url) {

    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public Path getPath() {
        return path;
    }

    public int getCount() {
        return count;
    }

    public int getOffset() {
        return offset;
    }

    public String getUri() {
        return uri;
    }

    public String getTitle() {
        return title;
    }

    public long getDate() {
        return date;
    }
    public String getSubtitle() {
        return subtitle;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
    }

    // What a file download asks for: the file, its content token and MIME type, a preview of the
    // screen's size or the original, a song's transcoded copy, and the server and connection.
    public String fileName;
    public long size;
    public String mimeType;
    public String contentToken;
    public boolean onlyPreview;
    public boolean originalLink;
    public boolean progressive;
    public int screenWidth;
    public int screenHeight;
    public String transcodedPath;
    public String shareUid;
    public String server;
    /**
     * Apart from progressive, these download fields have no setters here and are assigned as
     * public fields.
     */
    public DvApiConfiguration dvApiConfiguration;

    public String getFileName() {
        return fileName;
    }

    public long getSize() {
        return size;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getContentToken() {
        return contentToken;
    }

    public boolean isOnlyPreview() {
        return onlyPreview;
    }

    public boolean isOriginalLink() {
        return originalLink;
    }

    /**
     * setIsProgressive and getIsProgressive both work on the progressive field.
     */
    public void setIsProgressive(boolean progressive) {
        this.progressive = progressive;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public String getTranscodedPath() {
        return transcodedPath;
    }

    public String getShareUid() {
        return shareUid;
    }

    public String getServer() {
        return server;
    }

    public DvApiConfiguration getDvApiConfiguration() {
        return dvApiConfiguration;
    }

    // A download that replaces a cached copy, and one that goes to the temporary cache only.
    public boolean forceReDownload;
    /**
     * forTemporaryCache has a getter but no setter here, so callers assign the field directly.
     */
    public boolean forTemporaryCache;

    public boolean isForceReDownload() {
        return forceReDownload;
    }

    public void setForceReDownload(boolean forceReDownload) {
        this.forceReDownload = forceReDownload;
    }

    public boolean isForTemporaryCache() {
        return forTemporaryCache;
    }

    public boolean getIsProgressive() {
        return progressive;
    }

    // The old download queue's query: the item's repository, and whether a version of the file
    // is asked for.
    public String repository;
    /**
     * version has a setter but no getter here; readers use the public field.
     */
    public boolean version;

    /**
     * repository is only read through this getter and assigned as a public field.
     */
    public String getRepository() {
        return repository;
    }

    public void setVersion(boolean version) {
        this.version = version;
    }
}
