/*
 * Mutable record of one playlist entry. It holds identity and location (ids, path, repository,
 * uri), file data (name, size, type, checksum, dates), links for content, thumbnail and preview,
 * permissions, and flags. Fields are public and set directly; only createdDate has a setter.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req;

import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.util.Map;

public class PlaylistElement {
    public Map<String, String> properties;
    public boolean selectable;
    public boolean shared;
    public String url;
    public String extension = null;
    public String thumbnailUrl = null;
    public String previewUrl = null;
    public String label = null;
    public String id;
    /**
     * parentId, rootId, etag and lastUpdated start as empty strings and syncStatus as "NONE",
     * while the other strings start null.
     */
    public String parentId = "";
    public String versionId;
    public String rootId = "";
    public String etag = "";
    public String checksum;
    public String lastUpdated = "";
    public String title;
    public String description;
    public String syncStatus = "NONE";
    public String createdDate;
    public String modifiedDate;
    public Long size;
    public String type;
    public String mimeType;
    public String path;
    public String groupId;
    public String ownerId;
    public String thumbnailContentId;
    public String fileName;
    public String contentPermissions;
    public String contentPermissionsDetail;
    public String ciComplete;
    public String contentToken;
    public String uri;
    public String parentPath;
    public String repository;
    public String artist;
    public Map<String, String> fileAttributes;
    /** Set on an album's first element when it is the album's hero picture or video. */
    public boolean isHeroImage;
    public boolean isHeroVideo;

    public PlaylistElement() {
        new Path("");
    }

    /**
     * False for a null or empty path and true for any other, including whitespace-only text.
     */
    public boolean hasPath() {
        return (this.path == null || this.path.length() == 0) ? false : true;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
