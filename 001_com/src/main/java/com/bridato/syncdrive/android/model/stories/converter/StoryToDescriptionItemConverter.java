package com.bridato.syncdrive.android.model.stories.converter;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.minonia.android.stories.api.dto.MediaStory;
import com.minonia.android.stories.api.dto.MediaStoryItem;
import com.minonia.android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Turns a story and the media URLs it names into the description items the story screens,
 * notifications and hero image picker show: a picture or a movie item for each URL whose type
 * tells which.
 */
@Singleton
public class StoryToDescriptionItemConverter {
    private static final String TAG = "StoryToDescriptionItemConverter";

    private final Log log;

    @Inject
    public StoryToDescriptionItemConverter(Log log) {
        this.log = log;
    }

    /** The story's item URLs in order, or null when there is no story. */
    public StoryDescriptionItem convert(MediaStory story) {
        if (story == null) {
            return null;
        }
        List<String> uris = new ArrayList<>();
        if (story.items != null) {
            for (MediaStoryItem storyItem : story.items) {
                if (storyItem != null && storyItem.url != null) {
                    uris.add(storyItem.url);
                }
            }
        }
        StoryDescriptionItem item = new StoryDescriptionItem();
        item.setItems(uris);
        item.setTotalSize(uris.size());
        if (!uris.isEmpty()) {
            item.setThumbnailId(uris.get(0));
        }
        return item;
    }

    /**
     * A picture or movie item for the URL, or null when its type is neither. A file path or
     * file: URL is also the item's local path.
     */
    public DescriptionItem getDescriptionItem(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimeType = extension == null ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        DescriptionItem item;
        if (mimeType != null && mimeType.startsWith("image/")) {
            item = new PictureDescriptionItem();
        } else if (mimeType != null && mimeType.startsWith("video/")) {
            item = new MovieDescriptionItem();
        } else {
            log.d(TAG, "no media type for %s", url);
            return null;
        }
        item.uri = url;
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null) {
            item.setLocalFilePath(url);
        } else if ("file".equals(uri.getScheme())) {
            item.setLocalFilePath(uri.getPath());
        }
        return item;
    }

    /** The items of the URLs that are pictures or movies, in order. */
    public List<DescriptionItem> getDescriptionItems(List<String> urls) {
        List<DescriptionItem> items = new ArrayList<>();
        for (String url : urls) {
            DescriptionItem item = getDescriptionItem(url);
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }
}
