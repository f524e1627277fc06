/*
 * Image-only album group: equal by itemId, media kind "image", span size 32.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

public class PictureAlbumsDescriptionItem extends GroupDescriptionItem {

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PictureAlbumsDescriptionItem) {

            // this.itemId must be set; a null id here throws NullPointerException.
            return this.itemId.equals(((PictureAlbumsDescriptionItem) obj).itemId);
        }
        return false;
    }

    @Override
    public String getMediaKind() {
        return "image";
    }

    @Override
    public long getSpanSize() {
        return 32;
    }

    @Override
    public void setItemId(String str) {
        this.itemId =str;
    }	
}
