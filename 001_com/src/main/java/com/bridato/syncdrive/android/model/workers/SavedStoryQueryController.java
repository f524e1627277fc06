/*
 * Declares an injectable class whose constructor receives a logger, a story-to-description
 * converter and looper utilities, and which defines no other members.
 */
package com.bridato.syncdrive.android.model.workers;

import com.bridato.syncdrive.android.model.stories.converter.StoryToDescriptionItemConverter;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import javax.inject.Inject;

public class SavedStoryQueryController {
    @Inject
    public SavedStoryQueryController(Log log, StoryToDescriptionItemConverter converter, LooperUtils looperUtils) {
    }
}
