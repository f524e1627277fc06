/*
 * Music group item whose equality prefers itemId, then title, then the parent comparison.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import android.text.TextUtils;

public class SongGroupsDescriptionItem extends GroupDescriptionItem {

    /** The artist, album or genre name a summary search grouped the songs by. */
    public String value;

    public SongGroupsDescriptionItem(String itemType) {
        if("ALBUMS".equals(itemType)) {

        } else {

        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SongGroupsDescriptionItem) {
            SongGroupsDescriptionItem songGroupItem = (SongGroupsDescriptionItem) obj;
            // Example: both itemIds are empty and both titles are "Rock", so the items are equal.
            // If only one side has an itemId, the title branch is tried next.
            if(!TextUtils.isEmpty(this.itemId) && !TextUtils.isEmpty(songGroupItem.itemId)) {

                return this.itemId.equals(songGroupItem.itemId);
            } else if(!TextUtils.isEmpty(this.title)
                    && !TextUtils.isEmpty(songGroupItem.title)) {

                return this.title.equals(songGroupItem.title);
            }
            // Reached when neither the id pair nor the title pair is non-empty on both sides. Any
            // other type returns false.
            return super.equals(obj);
        }
        return false;
    }

    @Override
    public String getMediaKind() {
        return "music";
    }

    @Override
    public void setItemId(String str) {
        this.itemId =str;
    }
}
