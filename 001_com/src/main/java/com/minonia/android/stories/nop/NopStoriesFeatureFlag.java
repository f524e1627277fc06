package com.minonia.android.stories.nop;

import com.minonia.android.stories.api.StoriesFeatureFlag;

import javax.inject.Inject;

/**
 * Stories feature flags when the stories feature is left out: it declares none.
 */
public class NopStoriesFeatureFlag implements StoriesFeatureFlag {

    @Inject
    public NopStoriesFeatureFlag() {
    }

    /** No stories, so no previews. */
    @Override
    public boolean isPreviewEnabled() {
        return false;
    }

    /** No stories, so no photo-only filter. */
    @Override
    public boolean isFilteredCursorEnabled() {
        return false;
    }

    /** No stories, so no local file check. */
    @Override
    public boolean isLocalFileCheckEnabled() {
        return false;
    }
}
