/*
 * Item for unsupported files, with media flag -1 and the category "DOCUMENT", the same category
 * documents get.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

public class NotSupportedDescriptionItem extends DescriptionItem{

    @Override
    public final long getMediaTypeFlag() {
        return -1;
    }

    @Override
    public final String getCategory() {
        return "DOCUMENT";
    }

}
