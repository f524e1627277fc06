/*
 * Story item shown in the carousel, holding a name, a story id and a list of item strings, which
 * are read back through getters.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import com.bridato.syncdrive.android.model.gui.carousel.CarouselItem;

import java.util.List;

public class StoryDescriptionItem extends AbstractCursorDescriptionItem implements CarouselItem {

    public String name;

    /** The id of the story this item shows; null until it is known. */
    public String storyId;
    /**
     * setItems stores the caller's list reference, so later changes to that list show through
     * getItems.
     */
    public List<String> items;

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setNew(boolean isNew) {

    }

    public void setTotalSize(int totalSize) {

    }

    public void setStoryTitle(String storyTitle) {

    }

    public void setStorySubTitle(String storySubTitle) {

    }

    public void setStartMillis(int startMillis) {

    }

    public void setEndMillis(int endMillis) {

    }

    public void setLocationName(String locationName) {

    }

    public void setHiddenFlag(boolean isHiddenFlag) {

    }

    public void setUri(String uri) {

    }

    public void setThumbnailId(String thumbnailId) {

    }


    /**
     * setName and getName share the name field, which is null until set.
     */
    public void setName(String flsahbacksName) {
        this.name = flsahbacksName;
    }

    public String getName() {

        return this.name;
    }

    public List<String> getItems() {
        return this.items;
    }

    /**
     * No setter for storyId exists here, so callers assign the public field directly.
     */
    public String getStoryId() {
        return this.storyId;
    }

}
