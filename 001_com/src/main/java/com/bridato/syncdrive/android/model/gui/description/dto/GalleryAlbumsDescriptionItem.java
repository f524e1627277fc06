/*
 * Group item for albums that mix images and videos. Two items are equal when their itemIds match,
 * the media kind is always "image-video", and a thumbnail is built only when a URL is given.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import androidx.annotation.NonNull;

import com.minonia.syncdrive.android.image.media.MediaImage;
import com.minonia.syncdrive.android.image.util.FileContentMapper;

import java.util.Map;

public class GalleryAlbumsDescriptionItem extends GroupDescriptionItem {
    public Map<String, String> albumAttributes;
    public Map<String, String> albumNames;
    /** Id and media type of the item shown as the album's cover. */
    public String coverId;
    public String coverType;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof GalleryAlbumsDescriptionItem) {
            // Dereferences this.itemId, so this item's id must be set before it is compared. A
            // null or other-type obj gives false.
            return this.itemId.equals(((GalleryAlbumsDescriptionItem) obj).itemId);
        }
        return false;
    }

    @Override
    public String getMediaKind() {
        return "image-video";
    }

    @Override
    public void setItemId(String str) {
        String currentId = this.itemId;
        if (currentId != null && str != null) {
            currentId.equals(str);
        }
        // The new id is stored in every case, null included.
        this.itemId =str;
    }

    @Override
    @NonNull
    public MediaImage createThumbnail(String itemId, String thumbnailUrl,
            FileContentMapper fileMapper, boolean isReloadable) throws Exception {
        if (thumbnailUrl != null) {
            // thumbnailUrl is passed as both the id and the URL, so the thumbnail is keyed by its
            // URL.
            return super.createThumbnail(thumbnailUrl, thumbnailUrl, fileMapper, isReloadable);
        }
        // A null URL throws instead of returning null, which keeps the @NonNull return contract.
        throw new Exception("The thumbnail URL couldn't be created.");
    }
}
