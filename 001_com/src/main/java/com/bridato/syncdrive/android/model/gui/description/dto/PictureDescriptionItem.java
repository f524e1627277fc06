/*
 * Picture item reporting media flag 32 and category "PICTURE", matching getMediaType's result for
 * images.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

public class PictureDescriptionItem extends MediaDescriptionItem {

    @Override
    public final long getMediaTypeFlag() {
        return 32;
    }

    @Override
    public final String getCategory() {
        return "PICTURE";
    }
}
