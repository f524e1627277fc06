/*
 * Turns server file nodes and playlist elements into GUI description items for songs, pictures,
 * movies, documents, unsupported files and groups. createDescriptionItem picks the kind from the
 * MIME type or extension and delegates to a create*Item method. Each of these runs
 * populateCommonFields and then populateMetadata before adding its own title handling; media items
 * also get a link item, and pictures and movies get local paths. The link size comes from
 * defaultWidth and defaultHeight, copied from ApiConfigManager at construction and again on each
 * config change. Playlist elements take a separate path through populateBaseFields and
 * populateMediaFields.
 */
package com.bridato.syncdrive.android.model.gui.description;

import android.net.Uri;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinition;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistElement;
import com.bridato.syncdrive.android.model.gui.description.dto.ContentPermission;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DownloadUrlBuilder;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.UriBuilder;
import com.bridato.syncdrive.android.model.gui.description.dto.IdUrlBuilder;
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MediaDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.NotSupportedDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.salt.AudioLinkItem;
import com.bridato.syncdrive.android.model.salt.ImageLinkItem;
import com.bridato.syncdrive.android.model.salt.VideoLinkItem;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.assetscanner.integration.util.AssetScannerUtil;
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.FolderNode;
import com.bridato.syncdrive.android.network.repo.ContentType;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.mobilecomponents.android.dvapi.repo.Link;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.snc.model.config.Salt;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl.ValueLoadRequest;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType;
import com.minonia.salt.LinkBuilder;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Builds the right GUI item based on recognized data type of server item.
 *
 */
