package com.bridato.syncdrive.android.model.gui.description.dto;

/**
 * Common parent of picture and movie items; it adds nothing to DescriptionItem.
 */
public class MediaDescriptionItem extends DescriptionItem {
}
