package com.bridato.syncdrive.android.model.gui.description.dto.detail;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;

/**
 * Base for the detail items; subclasses add fields for their own media type.
 */
public class DetailDescriptionItem {

    /**
     * Meta data of the detail description item
     */
    public DescriptionItem description;

}
