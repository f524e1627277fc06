/*
 * Link item for a shared entry, identified by shareId on top of the base link's fields. The share
 * id is appended to the built URL and also feeds the thumbnail configuration. Both equals and
 * isSameLink require a matching shareId before they defer to the base comparison.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import android.text.TextUtils;

import com.minonia.salt.util.QueryParameters;

import com.minonia.salt.LinkBuilder;
import com.minonia.salt.configuration.modules.SimpleBasicSaltConfigurationModule;
import com.minonia.salt.configuration.modules.ThumbnailConfigurationModule;

public class ShareLinkItem extends LinkItem {
    public final String shareId;
    public final ThumbnailConfigurationModule thumbnailConfig;

    public ShareLinkItem(String shareId, String linkUrl, int width, int height, MediaType itemType,
            LinkBuilder linkBuilder) {
        super(linkUrl, width, height, itemType, linkBuilder);
        this.shareId = shareId;
        // Built once per item from shareId, then reused by every getUrlForSize call.
        this.thumbnailConfig = new ThumbnailConfigurationModule(
            new SimpleBasicSaltConfigurationModule(shareId));
    }

    @Override
    public boolean equals(Object obj) {
        return isSameLink(obj);
    }

    @Override
    public StringBuilder appendToUrl() {
        super.appendToUrl();
        urlBuilder.append(this.shareId);
        return urlBuilder;
    }

    @Override
    public String getUrl() {
        return getUrlForSize(width, height);
    }

    @Override
    public String getUrlForSize(int width, int height) {
        // Writes the requested dimensions into the item's parameters before building, so each call
        // overwrites the previous size. getUrl passes the item's own width and height.
        QueryParameters.putDimensions(getParameters(), width, height);
        return ThumbnailUrlBuilder.build(this, thumbnailConfig);
    }

    @Override
    public boolean isSameLink(Object obj) {
        // TextUtils.equals treats two null shareIds as equal, so such items fall through to the
        // base comparison.
        if ((obj instanceof ShareLinkItem)
                && TextUtils.equals(((ShareLinkItem) obj).shareId, this.shareId)) {
            return super.isSameLink(obj);
        }
        return false;
    }
}
