/*
 * Dagger factory that builds a new HeroImageDownloaderUtil on each get(), resolving the
 * StoryToDescriptionItemConverter provider at that moment.
 */
package com.bridato.syncdrive.android.model.flashbacks;

import com.bridato.syncdrive.android.model.stories.converter.StoryToDescriptionItemConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HeroImageDownloaderUtil_Factory
    implements Factory<HeroImageDownloaderUtil> {
  public final Provider<StoryToDescriptionItemConverter> storyConverterProvider;

  public HeroImageDownloaderUtil_Factory(
      Provider<StoryToDescriptionItemConverter> storyConverterProvider) {
    this.storyConverterProvider = storyConverterProvider;
  }

  @Override
  public HeroImageDownloaderUtil get() {
    return new HeroImageDownloaderUtil(storyConverterProvider.get());
  }
}
