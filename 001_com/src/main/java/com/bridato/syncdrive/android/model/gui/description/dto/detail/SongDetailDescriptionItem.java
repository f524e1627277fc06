/*
 * Detail data for a song item, adding a title to the shared description metadata.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.detail;

import com.bridato.syncdrive.android.model.gui.description.dto.ContentPermission;

public class SongDetailDescriptionItem extends DetailDescriptionItem {

    /**
     * Title of a media item
     */
    public String title;

    public SongDetailDescriptionItem() {

        new ContentPermission();
    }

}
