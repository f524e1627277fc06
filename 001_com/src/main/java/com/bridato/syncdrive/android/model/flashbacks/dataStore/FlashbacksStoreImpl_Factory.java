/*
 * Dagger factory that builds a FlashbacksStoreImpl on each get(), with no instance cached here.
 */
package com.bridato.syncdrive.android.model.flashbacks.dataStore;

import com.bridato.syncdrive.android.model.stories.converter.StoryToDescriptionItemConverter;
import com.minonia.android.stories.api.StoriesManager;
import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlashbacksStoreImpl_Factory implements Factory<FlashbacksStoreImpl> {
  public final Provider<Log> logProvider;

  public final Provider<StoryToDescriptionItemConverter> converterProvider;

  public final Provider<StoriesManager> storiesManagerProvider;

  public FlashbacksStoreImpl_Factory(
      Provider<Log> logProvider,
      Provider<StoryToDescriptionItemConverter> converterProvider,
      Provider<StoriesManager> storiesManagerProvider) {
    this.logProvider = logProvider;
    this.converterProvider = converterProvider;
    this.storiesManagerProvider = storiesManagerProvider;
  }

  @Override
  public FlashbacksStoreImpl get() {
    // The log and converter are resolved now, but the stories-manager provider itself is passed,
    // so the store looks the manager up on each use.
    return new FlashbacksStoreImpl(
        logProvider.get(), converterProvider.get(), storiesManagerProvider);
  }
}
