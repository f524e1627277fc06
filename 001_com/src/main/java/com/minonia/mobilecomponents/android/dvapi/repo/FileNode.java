/*
 * Holds one file entry as read from or written to XML through Jackson annotations, together with
 * client-side state such as selection, favourite, share and local path. Much media metadata is not
 * stored directly but looked up by name in the systemAttributes list through
 * getSystemAttributesValue. Getters such as getAlbum, getWidth or getMimeType then keep the first
 * non-null result in their own field, so a setter call or an earlier lookup wins over later
 * changes to the attributes. Date getters parse strings through CloudRetrofitConverter and return
 * null when the text is missing or fails to parse. setSystemAttribute and setClientAttribute
 * replace the attribute lists as a whole and drop empty entries.
 */
package com.minonia.mobilecomponents.android.dvapi.repo;

import android.text.TextUtils;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.StoreSystemAttribute;
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.UserDetails;
import com.minonia.mobilecomponents.android.dvapi.model.dv_ext.ClientAttribute;
import com.minonia.mobilecomponents.android.dvapi.model.util.CloudRetrofitConverter;
import com.bridato.syncdrive.android.network.model.util.ObjectArray;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JacksonXmlRootElement(localName = "file")
public class FileNode {
    /**
     * System attribute name read by getScreenshotState.
     */
    public static final String SCREENSHOT = "Screenshot";

    /**
     * Starts as true until setContentAccessible is called.
     */
    private boolean      mContentAccessible = true;

    @JacksonXmlProperty(localName = "parentPath")
    protected Path       mParentPath;

    @JacksonXmlProperty(localName = "name")
    protected String     mName;

    @JacksonXmlProperty(localName = "extension")
    protected String     mExtension;

    @JacksonXmlProperty(localName = "size")
    protected long       mSize;

    @JacksonXmlProperty(localName = "checksum")
    protected String     mChecksum;

    @JacksonXmlProperty(localName = "contentToken")
    protected String     mContentToken;

    /**
     * Set from XML or setLastModified; while still null, getLastModified tries to fill it from
     * versionCreated.
     */
    @JacksonXmlProperty(localName = "lastModified")
    protected Date       mLastModified;

    @JacksonXmlProperty(localName = "captureDate")
    protected Date       mCaptureDate;

    /**
     * Written without a wrapper element, so each attribute is a repeated systemAttribute element
     * directly inside file; the getters treat a null list as having no attributes.
     */
    @JacksonXmlElementWrapper(useWrapping = false)
    @JacksonXmlProperty(localName = "systemAttribute")
    protected List<StoreSystemAttribute> systemAttributes;

    /**
     * Same unwrapped layout as systemAttributes, with repeated clientAttribute elements.
     */
    @JacksonXmlElementWrapper(useWrapping = false)
    @JacksonXmlProperty(localName = "clientAttribute")
    protected List<ClientAttribute> clientAttributes;

    @JacksonXmlProperty(localName = "uri")
    private String mUri;

    /**
     * Starts as an empty UserDetails, so getUserDetails returns non-null unless setUserDetails is
     * given null.
     */
    private UserDetails userDetails = new UserDetails();

    /**
     * Holds the setOrientation value or the last parsed Orientation attribute; getOrientation
     * returns it when the attribute is absent.
     */
    private int orientation;

    private String mServer;

    private String mMediaServer;

    @JacksonXmlProperty(localName = "repository")
    private String mRepository;

    private Date mTimelineDate;

    private boolean selected;

    private String localFilePath;

    /**
     * Kept as raw text; getDeletionDateObject parses it on each call.
     */
    @JacksonXmlProperty(localName = "deletionDate")
    String deletionDate;

    private String mId;

    /**
     * Raw date text that getLastModified parses when no lastModified value is held.
     */
    @JacksonXmlProperty(localName = "versionCreated")
    String versionCreated;

    private boolean mFavorite;

