/*
 * Video-only collection group: equal by itemId, media kind "video", span size 64.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

public class VideoCollectionsDescriptionItem extends GroupDescriptionItem {

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof VideoCollectionsDescriptionItem) {

            // Requires this.itemId to be set; a null id here throws NullPointerException.
            return this.itemId.equals(((VideoCollectionsDescriptionItem) obj).itemId);
        }
        return false;
    }

    @Override
    public String getMediaKind() {
        return "video";
    }

    @Override
    public long getSpanSize() {
        return 64;
    }

    @Override
    public void setItemId(String str) {
        this.itemId =str;
    }	
}
