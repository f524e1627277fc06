package com.bridato.syncdrive.android.model.flashbacks.dataStore;

import com.minonia.android.stories.api.dto.MediaStory;

/**
 * Stores flashback stories and reports how many are held.
 */
public interface FlashbacksStore {

    /**
     * Saves the flashbacks into the flashback store
     */
    void saveFlashbacks(int millis, MediaStory flashbacks);

    /**
     * Returns the flashbacksCount with in the flashback store
     */
    int getFlashbacksCount();

    /**
     * Empties the flashback store before a new generation run.
     */
    void clear();

}
