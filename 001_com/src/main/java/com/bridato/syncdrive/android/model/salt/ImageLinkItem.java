package com.bridato.syncdrive.android.model.salt;

import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem;
import com.minonia.salt.LinkBuilder;

/**
 * Represents an image (photo) {@link LinkItem}.
 */
public class ImageLinkItem extends LinkItem {

    /**
     * @param path        content token of the image
     * @param width       width of the {@link LinkItem}
     * @param height      height of the {@link LinkItem}
     * @param linkBuilder builder passed on to the {@link LinkItem}
     */
    public ImageLinkItem(String path, int width, int height, LinkBuilder linkBuilder) {
        super(path, width, height, LinkItem.MediaType.PHOTO, linkBuilder);
    }
}
