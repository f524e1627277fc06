package com.bridato.syncdrive.android.model.gui.description.dto.detail;

import java.util.Date;

/**
 * Detail item for a photo, adding a title, a date and a file path.
 */
public class PictureDetailDescriptionItem extends DetailDescriptionItem {

    /**
     * Title of a photo item
     */
    public String title;

    /**
     * Date of picture
     */
    public Date date;

    /**
     * Path of a picture
     */
    public String path;

}
