/*
 * Song item with media flag 16 and category "SONG", whose equality and hash are based on getIdUrl.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import android.text.TextUtils;

public class SongDescriptionItem extends DescriptionItem {

    /**
     * 0 means not yet cached. An item without an id URL is never cached and uses the inherited
     * hash on each call, and a URL whose hash is 0 is recomputed each time.
     */
    public int cachedHash;

    /**
     * Two songs are equal exactly when their id URLs match; songs without an id URL compare by
     * hash code.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof SongDescriptionItem) {
            SongDescriptionItem other = (SongDescriptionItem) obj;
            if (TextUtils.isEmpty(getIdUrl()) || TextUtils.isEmpty(other.getIdUrl())) {
                return TextUtils.isEmpty(getIdUrl()) && TextUtils.isEmpty(other.getIdUrl())
                        && other.hashCode() == hashCode();
            }
            return TextUtils.equals(getIdUrl(), other.getIdUrl());
        }
        // Objects that are not songs go to the inherited equals.
        return super.equals(obj);
    }

    @Override
    public final long getMediaTypeFlag() {
        return 16;
    }

    @Override
    public final String getDescription() {
        return description;
    }

    @Override
    public final String getCategory() {
        return "SONG";
    }

    @Override
    public final int hashCode() {
        if (0 == cachedHash) {
            if (TextUtils.isEmpty(getIdUrl())) {
                return super.hashCode();
            }
            cachedHash = getIdUrl().hashCode();
        }

        return cachedHash;
    }
}
