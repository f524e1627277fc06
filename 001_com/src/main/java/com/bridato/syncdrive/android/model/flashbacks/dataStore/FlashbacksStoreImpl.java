/*
 * Stores flashback stories by passing each call to a StoriesManager that is fetched from the
 * injected provider at call time, and logs saves and clears. The count takes two manager calls:
 * one lists story ids, and one counts the stories for those ids.
 */
package com.bridato.syncdrive.android.model.flashbacks.dataStore;

import com.bridato.syncdrive.android.model.stories.converter.StoryToDescriptionItemConverter;
import com.minonia.android.stories.api.StoriesManager;
import com.minonia.android.stories.api.dto.MediaStory;
import com.minonia.android.util.Log;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class FlashbacksStoreImpl implements FlashbacksStore {
    /**
     * The tag is the interface's simple name, so log lines read as coming from FlashbacksStore.
     */
    public static final String TAG = FlashbacksStore.class.getSimpleName();

    public final Log log;
    public final Provider<StoriesManager> storiesManagerProvider;

    @Inject
    public FlashbacksStoreImpl(final Log pLog,
            final StoryToDescriptionItemConverter storyToDescriptionItemConverter,
            final Provider<StoriesManager> storiesManagerProvider) {
        log = pLog;
        this.storiesManagerProvider = storiesManagerProvider;
    }

    @Override
    public void saveFlashbacks(final int millis, final MediaStory flashbacks) {
        log.debug(TAG, "Saving flashbacks into Flashback Store");
        // The manager is resolved on each call rather than kept from construction.
        storiesManagerProvider.get().saveStory(millis, flashbacks);
    }

    @Override
    public int getFlashbacksCount() {
        // The result comes from getStoriesCount over the listed ids, not from the list's size.
        final List<String> storyIds = storiesManagerProvider.get().getStoryIds(0);
        return storiesManagerProvider.get().getStoriesCount(storyIds);
    }

    @Override
    public void clear() {
        log.debug(TAG, "Clearing the Flashback Store");
        // The stories manager offers no per-story delete, so its storage is reset.
        storiesManagerProvider.get().reset();
    }

}
