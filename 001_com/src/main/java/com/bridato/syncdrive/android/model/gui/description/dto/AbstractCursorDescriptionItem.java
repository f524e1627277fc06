/*
 * Abstract subclass of AbstractDescriptionItem adding no members; StoryDescriptionItem extends it.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

public abstract class AbstractCursorDescriptionItem extends AbstractDescriptionItem {

    public AbstractCursorDescriptionItem() {
        super();
    }
}
