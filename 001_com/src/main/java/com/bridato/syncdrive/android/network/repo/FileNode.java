/*
 * Data model for one file entry read from XML by the Simple XML framework, plus extra fields the
 * XML does not fill. Mapped elements land in the annotated fields. Media and image details live in
 * the systemAttribute map and are copied into plain fields the first time their getter finds a
 * value. Setters store values directly, and a value set before the first getter call wins over the
 * attribute. Dates arrive as strings and are parsed on demand through
 * CloudRetrofitConverter.parseDate.
 */
package com.bridato.syncdrive.android.network.repo;

import com.bridato.syncdrive.android.network.model.util.CloudRetrofitConverter;
import com.bridato.syncdrive.android.network.model.util.ObjectArray;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementMap;
import org.simpleframework.xml.Root;

/**
 * strict = false lets XML elements with no matching field be skipped instead of failing the read.
 */
@Root(name = "file", strict = false)
public class FileNode {

    /**
     * Elements without required = false, such as name, parentPath, size, repository and
     * versionCreated, must be present or deserialization fails.
     */
    @Element(name = "name")
    public String mName;

    @Element(name = "parentPath")
    public Path mParentPath;

    @Element(name = "extension", required = false)
    public String mExtension;

    @Element(name = "uri", required = false)
    public String mUri;

    @Element(name = "size")
    public long mSize;

    @Element(name = "checksum", required = false)
    public String mChecksum;

    @Element(name = "contentToken", required = false)
    public String mContentToken;

    @Element(name = "deletionDate", required = false)
    public String deletionDate;

    /**
     * Inline map: each <systemAttribute name="K">V</systemAttribute> element becomes the entry K
     * to V; the map stays null when no such element appears.
     */
    @ElementMap(entry = "systemAttribute", key = "name", attribute = true, inline = true, required = false)
    public Map<String, String> systemAttribute;

    @ElementMap(entry = "clientAttribute", key = "name", attribute = true, inline = true, required = false)
    public Map<String, String> clientAttribute;

    @Element(name= "repository")
    public String mRepository;

    @Element(name = "versionCreated")
    public String versionCreated;

    public Date versionCreatedDate;

    /**
     * Fields below have no XML annotation; the XML read leaves them null, false or 0, and they are
     * filled by setters, by direct assignment or lazily from systemAttribute.
     */
    public String mimeType;

    public String album;
    public String duration;
    public String track;
    public String title;
    public boolean shared;
    public String artist;

    public String folderId;
    public String nodeId;

    public String genre;
    public String description;
    public String screenshot;
    public String preview;
    public String owner;
    public Date lastModified;

    public String fullPath;

    public Date timelineDate;

    public int orientation;

    public List<Link> links;

    public String height;
    public String width;

    public String subtype;

    public boolean hidden;

    public String getName() {
        return mName;
    }

    public Path getParentPath() {
        return mParentPath;
    }

    public String getUri() {
        return mUri;
    }

    /**
     * Derives the extension from mName when none was read or set: "photo.jpg" gives "jpg" and
     * "a.tar.gz" gives "gz". Both "README" and ".profile" give "", because a dot at index 0 is
     * ignored. The result, even "", is cached in mExtension, so a later setName does not update
     * it.
     */
    public String getExtension() {
        if (mExtension == null) {
            int extensionIndex = mName.lastIndexOf('.');
            mExtension = "";
            if (extensionIndex > 0) {
                mExtension = mName.substring(extensionIndex+1);
            }
        }
        return mExtension;
    }

    public long getSize() {
        return mSize;
    }

    public String getChecksum() {
        return mChecksum;
    }

    public String getContentToken() {
        return mContentToken;
    }

