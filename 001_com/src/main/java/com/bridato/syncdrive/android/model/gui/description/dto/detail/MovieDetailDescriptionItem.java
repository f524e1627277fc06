/*
 * Detail data for a movie item, adding a title and a date to the shared description metadata.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.detail;

import com.bridato.syncdrive.android.model.gui.description.dto.ContentPermission;

import java.util.Date;

public class MovieDetailDescriptionItem extends DetailDescriptionItem {

    /**
     * Title of a media item
     */
    public String title;

    public Date date;

    public MovieDetailDescriptionItem() {

        new ContentPermission();
    }

}
