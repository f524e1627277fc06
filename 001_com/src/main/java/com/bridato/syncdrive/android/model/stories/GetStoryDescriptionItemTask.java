/*
 * Resolves a story id into a StoryDescriptionItem and reports it to a caller-supplied Callback.
 * doInBackground reads an optional cache first. On a miss it fetches the story from
 * StoriesManager, converts it and stores the result back into the cache. onPostExecute then sends
 * a non-null item to onSuccess and a null one to onError. The callback is held weakly, so a
 * callback that has been collected receives nothing.
 */
package com.bridato.syncdrive.android.model.stories;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.local.StoryDescriptionItemManager;
import com.bridato.syncdrive.android.model.stories.converter.StoryToDescriptionItemConverter;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.stories.api.StoriesManager;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import java.lang.ref.WeakReference;

import javax.inject.Provider;

public class GetStoryDescriptionItemTask extends AsyncTask<String, Void, StoryDescriptionItem> {

    public final StoryDescriptionItemManager storyDescriptionItemManager;
    public final StoryToDescriptionItemConverter storyToDescriptionItemConverter;
    /**
     * Weak, so the task never keeps the callback reachable by itself; get may return null once it
     * has been collected.
     */
    public final WeakReference<Callback> callbackRef;
    /**
     * A Provider, so the StoriesManager is obtained only on a cache miss, at the moment it is
     * needed.
     */
    public final Provider<StoriesManager> storiesManagerProvider;

    /**
     * An interface which should be used to observe a {@link StoryDescriptionItem}
     * when task finishes
     */
    public interface Callback {
        void onSuccess(final StoryDescriptionItem item);
        void onError(final Exception e);
    }

    /**
     * Constructor for a single async task;
     * @param log             Log
     * @param looperUtils     Looper utils
     * @param storiesManagerProvider StoriesManager Provider
     * @param storyDescriptionItemManager     StoryDescriptionItemManager instance used as a cache
     * @param callback        result callback
     */
    public GetStoryDescriptionItemTask(final Log log,
                                       final LooperUtils looperUtils,
                                       final Provider<StoriesManager> storiesManagerProvider,
                                       @Nullable final StoryDescriptionItemManager storyDescriptionItemManager,
                                       final StoryToDescriptionItemConverter storyToDescriptionItemConverter,
                                       final Callback callback) {
        super(log, looperUtils);
        this.storiesManagerProvider = storiesManagerProvider;
        this.storyDescriptionItemManager = storyDescriptionItemManager;
        this.storyToDescriptionItemConverter = storyToDescriptionItemConverter;
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public StoryDescriptionItem doInBackground(String... params) {
        // Only the first argument is read; an empty params array fails here with
        // ArrayIndexOutOfBoundsException.
        final String storyId = params[0];
        // A null or empty id skips all lookups and yields null, which onPostExecute turns into an
        // onError call.
        if(!TextUtils.isEmpty(storyId)) {
            StoryDescriptionItem storyDescriptionItem = null;
            // The cache manager is nullable; without it every call goes to StoriesManager.
            if (storyDescriptionItemManager != null) {
                storyDescriptionItem = storyDescriptionItemManager.getItem(storyId);
            }
            if (storyDescriptionItem == null) {
                storyDescriptionItem = storyToDescriptionItemConverter
                        .convert(storiesManagerProvider.get().getStory(storyId));
                if (storyDescriptionItem != null && storyDescriptionItemManager != null) {
                    // Stored under the item's own story id, not the requested one, so later cache
                    // hits depend on the two matching.
                    storyDescriptionItemManager.putItem(storyDescriptionItem.getStoryId(),
                            storyDescriptionItem);
                }
            }
            return storyDescriptionItem;
        }
        return null;
    }

    @Override
    public void onPostExecute(StoryDescriptionItem item) {
        super.onPostExecute(item);
        // Resolved at delivery time; if the callback was collected, the result is dropped
        // silently.
        final Callback callback = callbackRef.get();
        if (callback != null) {
            if(item != null) {
                callback.onSuccess(item);
            } else {
                // Covers both an empty id and a lookup or conversion that produced null.
                callback.onError(new Exception("Unable to find story"));
            }
        }
    }
}