    /**
     * A string that no format accepts prints a stack trace and returns null; since the field stays
     * null, the parse is tried again on the next call.
     */
    public Date getVersionCreatedDate() {
        if (versionCreatedDate == null && versionCreated != null) {
            try {
                versionCreatedDate = CloudRetrofitConverter.parseDate(versionCreated);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return versionCreatedDate;
    }

    /**
     * Returns null both when no systemAttribute elements were read and when the key is absent.
     */
    public String getSystemAttribute(String attributeName) {
        if (systemAttribute == null) {
            return null;
        }
        return systemAttribute.get(attributeName);
    }

    /**
     * Same lazy pattern as the other attribute getters: a missing attribute leaves the field null,
     * so the map is consulted again on every call until a value appears or is set.
     */
    public String getMimeType() {
        if (mimeType == null) {
            mimeType = getSystemAttribute("Mime-Type");
        }
        return mimeType;
    }

    public String getAlbum() {
        if (album == null) {
            album = getSystemAttribute("Album");
        }
        return album;
    }

    public String getTrack() {
        if (track == null) {
            track = getSystemAttribute("Track");
        }
        return track;
    }

    public String getGenre() {
        if (genre == null) {
            genre = getSystemAttribute("Genre");
        }
        return genre;
    }

    public String getTitle() {
        if (title == null) {
            title = getSystemAttribute("Title");
        }
        return title;
    }

    public String getDuration() {
        if (duration == null) {
            duration = getSystemAttribute("Duration");
        }
        return duration;
    }

    /**
     * shared and hidden are not read from XML; they hold whatever setShared or setHidden last
     * stored.
     */
    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public String getArtist() {
        if (artist == null) {
            artist = getSystemAttribute("Artist");
        }
        return artist;
    }

    public String getRepository() {
        return mRepository;
    }

    /**
     * Wrapping links in ObjectArray prints the list elements through Arrays.toString; with no
     * links the wrapper's toString is null and the text shows "null".
     */
    @Override
    public String toString() {
        return String.format("mRepository=%s, mContentToken=%s, links=%s", mRepository, mContentToken,
             new ObjectArray<Link>(links));

    }

    public void setContentToken(String contentToken) {
        mContentToken = contentToken;
    }

    public String getFolderId() {
        return folderId;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getOwner() {
        return owner;
    }

    public String getDescription() {
        return description;
    }

    public String getPreview() {
        return preview;
    }

    /**
     * Unlike the cached getters, reads the attribute on every call and overwrites the field,
     * defaulting to "0" when the attribute is absent.
     */
    public String getScreenshot() {
        screenshot = getSystemAttribute("Screenshot");
        if (screenshot == null) {
            screenshot = "0";
        }
        return screenshot;
    }

    public Date getLastModified() {
        return lastModified;
    }

    /**
     * Parsed once from the Timeline-Date attribute; a parse failure is ignored and leaves null, so
     * the next call tries again. A date stored with setTimelineDate is returned as is.
     */
    public Date getTimelineDate() {
        if (timelineDate == null) {
            try {
                String timelineDateSystemAttr = getSystemAttribute("Timeline-Date");
                if (timelineDateSystemAttr != null) {
                    timelineDate = CloudRetrofitConverter.parseDate(timelineDateSystemAttr);
                }
            } catch (ParseException e) {
                // do nothing if we can't parse the date
            }
        }
        return timelineDate;
    }

    /**
     * Reads the attribute on every call, so a present attribute overrides any value from
     * setOrientation, and a non-numeric value makes Integer.valueOf throw NumberFormatException.
     * With no attribute, the stored value, 0 by default, is returned.
     */
    public int getOrientation() {
        String strOrientation = getSystemAttribute("Orientation");
        if (strOrientation != null) {
            orientation = Integer.valueOf(strOrientation);
        }
        return orientation;
    }

    public List<Link> getLinks() {
        return links;
    }

    public String getWidth() {
        if (width == null) {
            width = getSystemAttribute("Width");
        }
        return width;
    }

    public String getSubtype() {
        return subtype;
    }

    public String getHeight() {
        if (height == null) {
            height = getSystemAttribute("Height");
        }
        return height;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setParentPath(Path parentPath) {
        mParentPath = parentPath;
    }

    public void setExtension(String extension) {
        mExtension = extension;
    }

    public void setSize(long size) {
        mSize = size;
    }

    public void setChecksum(String checksum) {
        mChecksum = checksum;
    }

    public void setRepository(String repository) {
        mRepository = repository;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public void setVersionCreatedDate(Date versionCreatedDate) {
        this.versionCreatedDate = versionCreatedDate;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setTrack(String track) {
        this.track = track;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    /**
     * The argument is stored as fullPath unchanged; no joining with mName happens here.
     */
    public void setFullPath(String parentFolder) {
        this.fullPath = parentFolder;
    }

    public String getFullPath() {
        return fullPath;
    }

    public void setTimelineDate(Date timelineDate) {
        this.timelineDate = timelineDate;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }
}
