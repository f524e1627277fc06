package com.minonia.android.stories.nop;

import com.minonia.android.stories.api.StoriesManager;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton placeholder: reset and release do nothing, and every lookup or create returns null.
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
}