    private String mSmartAlbumIdentifier;

    private boolean mShare;

    private String mContentPermissions;
    private String mContentPermissionsDetail;

    /**
     * Repeated link elements without a wrapper; stays null when none were read or set.
     */
    @JacksonXmlProperty(localName = "link")
    @JacksonXmlElementWrapper(useWrapping = false)
    protected List<Link> mLinks;

    /**
     * These metadata fields act as caches filled lazily from system attributes by their getters;
     * null means not yet found or not set.
     */
    private String mWidth;

    private String mHeight;

    private String mMimeType;

    private String mDuration;

    private String mArtist;

    private String mGenre;

    private String mAlbum;

    private String mTrack;

    private String mTitle;

    /**
     * Overwritten on every getScreenshotState call.
     */
    private String screenshotState;

    private String cId;

    /**
     * Looks up the Album attribute only while mAlbum is null. A found value is cached, and a
     * missing one is looked up again on the next call. The other metadata getters below follow the
     * same pattern with their own attribute name.
     */
    public String getAlbum() {
        if (mAlbum == null) {
            mAlbum = getSystemAttributesValue("Album");
        }
        return mAlbum;
    }

    public String getArtist() {
        if (mArtist == null) {
            mArtist = getSystemAttributesValue("Artist");
        }
        return mArtist;
    }

    public Date getCaptureDate() {
        return mCaptureDate;
    }

    public String getChecksum() {
        return mChecksum;
    }

    public String getCid() {
        return cId;
    }

    /**
     * Builds a fresh map on each call, so changes to it do not reach the node; with duplicate
     * names the later list entry wins because put overwrites.
     */
    public Map<String, String> getClientAttribute() {
        HashMap<String, String> m = new HashMap<>();
        if (clientAttributes != null)
            clientAttributes.forEach(clientAttribute -> m.put(clientAttribute.getName(), clientAttribute.getContent()));
        return m;
    }

    public boolean getContentAccessible() {
        return mContentAccessible;
    }

    public String getContentPermissions() {
        return mContentPermissions;
    }

    public String getContentPermissionsDetail() {
        return mContentPermissionsDetail;
    }

    public String getContentToken() {
        return mContentToken;
    }

    public String getDeletionDate() {
        return deletionDate;
    }

    /**
     * Parses on every call without caching; unparsable text yields null, the same as a missing
     * date.
     */
    public Date getDeletionDateObject() {
        try {
            return (deletionDate != null) ? CloudRetrofitConverter.stringDateToDate(deletionDate) : null;
        } catch (ParseException e) {
            return null;
        }
    }

    public String getDuration() {
        if (mDuration == null) {
            mDuration = getSystemAttributesValue("Duration");
        }
        return mDuration;
    }

    /**
     * Derives the extension from mName only when none was set or read from XML, and caches the
     * result even when it is empty, so a later setName does not change it. lastDot > 0 treats a
     * leading dot as part of the name: photo.jpg gives jpg, while .hidden and archive both give an
     * empty string. Path.retrieveExtension differs here, because it also accepts a dot at index 0.
     */
    public String getExtension() {
        if (mExtension == null) {
            int lastDot = mName.lastIndexOf('.');
            mExtension = (lastDot > 0) ? mName.substring(lastDot + 1) : "";
        }

        return mExtension;
    }

    public String getGenre() {
        if (mGenre == null) {
            mGenre = getSystemAttributesValue("Genre");
        }
        return mGenre;
    }

    public String getHeight() {
        if (mHeight == null) {
            mHeight = getSystemAttributesValue("Height");
        }
        return mHeight;
    }

    public String getId() {
        return mId;
    }

    /**
     * Falls back to versionCreated only while no date is held; on a ParseException the field stays
     * null and the parse is retried on the next call.
     */
    public Date getLastModified() {
        if (mLastModified == null) {
            if (versionCreated != null) {
                try {
                    mLastModified = CloudRetrofitConverter.stringDateToDate(versionCreated);
                } catch (ParseException ignore) {
                }
            }
        }

        return mLastModified;
    }

