/*
 * Movie item reporting media flag 64 and category "MOVIE", the string getMediaType gives for
 * video.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

public class MovieDescriptionItem extends MediaDescriptionItem {

    @Override
    public final long getMediaTypeFlag() {
        return 64;
    }

    @Override
    public final String getCategory() {
        return "MOVIE";
    }
}
