/*
 * Injectable factory that builds one StoryNotificationDisplayer per story notification, pairing
 * the caller's story item and count with a listener and a log taken from providers.
 */
package com.minonia.android.notification;

import com.bridato.syncdrive.android.model.gui.description.dto.StoryDescriptionItem;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Provider;

public class StoryNotificationDisplayerFactory {

    public final Provider<MediaNotificationListener> listenerProvider;
    public final Provider<Log> logProvider;

    @Inject
    public StoryNotificationDisplayerFactory(Provider<MediaNotificationListener> listenerProvider,
                                             Provider<Log> logProvider) {
        this.listenerProvider = listenerProvider;
        this.logProvider = logProvider;
    }

    /**
     * Both providers are queried on every call, so each displayer receives whatever instances the
     * providers hand out at that moment.
     */
    public StoryNotificationDisplayer createDisplayer(StoryDescriptionItem storyItem, int count) {
        return new StoryNotificationDisplayer(listenerProvider.get(), logProvider.get(), storyItem, count);
    }
}
