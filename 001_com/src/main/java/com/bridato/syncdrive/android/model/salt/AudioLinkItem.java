package com.bridato.syncdrive.android.model.salt;

import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem;
import com.minonia.salt.LinkBuilder;

/**
 * Represents an Audio {@link LinkItem}.
 *
 */
public class AudioLinkItem extends LinkItem {

    /**
     * Creates the audio link item.
     *
     * @param path           url of the {@link LinkItem}
     * @param width          width of the {@link LinkItem}
     * @param height         height of the {@link LinkItem}
     * @param mediaType      type of the {@link LinkItem}
     * @param linkBuilder    builder passed on to the {@link LinkItem}
     */
    public AudioLinkItem(String path, int width, int height,
                  LinkItem.MediaType mediaType, LinkBuilder linkBuilder) {
        // This class adds no fields or checks. mediaType is passed on as given, so nothing here
        // makes it agree with the audio class.
        super(path, width, height, mediaType, linkBuilder);
    }
}
