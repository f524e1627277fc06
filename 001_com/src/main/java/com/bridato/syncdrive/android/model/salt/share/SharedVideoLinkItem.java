/*
 * A video link item whose URLs and equality come from a ShareLinkItem built with the share id and
 * the VIDEO media type.
 */
package com.bridato.syncdrive.android.model.salt.share;

import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem;
import com.bridato.syncdrive.android.model.gui.description.dto.ShareLinkItem;
import com.bridato.syncdrive.android.model.salt.VideoLinkItem;
import com.minonia.salt.LinkBuilder;

public class SharedVideoLinkItem extends VideoLinkItem {

    public ShareLinkItem shareLinkItem;

    public SharedVideoLinkItem(String shareId, String resourceId, int height, int width, LinkBuilder linkBuilder) {
        super(resourceId, height, width, LinkItem.MediaType.VIDEO, linkBuilder);
        this.shareLinkItem = new ShareLinkItem(shareId, resourceId, height, width, LinkItem.MediaType.VIDEO, linkBuilder);
    }

    @Override
    public String getUrlForSize(int h, int w) {
        return shareLinkItem.getUrlForSize(h, w);
    }

    @Override
    public boolean equals(Object object) {
        // Whether another object counts as equal is decided by isSameLink.
        return shareLinkItem.isSameLink(object);
    }
}