@Singleton
public class RemoteDescriptionFactory implements
        ApiConfigManager.ApiConfigManagerChangeListener {
    public final Log log;
    /**
     * Supplies the audio, document and video MIME lists, the extension-to-MIME map and the
     * media-type lookup that steer which item kind is built.
     */
    public final TypeRecognized typeRecognized;
    public final ApiConfigManager apiConfigManager;
    /**
     * Thumbnail width given to each link item built here. It is refreshed from ApiConfigManager in
     * the constructor and in onConfigChanged.
     */
    public int defaultWidth;
    public int defaultHeight;
    public final AssetScannerUtil assetScannerUtil;
    public final AuthenticationManager authenticationManager;
    public final LinkBuilder linkBuilder;
    /**
     * Only attachLocalThumbnail uses this. The create methods resolve cache paths through the
     * LocalFileDao passed to them, which hides this field by name.
     */
    public final LocalFileManager localFileManager;
    /**
     * A single shared instance is enough: process keeps no state between calls and makes a new
     * seen set each time.
     */
    public final ItemIdsProcessor itemIdsProcessor = new ItemIdsProcessor();

    /** Cleans a group's member id list in place: null and repeated ids are dropped, order kept. */
    public static final class ItemIdsProcessor {
        public void process(List<String> itemIds) {
            if (itemIds != null) {
                Set<String> seen = new HashSet<>();
                // Set.add returns false for a repeat, so the first occurrence of each id stays;
                // [a, null, b, a] becomes [a, b]. The list must be mutable, since removeIf throws
                // UnsupportedOperationException on a fixed one.
                itemIds.removeIf(id -> id == null || !seen.add(id));
            }
        }
    }

    /**
     * Runs when ApiConfigManager reports a change, once the constructor has registered this
     * listener. It is synchronized on this instance and rereads both default sizes, so link items
     * built afterwards use the new values.
     */
    @Override
    public final synchronized void onConfigChanged() {
        ((LogImpl) log).debug("RemoteDescriptionFactory", "onConfigChanged.called");
        defaultWidth = apiConfigManager.defaultThumbnailWidth;
        defaultHeight = apiConfigManager.defaultThumbnailHeight;
    }

    @Inject
    public RemoteDescriptionFactory(ApiConfigManager apiConfigManager,
            Log log, AssetScannerUtil assetScannerUtil,
            AuthenticationManager authenticationManager,
            TypeRecognized typeRecognized,
            LinkBuilder linkBuilder,
            LocalFileManager localFileManager) {
        super();
        this.apiConfigManager = apiConfigManager;
        // Subscribes to config changes so onConfigChanged keeps the two default sizes current.
        this.apiConfigManager.addChangeListener(this);
        this.log = log;
        this.assetScannerUtil = assetScannerUtil;
        this.authenticationManager = authenticationManager;
        this.typeRecognized = typeRecognized;
        this.linkBuilder = linkBuilder;
        this.localFileManager = localFileManager;

        // These are the first values; later ones arrive through onConfigChanged.
        defaultWidth = apiConfigManager.defaultThumbnailWidth;
        defaultHeight = apiConfigManager.defaultThumbnailHeight;
    }

    /**
     * The file name is used only when no title is set, so a title that populateMetadata took from
     * the node is kept. An empty string counts as unset.
     */
    public static void fillTitleFromName(DescriptionItem item, FileNode fileNode) {
        if (item.getDescription() == null || item.getDescription().isEmpty()) {
            item.setDescription(fileNode.getName());
        }
    }

    /**
     * Creates the right instance of description item based on the server item recognition.
     */
    public final DescriptionItem createDescriptionItem(FileNode fileNode, LocalFileDao localFileManager) {
        String mimeType = fileNode.getMimeType();
        if (mimeType == null) {
            mimeType = null;
        }
        DescriptionItem item = null;

        // Untyped or generic binary content is only logged here. It still reaches the
        // extension-based audio check below.
        if ((mimeType == null) || "application/octet-stream".equals(mimeType)) {
            ((LogImpl) log).debug("RemoteDescriptionFactory", "0, fileNode.name: %s",
                    fileNode.getName());
        }

        // Audio means an audio/ prefix or exactly application/ogg. When TypeRecognized counts the
        // extension as audio, a file whose MIME type says image or video still becomes a song,
        // because this test runs first.
        boolean isAudioItem = mimeType != null && (mimeType.startsWith("audio/")
                || "application/ogg".equals(mimeType));
        if (isAudioItem || (typeRecognized.isAudioFile(fileNode.getExtension()))) {
            // Passing fillName false makes createSongItem overwrite the description with the file
            // name.
            item = createSongItem(fileNode, false, linkBuilder);

        } else {
            if (mimeType != null && mimeType.startsWith("image/")) {
                // The LocalFileDao argument resolves the checksum cache path, while the local
                // thumbnail later goes through the injected LocalFileManager.
                item = createPictureItem(fileNode, false, localFileManager, linkBuilder);
            } else if (mimeType != null && mimeType.startsWith("video/")) {
                item = createMovieItem(fileNode, false, localFileManager, linkBuilder);
            } else {
                if (mimeType != null) {
                    // A document type must equal a listed entry exactly. A type carrying
                    // parameters, such as a charset suffix, matches nothing and ends up
                    // unsupported.
                    String[] sDocumentMimeTypes = typeRecognized.documentMimeTypes;
                    for (String documentMimeType : sDocumentMimeTypes) {
                        if (mimeType.equals(documentMimeType)) {
                            item = createDocumentItem(fileNode);
                            break;
                        }
                    }
                }
                // Anything not matched as audio, image, video or document becomes a
                // NotSupportedDescriptionItem, titled by its file name when the node has no title.
                if (item == null) {
                    item = new NotSupportedDescriptionItem();
                    populateCommonFields(item, fileNode, true);
                    populateMetadata(item, fileNode);
                    fillTitleFromName(item, fileNode);
                    ((LogImpl) log).debug("RemoteDescriptionFactory",
                            "1, fileNode.name: %s mimeType: %s",
                            fileNode.getName(), mimeType);
                }
            }
        }
        fileNode.getUserDetails();
        return item;
    }

    /**
     * Returns a NotSupportedDescriptionItem when the MIME type is missing or
     * application/octet-stream, and a DocumentDescriptionItem otherwise. The file name is set
     * first, but populateMetadata then passes the node's title to setDescription. The name
     * therefore comes back only through the null check that follows.
     */
    public final DescriptionItem createDocumentItem(final FileNode fileNode) {
        String mimeType = fileNode.getMimeType();
        if (mimeType == null) {
            mimeType = null;
        }
        DescriptionItem item = null;
        if (mimeType == null || "application/octet-stream".equals(mimeType)) {
            ((LogImpl) log).debug("NotSupportedDescriptionItem", fileNode.getName());
            item = new NotSupportedDescriptionItem();
            item.description = fileNode.getName();
            populateCommonFields(item, fileNode, true);
            populateMetadata(item, fileNode);
            if (item.description == null) {
                item.description = fileNode.getName();
            }
        } else {
            item = new DocumentDescriptionItem();
            item.setDescription(fileNode.getName());
            populateCommonFields(item, fileNode, true);
            populateMetadata(item, fileNode);
            if (item.description == null) {
                item.setDescription(fileNode.getName());
            }
        }
        return item;
    }

    /**
     * Builds a movie item. A local cache path is set whenever the node has a checksum. The uri and
     * the local thumbnail are added only when the extension maps to one of the listed video MIME
     * types.
     */
    public final MovieDescriptionItem createMovieItem(FileNode fileNode, boolean fillName,
            LocalFileDao localFileManager, LinkBuilder linkBuilder) {
        MovieDescriptionItem movieDescriptionItem = new MovieDescriptionItem();
        populateCommonFields(movieDescriptionItem, fileNode, true);
        populateMetadata(movieDescriptionItem, fileNode);
        ValueType valueType = ValueType.VIDEO;

        String dir = ValueLoadRequest.getDirectory(valueType);

        String mimeType = null;
        boolean isVideo = false;
        String extension = fileNode.getExtension();
        // The MIME type here comes from the extension map, not from the node's own MIME type. A
        // node typed video/mp4 with an extension missing from the map therefore leaves isVideo
        // false.
        if (typeRecognized.getMimeTypesByExtension().containsKey(extension)) {
            mimeType = (String) typeRecognized.getMimeTypesByExtension().get(extension);
        }
        if (mimeType != null) {
            String[] sVideoMimeTypes = typeRecognized.videoMimeTypes;
            for (String videoMimeType : sVideoMimeTypes) {
                if (mimeType.equals(videoMimeType)) {
                    isVideo = true;
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(fileNode.getDuration())) {
            fileNode.getDuration();
        }
        String checksum = fileNode.getChecksum();
        if (checksum != null) {
            // The checksum names the cached file inside the VIDEO directory. Without a checksum,
            // no cache path or uri is set here.
            Path filePath = localFileManager.resolvePath(dir, checksum);
            String path = filePath.getPath();
            movieDescriptionItem.localPath = path;
            if (isVideo) {
                Uri uri = filePath.getUri();
                if (uri != null) {
                    String uriString = uri.toString();
                    movieDescriptionItem.uri = uriString;
                }
            }
        }
        fillTitleFromName(movieDescriptionItem, fileNode);
        // With fillName false, the file name replaces the title unless the node belongs to a smart
        // album. In that case populateCommonFields set the description from the node's title, and
        // it stays.
        if (!fillName && movieDescriptionItem.smartAlbumIdentifier == null) {
            movieDescriptionItem.description = fileNode.getName();
        }
        ((Salt) apiConfigManager.sncConfigProvider.getConfig(Salt.class, "salt")).getMaxTranscodeSizeKb();
        String token = fileNode.getContentToken();
        // The link item receives the current default size as plain ints, so a later config change
        // does not alter items already built.
        movieDescriptionItem.linkItem =
                new VideoLinkItem(token, defaultWidth, defaultHeight, LinkItem.MediaType.VIDEO,
                        linkBuilder);
        // The node's Scan-Path-Source system attribute is stored under the key that
        // ApiConfigManager supplies.
        movieDescriptionItem
                .putAttribute(apiConfigManager.scanPathSourceKey, fileNode.getSystemAttributesValue("Scan-Path-Source"));
        // This runs last, so when the node has a local file that resolves, its path and uri
        // replace the cache values set above.
        if (isVideo) {
            attachLocalThumbnail(fileNode, movieDescriptionItem);
        }

        return movieDescriptionItem;
    }

    /**
     * Builds a picture item. Unlike createMovieItem, it sets the cache uri and attaches the local
     * thumbnail without checking a video-type list.
     */
    public final PictureDescriptionItem createPictureItem(FileNode fileNode, boolean fillName,
            LocalFileDao localFileManager, LinkBuilder linkBuilder) {
        PictureDescriptionItem pictureDescriptionItem =
                new PictureDescriptionItem();
        // The result tells populateCommonFields whether dimensions are already applied. Only on
        // false does it try a shared node's content-link width and height; for example, width
        // "640" with height null leads to that fallback.
        boolean hasSize = applyPictureDimensions(pictureDescriptionItem, fileNode.getWidth(),
                fileNode.getHeight());
        populateCommonFields(pictureDescriptionItem, fileNode, hasSize);
        populateMetadata(pictureDescriptionItem, fileNode);

        ValueType valueType = ValueType.IMAGE;
        String dir = ValueLoadRequest.getDirectory(valueType);

        String checksum = fileNode.getChecksum();
        if (checksum != null) {
            Path filePath = localFileManager.resolvePath(dir, checksum);
            String path = filePath.getPath();
            pictureDescriptionItem.localPath = path;
            Uri uri = filePath.getUri();
            if (uri != null) {
                String uriString = uri.toString();
                pictureDescriptionItem.uri = uriString;
            }
        }
        fillTitleFromName(pictureDescriptionItem, fileNode);

        // With fillName false, the file name replaces any title, and there is no smart-album
        // exception as in movies.
        if (!fillName) {
            pictureDescriptionItem.description = fileNode.getName();
        }

        String token = fileNode.getContentToken();
        pictureDescriptionItem.linkItem =
                new ImageLinkItem(token, defaultWidth, defaultHeight, linkBuilder);

        // The screenshot state and scan path source are stored as attributes under keys named by
        // ApiConfigManager.
        pictureDescriptionItem.putAttribute(apiConfigManager.screenshotKey, fileNode.getScreenshotState());
        pictureDescriptionItem
                .putAttribute(apiConfigManager.scanPathSourceKey, fileNode.getSystemAttributesValue("Scan-Path-Source"));

        // This runs last, so a resolvable local file's path and uri win over the checksum cache
        // values.
        attachLocalThumbnail(fileNode, pictureDescriptionItem);

        return pictureDescriptionItem;
    }

    /**
     * Builds a song item with a link item but no local paths or thumbnail.
     */
    public final SongDescriptionItem createSongItem(FileNode fileNode, boolean fillName,
            LinkBuilder linkBuilder) {
        SongDescriptionItem songDescriptionItem = new SongDescriptionItem();
        populateCommonFields(songDescriptionItem, fileNode, true);
        populateMetadata(songDescriptionItem, fileNode);
        String title = songDescriptionItem.description;

        // When metadata gave no title, the description becomes "-". A caller passing fillName true
        // therefore shows a dash rather than an empty title.
        if (title == null || title.isEmpty()) {
            songDescriptionItem.description = "-";
            title = fileNode.getName();
        }

        fileNode.getDuration();
        fileNode.getAlbum();
        fileNode.getTrack();
        fileNode.getArtist();

        // With fillName false, the file name replaces the description, including the "-"
        // placeholder; createDescriptionItem passes false.
        if (!fillName) {
            songDescriptionItem.description = fileNode.getName();
        }

        String token = fileNode.getContentToken();

        songDescriptionItem.linkItem =
                new AudioLinkItem(token, defaultWidth, defaultHeight, LinkItem.MediaType.AUDIO,
                        linkBuilder);

        return songDescriptionItem;
    }

    /**
     * Copies identity, name, size, checksum, dates and paths from the node; a null node leaves the
     * item untouched. A shared node supplies its own id, uri and links. An own node instead gets
     * id and download URL builders made from server config, the signed-in user's uid, repository,
     * parent path and name.
     */
    public final void populateCommonFields(DescriptionItem item, FileNode fileNode,
            boolean applyIntentThumbnailDimensions) {

        if (fileNode == null) {
            return;
        }

        if (fileNode.isShare()) {
            item.id = fileNode.getId();
        } else {
            // The authentication manager must be the ATP implementation, or this cast throws
            // ClassCastException. For own nodes the parent path must also be non-null, because its
            // path is read directly.
            item.idUrlBuilder = new IdUrlBuilder(apiConfigManager.getServerUrl(),
                    apiConfigManager.userPath,
                    apiConfigManager.repositoryPath,
                    apiConfigManager.filePath,
                    ((ATPAuthenticationManagerImpl) authenticationManager).getAuthenticationStorage().getDvUserUid(),
                    fileNode.getRepository(),
                    fileNode.getParentPath().getPath(),
                    fileNode.getName());
        }
        if (fileNode.isShare()) {
            item.uri = fileNode.getUri();
        } else {
            // these values are read but not used for a non-shared item
            String username = ((ATPAuthenticationManagerImpl) authenticationManager).getAuthenticationStorage().getDvUserUid();
            fileNode.getRepository();
            fileNode.getParentPath().getPath();
            fileNode.getName();
            boolean isFolder = fileNode instanceof FolderNode;
        }
        // ContentType starts with no MIME type. populateMetadata, which every create method here
        // runs right after this one, fills it in.
        item.contentType = new ContentType(null, fileNode.getSize());
        item.extension = fileNode.getExtension();
        item.contentId = fileNode.getContentToken();
        item.name = fileNode.getName();
        item.size = fileNode.getSize();
        item.checkSum = fileNode.getChecksum();
        item.date = fileNode.getCaptureDate() == null ? fileNode
                .getLastModified() : fileNode.getCaptureDate();
        item.server = fileNode.getServer();
        // Smart-album nodes take their title as description. populateMetadata later sets the
        // description from the title as well.
        if (fileNode.getmSmartAlbumIdentifier() != null) {
            item.smartAlbumIdentifier = fileNode.getmSmartAlbumIdentifier();
            item.setDescription(fileNode.getTitle());
        }
        fileNode.getCaptureDate();
        if (fileNode.getParentPath() != null) {
            item.parentPath = fileNode.getParentPath().getPath();
        }
        if (fileNode.isShare()) {
            if (fileNode.getLinks() != null && !fileNode.getLinks().isEmpty()) {
                DescriptionItem.parseRepositoryPath(fileNode.getLinks().get(0).getPath());
            }
            for (Link link : fileNode.getLinks()) {
                // Rel names are compared ignoring case. An alternate link counts only when its
                // path contains alternateUid. Among several "content" links, the last one sets
                // contentPath.
                if (link.getRel().equalsIgnoreCase("content.alternate") && link.getPath() != null && link.getPath()
                        .contains("alternateUid")) {
                    item.alternatePathToThumbnail = link.getPath();
                } else if (link
                        .getRel().equalsIgnoreCase("content")) {
                    // For a picture whose node had no valid dimensions, the content link's width
                    // and height are tried. If they fail too, the failure is only logged.
                    if (!applyIntentThumbnailDimensions && item instanceof PictureDescriptionItem
                            && !applyPictureDimensions((PictureDescriptionItem) item,
                                    link.getWidth(), link.getHeight())) {
                        ((LogImpl) log).warn("RemoteDescriptionFactory",
                                "can't set pictureDescriptionItem dimension");
                    }
                    item.contentPath = link.getPath();
                }
            }
        } else {
            DescriptionItem.parseRepositoryPath(fileNode.getRepository());
            // Own nodes get a download URL builder keyed by the user uid, repository, parent path
            // and file name.
            item.downloadUrlBuilder = new DownloadUrlBuilder(
                    ((ATPAuthenticationManagerImpl) authenticationManager).getAuthenticationStorage().getDvUserUid(),
                    fileNode.getRepository(),
                    fileNode.getParentPath().getPath(),
                    fileNode.getName()
            );
        }

    }

    /**
     * Returns true only when both strings parse as ints, and then gives them to the item as its
     * width and height. For example, "640" and "480" give true, while "640px" or null give false.
     */
    public final boolean applyPictureDimensions(PictureDescriptionItem item, String widthString,
            String heightString) {
        boolean isWidthValid = false;
        boolean isHeightValid = false;

        if (widthString != null) {
            try {
                // Only parsing is checked: a sign is accepted, so "-5" passes, while a value
                // beyond int range such as "3000000000" fails.
                Integer.parseInt(widthString);
                isWidthValid = true;
            } catch (Exception e) {
                ((LogImpl) log).debug("RemoteDescriptionFactory",
                        "invalid width field, width: %s", widthString);
            }
        }
        if (heightString != null) {
            try {
                Integer.parseInt(heightString);
                isHeightValid = true;
            } catch (Exception e) {
                ((LogImpl) log).debug("RemoteDescriptionFactory",
                        "invalid width field, height: %s", heightString);
            }
        }
        if (isWidthValid && isHeightValid) {
            // The item reads its width and height from its file node.
            item.fileNode = new FileNode();
            item.fileNode.setWidth(widthString);
            item.fileNode.setHeight(heightString);
        }
        return isWidthValid && isHeightValid;
    }

    /**
     * Sets the description from the node's title, the MIME type, the date and the orientation. A
     * node with no MIME type gets the literal "Mime-Type". Permission strings are only checked
     * against the ContentPermission enum names; an unknown name is logged as an error and building
     * continues.
     */
    public final void populateMetadata(DescriptionItem item, FileNode fileNode) {

        fileNode.getArtist();
        item.setDescription(fileNode.getTitle());
        String mimeType = fileNode.getMimeType();
        if (mimeType == null) {
            mimeType = "Mime-Type";
        }

        new ContentPermission();
        String permission = fileNode.getContentPermissions();
        if (!TextUtils.isEmpty(permission)) {
            try {
                ContentPermission.Permission.valueOf(permission);
            } catch (Exception e) {
                ((LogImpl) log).error("ContentPermission",
                        "Exception while setting the permission: %s", e);
            }
        }
        String permissionDetail = fileNode.getContentPermissionsDetail();
        if (!TextUtils.isEmpty(permissionDetail)) {
            try {
                ContentPermission.Detail.valueOf(permissionDetail);
            } catch (Exception e) {
                ((LogImpl) log).error("ContentPermission",
                        "Exception while setting the detail: %s", e);
            }
        }
        // item.contentType must already exist, so populateCommonFields has to run before this
        // method.
        item.contentType.mimeType = mimeType;
        item.date = fileNode.getLastModified();
        fileNode.isFavorite();
        item.orientation = fileNode.getOrientation();
    }

    /**
     * Resolves a node's local file through LocalFileManager only when the path is non-empty, using
     * the media type that TypeRecognized derives from MIME type and extension. A null result
     * leaves the item's localPath and uri as they were.
     */
    public final void attachLocalThumbnail(FileNode fileNode, MediaDescriptionItem item) {
        String localFilePath = fileNode.getLocalFilePath();
        if (localFilePath != null && !localFilePath.isEmpty()) {
            String mimeType = fileNode.getMimeType();
            String extension = fileNode.getExtension();
            String mediaType = typeRecognized.getMediaType(mimeType, extension);

            Path path = localFileManager.resolvePath(localFilePath, mediaType, true);
             if (path != null) {
                String uriPath = path.getPath();
                item.localPath = uriPath;
                Uri localThumbnailUri = path.getUri();
                if (localThumbnailUri != null) {
                    String uriString = localThumbnailUri.toString();
                    item.uri = uriString;
                }
            }
        }
    }

    /** Fills what every playlist element carries: identity, names, size, path and tokens. */
    public final void populateBaseFields(DescriptionItem item, PlaylistElement element) {
        item.uid = element.id;
        item.title = element.title;
        // The title is preferred; with a null title and fileName "a.jpg", the description is
        // "a.jpg".
        item.description = element.title != null ? element.title : element.fileName;
        item.fileName = element.fileName;
        item.extension = element.extension;
        // A null size leaves the item's existing size in place.
        if (element.size != null) {
            item.size = element.size;
        }
        item.path = element.path;
        item.parentPath = element.parentPath;
        item.checkSum = element.checksum;
        item.contentToken = element.contentToken;
    }

    /** A song element adds its artist as an attribute. */
    public final void populateSongFields(DescriptionItem item, PlaylistElement element) {
        if (element.artist != null) {
            item.putAttribute("artist", element.artist);
        }
    }

    /** A media element carries its preview and the uri of its content. */
    public final void populateMediaFields(DescriptionItem item, PlaylistElement element) {
        item.previewUrl = element.previewUrl;
        // A null uri keeps whatever uri the item already holds.
        if (element.uri != null) {
            item.uri = element.uri;
        }
    }

    /** A movie item for a playlist element, linked to its video at the default thumbnail size. */
    public final MovieDescriptionItem createMovieDescriptionItem(PlaylistElement element) {
        MovieDescriptionItem item = new MovieDescriptionItem();
        populateBaseFields(item, element);
        populateMediaFields(item, element);
        // Unlike createMovieItem, no cache path or local thumbnail is resolved. The item relies on
        // the element's preview URL and uri.
        item.linkItem = new VideoLinkItem(element.contentToken, defaultWidth, defaultHeight,
                LinkItem.MediaType.VIDEO, linkBuilder);
        return item;
    }

    /** A picture item for a playlist element, linked to its image at the default thumbnail size. */
    public final PictureDescriptionItem createPictureDescriptionItem(PlaylistElement element) {
        PictureDescriptionItem item = new PictureDescriptionItem();
        populateBaseFields(item, element);
        populateMediaFields(item, element);
        item.linkItem = new ImageLinkItem(element.contentToken, defaultWidth, defaultHeight, linkBuilder);
        return item;
    }

    /** A playlist, album or collection gets the uri of its playlist under the user's account. */
    public final void assignUri(GroupDescriptionItem item) {
        // The cast requires the ATP authentication manager. item.uid must be set before this call,
        // because it becomes part of the playlist uri.
        String username = ((ATPAuthenticationManagerImpl) authenticationManager).getAuthenticationStorage().getDvUserUid();
        item.uri = new UriBuilder(username, item.uid, UriBuilder.UriType.PLAYLIST).build();
    }

    /**
     * Takes over what the server's definition says of the group: its id (the definition's title
     * holds the playlist id), creation date and metadata.
     */
    public final void applyDefinition(PlaylistDefinition definition, GroupDescriptionItem item) {
        item.setItemId(definition.title);
        item.date = definition.createdDate;
        if (definition.metadata != null) {
            // Null metadata is skipped; otherwise each entry becomes an attribute under its own
            // key.
            for (Map.Entry<String, String> entry : definition.metadata.entrySet()) {
                item.putAttribute(entry.getKey(), entry.getValue());
            }
        }
    }

    /** A summary group (artist, album, genre) is identified by the value it groups by. */
    public final void setItemId(SongGroupsDescriptionItem item) {
        // item.value must be set before this call, since it becomes the item id.
        item.setItemId(item.value);
    }
}