    public List<Link> getLinks() {
        return mLinks;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public String getMediaServer() {
        return mMediaServer;
    }

    public String getMimeType() {
        if (mMimeType == null) {
            mMimeType = getSystemAttributesValue("Mime-Type");
        }
        return mMimeType;
    }

    public String getName() {
        return mName;
    }

    /**
     * Re-reads the Orientation attribute on every call rather than caching, so whenever the
     * attribute is present it overrides any setOrientation value; without it the stored field is
     * returned, which is 0 by default.
     */
    public int getOrientation() {
        String orientationStr = getSystemAttributesValue("Orientation");
        if (orientationStr != null) {
            orientation = Integer.valueOf(orientationStr);
        }
        return orientation;
    }

    public Path getParentPath() {
        return mParentPath;
    }

    public String getRepository() {
        return mRepository;
    }

    /**
     * Not cached: each call reads the Screenshot attribute and falls back to "0" when it is
     * absent, replacing whatever the field held.
     */
    public String getScreenshotState() {
        screenshotState = getSystemAttributesValue(SCREENSHOT);
        if(screenshotState == null){
            screenshotState = "0";
        }
        return screenshotState;
    }

    public String getServer() {
        return mServer;
    }

    public long getSize() {
        return mSize;
    }

    /**
     * Works like getClientAttribute over systemAttributes; with duplicate names this map keeps the
     * last entry, while getSystemAttributesValue returns the first.
     */
    public Map<String, String> getSystemAttribute() {
        HashMap<String, String> m = new HashMap<>();
        if (systemAttributes != null)
            systemAttributes.forEach(storeSystemAttribute -> m.put(storeSystemAttribute.getName(), storeSystemAttribute.getContent()));
        return m;
    }

    /**
     * Linear scan with a case-sensitive exact name match. It returns the content of the first
     * match, or null when the list is null or holds no such name. All lazy metadata getters route
     * through here.
     */
    public String getSystemAttributesValue(String name) {
        if (systemAttributes != null) {
            StoreSystemAttribute attr = systemAttributes.stream().filter(o -> o.getName().equals(name)).findFirst().orElse(null);
            if (attr != null) return attr.getContent();
        }
        return null;
    }

    /**
     * Parses the Timeline-Date attribute once and caches it. A missing attribute or a parse
     * failure leaves the field null, so the next call tries again. A setTimelineDate value takes
     * precedence, because the lookup runs only while the field is null.
     */
    public Date getTimelineDate() {
        if (mTimelineDate == null) {
            try {
                String timeLineDateStr = getSystemAttributesValue("Timeline-Date");
                if (timeLineDateStr != null)
                    mTimelineDate = CloudRetrofitConverter.stringDateToDate(timeLineDateStr);
            } catch (ParseException ignore) {
            }
        }

        return mTimelineDate;
    }

    public String getTitle() {
        if (mTitle == null) {
            mTitle = getSystemAttributesValue("Title");
        }
        return mTitle;
    }

    public String getTrack() {
        if (mTrack == null) {
            mTrack = getSystemAttributesValue("Track");
        }
        return mTrack;
    }

    public String getUri() {
        return mUri;
    }

    public UserDetails getUserDetails() {
        return userDetails;
    }

    public String getWidth() {
        if (mWidth == null) {
            mWidth = getSystemAttributesValue("Width");
        }
        return mWidth;
    }

    public String getmSmartAlbumIdentifier() {
        return mSmartAlbumIdentifier;
    }

    public boolean isFavorite() {
        return mFavorite;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isShare() {
        return mShare;
    }

    public void setAlbum(String album) {
        this.mAlbum = album;
    }

    public void setArtist(String artist) {
        this.mArtist = artist;
    }

    public void setCaptureDate(Date captureDate) {
        this.mCaptureDate = captureDate;
    }

    public void setChecksum(String checksum) {
        this.mChecksum = checksum;
    }

    /**
     * Replaces the whole list rather than merging. Entries whose key or value is null or empty are
     * dropped: {a=1, b=""} keeps only a. A null map leaves an empty list, not null.
     */
    public void setClientAttribute(Map<String, String> mClientAttribute) {
        List<ClientAttribute> clientAttributes = new ArrayList<>();
        if (mClientAttribute != null) {
            mClientAttribute.forEach((key, value) -> {
                if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    ClientAttribute ca = new ClientAttribute();
                    ca.setName(key);
                    ca.setContent(value);
                    clientAttributes.add(ca);
                }
            });
        }
        this.clientAttributes = clientAttributes;
    }

    public void setContentAccessible(boolean b) {
        this.mContentAccessible = b;
    }

    public void setContentPermissions(String contentPermissions) {
        this.mContentPermissions = contentPermissions;
    }

    public void setContentPermissionsDetail(String contentPermissionsDetail) {
        this.mContentPermissionsDetail = contentPermissionsDetail;
    }

    public void setContentToken(String contentToken) {
        this.mContentToken = contentToken;
    }

    public void setDeletionDate(String deletionDate) {
        this.deletionDate = deletionDate;
    }

    public void setDuration(String duration) {
        this.mDuration = duration;
    }

    public void setExtension(String ext) {
        this.mExtension = ext;
    }

    public void setFavorite(boolean favorite) {
        mFavorite = favorite;
    }

    public void setGenre(String genre) {
        this.mGenre = genre;
    }

    public void setHeight(String mHeight) {
        this.mHeight = mHeight;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setLastModified(Date lastModified) {
        this.mLastModified = lastModified;
    }

    public void setLinks(List<Link> links) {
        this.mLinks = links;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public void setMediaServer(String mediaServer) {
        this.mMediaServer = mediaServer;
    }

    public void setMimeType(String mimeType) {
        this.mMimeType = mimeType;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setOrientation(int mOrientation) {
        this.orientation = mOrientation;
    }

    public void setParentPath(Path path) {
        this.mParentPath = path;
    }

    public void setRepository(String mRepository) {
        this.mRepository = mRepository;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setServer(String server) {
        this.mServer = server;
    }

    public void setShare(boolean mShare) {
        this.mShare = mShare;
    }

    public void setSize(long size) {
        this.mSize = size;
    }

    /**
     * Filters and replaces like setClientAttribute. Values already cached by the lazy getters are
     * not cleared, so getAlbum and the like keep returning what they found before this call.
     */
    public void setSystemAttribute(Map<String, String> mSystemAttribute) {
        List<StoreSystemAttribute> systemAttributes = new ArrayList<>();
        if (mSystemAttribute != null) {
            mSystemAttribute.forEach((key, value) -> {
                if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    StoreSystemAttribute ca = new StoreSystemAttribute(key, value);
                    systemAttributes.add(ca);
                }
            });
        }
        this.systemAttributes = systemAttributes;
    }

    public void setTimelineDate(Date timelineDate) {
        this.mTimelineDate = timelineDate;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setTrack(String track) {
        this.mTrack = track;
    }

    public void setUri(String uri) {
        this.mUri = uri;
    }

    public void setUserDetails(UserDetails userDetails) {
        this.userDetails = userDetails;
    }

    public void setWidth(String mWidth) {
        this.mWidth = mWidth;
    }

    public void setmSmartAlbumIdentifier(String mSmartAlbumIdentifier) {
        this.mSmartAlbumIdentifier = mSmartAlbumIdentifier;
    }

    @Override
    public String toString() {
        // Prints only repository, content token and links, not the name or parent path.
        return String.format("mRepository=%s, mContentToken=%s, links=%s", mRepository, mContentToken, new ObjectArray(mLinks));
    }
}
