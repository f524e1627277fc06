/*
 * Turns content identifiers into thumbnail links. createThumbnailLink first asks LocalFileDao for
 * a cached file under the index prefix of the media type and returns that path when it exists.
 * Otherwise it builds a server URL from an ImageLinkItem or VideoLinkItem, sized from
 * ApiConfigManager and carrying a short-lived access token. The other methods build image URLs for
 * explicit sizes or only look up the cache. MetadataCursor calls createThumbnailLink with type 1
 * for each row.
 */
package com.bridato.syncdrive.android.model.sdk;

import com.bridato.syncdrive.android.model.auth.AuthenticationManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem;
import com.bridato.syncdrive.android.model.salt.ImageLinkItem;
import com.bridato.syncdrive.android.model.salt.VideoLinkItem;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl.ValueLoadRequest;
import com.minonia.salt.LinkBuilder;
import com.minonia.salt.util.QueryParameters;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ThumbnailBuilder {

    public final LocalFileDao localFileDao;

    public final ApiConfigManager apiConfigManager;

    public final AuthenticationManager authenticationManager;

    public LinkBuilder linkBuilder;

    @Inject
    public ThumbnailBuilder(LocalFileDao localFileDao,
            ApiConfigManager apiConfigManager,
            AuthenticationManager authenticationManager,
            LinkBuilder linkBuilder) {
        this.localFileDao = localFileDao;
        this.apiConfigManager = apiConfigManager;
        this.authenticationManager = authenticationManager;
        this.linkBuilder = linkBuilder;
    }

    /**
     * Create thumbnail link for if relevant content are available
     */
    public String createThumbnailLink(String checksum, String contentToken, int thumbType, boolean pivot) {
        String link = null;
        if (checksum != null) {
            LinkItem linkItem = null;
            String fileCacheDir = null;
            // 1 is an image, 3 is a video
            if (1 == thumbType) {
                fileCacheDir = ValueLoadRequest
                        .indexPrefixFor(ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE);
                linkItem = new ImageLinkItem(contentToken, apiConfigManager.getThumbnailWidth(),
                        apiConfigManager.getThumbnailHeight(), linkBuilder);
            } else if (3 == thumbType) {
                fileCacheDir = ValueLoadRequest.indexPrefixFor(ValueLoadRequest.ValueType.VIDEO);
                linkItem = new VideoLinkItem(contentToken, apiConfigManager.getThumbnailWidth(),
                        apiConfigManager.getThumbnailHeight(), LinkItem.MediaType.VIDEO, linkBuilder);
            }
            // linkItem is set in exactly the branches that set fileCacheDir, so it is non-null
            // inside this block.
            if (null != fileCacheDir) {
                String localFile = localFileDao.getCachedFilePath(fileCacheDir, checksum);
                if (localFile != null) {
                    // A cache hit returns before a short-lived token is requested, so cached
                    // thumbnails never fetch a token.
                    return localFile;
                }
                // The token is placed in the parameters before either URL is built, so both the
                // pivot and the plain link carry it.
                QueryParameters.putAccessToken(linkItem.getParameters(), authenticationManager.getShortLivedToken());
                if (pivot) {
                    linkItem.getParameters()
                            .put(QueryParameters.IGNORE_PIVOT.paramName, String.valueOf(true));
                    // Requests a square of the aspect size, with the same value for width and
                    // height.
                    link = linkItem.getUrlForSize(apiConfigManager.getAspectThumbnailSize(),
                            apiConfigManager.getAspectThumbnailSize());
                } else {
                    link = linkItem.getUrl();
                }
            }
        }
        return link;
    }

    /**
     * Uses the width and height stored in the link item. Unlike createThumbnailLink, this adds no
     * access token and does not check the cache.
     */
    public String buildThumbnailUrl(String contentId, int w, int h) {
        LinkItem linkItem = createImageLinkItem(contentId, w, h);
        String url = linkItem.getUrlForSize(linkItem.width, linkItem.height);
        return url;
    }

    /**
     * Same link item as buildThumbnailUrl, but the URL comes from getUrl instead of a requested
     * size; no token is added.
     */
    public String buildThumbnailLinkString(String contentId, int w, int h) {
        LinkItem linkItem = createImageLinkItem(contentId, w, h);
        String url = linkItem.getUrl();
        return url;
    }

    public LinkItem createImageLinkItem(String contentId, int w, int h) {
        LinkItem linkItem = new ImageLinkItem(contentId, w, h, linkBuilder);
        return linkItem;
    }

    /**
     * Loads thumbnail value
     */
    public String loadCachedValue(String checksum, ValueLoadRequest.ValueType valueType) {
        String link = null;
        if (null != checksum) {
            String fileCacheDir = ValueLoadRequest.indexPrefixFor(valueType);
            link = localFileDao.getCachedFilePath(fileCacheDir, checksum);
        }
        return link;
    }
}
