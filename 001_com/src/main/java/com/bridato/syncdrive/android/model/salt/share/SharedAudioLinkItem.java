/*
 * An audio link item whose URLs come from a ShareLinkItem built with the share id. The superclass
 * still gets the same resource id, size and link builder.
 */
package com.bridato.syncdrive.android.model.salt.share;

import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem;
import com.bridato.syncdrive.android.model.gui.description.dto.ShareLinkItem;
import com.bridato.syncdrive.android.model.salt.AudioLinkItem;
import com.minonia.salt.LinkBuilder;

public class SharedAudioLinkItem extends AudioLinkItem {

    public ShareLinkItem shareLinkItem;

    public SharedAudioLinkItem(String shareId, String resourceId, int height, int width, LinkBuilder linkBuilder) {
        super(resourceId, height, width, LinkItem.MediaType.AUDIO, linkBuilder);
        this.shareLinkItem = new ShareLinkItem(shareId, resourceId, height, width, LinkItem.MediaType.AUDIO, linkBuilder);
    }

    @Override
    public String getUrlForSize(int h, int w) {
        return shareLinkItem.getUrlForSize(h, w);
    }
}
