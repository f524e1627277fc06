/*
 * Empty marker interface with no members; StoryDescriptionItem implements it.
 */
package com.bridato.syncdrive.android.model.gui.carousel;

public interface CarouselItem {
    //tag interface
}
