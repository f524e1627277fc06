package com.minonia.android.stories.nop;

import com.minonia.android.stories.api.StoriesFeatureFlag;
import com.minonia.android.stories.api.StoriesManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Binds the stories API to its no-op implementations.
 */
@Module
public class NopStoriesLibraryModule {

    @Provides
    public StoriesFeatureFlag provideStoriesFeatureFlag(NopStoriesFeatureFlag flag) {
        return flag;
    }

    @Provides
    @Singleton
    public StoriesManager provideStoriesManager(StoriesManagerImpl storiesManager) {
        return storiesManager;
    }
}
