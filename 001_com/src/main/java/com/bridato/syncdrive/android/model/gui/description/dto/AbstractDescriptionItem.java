package com.bridato.syncdrive.android.model.gui.description.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * Base of the serializable description items. description starts as an empty string and becomes
 * null only if setDescription is given null.
 */
public abstract class AbstractDescriptionItem implements Serializable{
    
    public String contentId ;
    public Date date;
    public String description ="";

    /**
     * @param newContentId the contentId to set
     */
    public final void setContentId(String newContentId) {
        contentId = newContentId;
    }

    /**
     * @description Get description field.
     * @return description string.
     */
    public String getDescription() {
        return description;
    }

    /**
     * @description Set description for this object.
     * @param description description string.
     */
    public void setDescription(String description) {
        this.description = description;
    }

}
