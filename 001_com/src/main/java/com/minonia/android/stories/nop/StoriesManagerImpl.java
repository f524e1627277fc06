/*
 * No-op StoriesManager that lets callers depend on the stories API while nothing is stored or
 * looked up. The injectable constructor lets Dagger create it, and the Singleton scope keeps one
 * instance per component.
 */
package com.minonia.android.stories.nop;

import com.minonia.android.stories.api.StoriesManager;

import com.minonia.android.stories.api.dto.MediaStory;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton placeholder: reset, release and saveStory do nothing, every lookup or create returns
 * null, and no story ids or count are stored.
 */
@Singleton
public class StoriesManagerImpl implements StoriesManager {

    @Inject
    public StoriesManagerImpl() {
        
    }

    @Override
    public void reset() {

    }

    @Override
    public void release() {

    }

    @Override
    public String findStory(String query) {
        return null;
    }

    @Override
    public String getStoryId(String storyHash, String storyPath) {
        return null;
    }

    @Override
    public String createStory(String query, String uid, Date date) {
        return null;
    }

    @Override
    public void saveStory(int millis, MediaStory story) {

    }

    @Override
    public List<String> getStoryIds(int type) {
        // Returns an immutable empty list rather than null, so callers can iterate without a null
        // check, but adding to it throws UnsupportedOperationException.
        return java.util.Collections.emptyList();
    }

    @Override
    public int getStoriesCount(List<String> storyIds) {
        return 0;
    }

    @Override
    public MediaStory getStory(String storyId) {
        return null;
    }

    @Override
    public MediaStory createStory(MediaStory story) {
        // Returning null tells the caller that the story was not stored, as the interface
        // describes.
        return null;
    }
}
