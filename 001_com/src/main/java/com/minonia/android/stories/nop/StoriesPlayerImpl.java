/*
 * Placeholder StoriesPlayer with no behaviour, injectable and scoped as a singleton for Dagger.
 */
package com.minonia.android.stories.nop;

import com.minonia.android.stories.api.StoriesPlayer;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StoriesPlayerImpl implements StoriesPlayer {

    @Inject
    public StoriesPlayerImpl() {

    }
}
