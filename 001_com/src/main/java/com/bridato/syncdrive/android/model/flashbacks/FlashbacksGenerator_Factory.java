/*
 * Dagger factory that builds a FlashbacksGenerator from one provider per constructor dependency.
 * Each get() call resolves every provider except the StoriesManager one and passes the results to
 * a new instance in the generator's constructor order. The StoriesManager provider is handed over
 * unresolved, so the generator fetches a manager only when it creates a story.
 */
package com.bridato.syncdrive.android.model.flashbacks;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.flashbacks.dataStore.FlashbacksStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.schedulers.IntentsBuilder;
import com.bridato.syncdrive.android.model.stories.builder.MediaItemBuilder;
import com.bridato.syncdrive.android.model.stories.builder.VaultCursorBuilder;
import com.bridato.syncdrive.android.model.stories.converter.StoryToDescriptionItemConverter;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.model.util.alarms.AlarmSchedulerUtil;
import com.minonia.android.notification.MediaNotificationListener;
import com.minonia.android.stories.api.StoriesFeatureFlag;
import com.minonia.android.stories.api.StoriesManager;
import com.minonia.android.util.Log;
import com.minonia.syncdrive.android.image.ImageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlashbacksGenerator_Factory
    implements Factory<FlashbacksGenerator> {
  /**
   * Like the other provider fields, set once in the constructor and read only in get().
   */
  public final Provider<Context> contextProvider;

  public final Provider<Log> logProvider;

  public final Provider<FlashbacksDAO> flashbacksDaoProvider;

  public final Provider<VaultCursorBuilder> vaultCursorBuilderProvider;

  public final Provider<FlashBacksDateGenerator> dateGeneratorProvider;

  public final Provider<FlashbacksStore> flashbacksStoreProvider;

  public final Provider<MediaItemBuilder> mediaItemBuilderProvider;

  public final Provider<NabUtil> nabUtilProvider;

  public final Provider<IntentsBuilder> intentsBuilderProvider;

  public final Provider<AlarmSchedulerUtil> alarmSchedulerUtilProvider;

  public final Provider<MediaNotificationListener> notificationListenerProvider;

  public final Provider<StoryToDescriptionItemConverter> storyConverterProvider;

  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  public final Provider<ImageManager> imageManagerProvider;

  public final Provider<FileContentMapper> fileContentMapperProvider;

  /**
   * Passed on as a Provider rather than resolved, matching the generator's
   * Provider<StoriesManager> parameter.
   */
  public final Provider<StoriesManager> storiesManagerProvider;

  public final Provider<StoriesFeatureFlag> storiesFeatureFlagProvider;

  public final Provider<LocalFileDao> localFileDaoProvider;

  /**
   * Parameter order mirrors the generator's constructor. The providers are only stored here, so
   * building the factory resolves nothing.
   */
  public FlashbacksGenerator_Factory(Provider<Context> contextProvider,
      Provider<Log> logProvider,
      Provider<FlashbacksDAO> flashbacksDaoProvider,
      Provider<VaultCursorBuilder> vaultCursorBuilderProvider,
      Provider<FlashBacksDateGenerator> dateGeneratorProvider,
      Provider<FlashbacksStore> flashbacksStoreProvider,
      Provider<MediaItemBuilder> mediaItemBuilderProvider,
      Provider<NabUtil> nabUtilProvider,
      Provider<IntentsBuilder> intentsBuilderProvider,
      Provider<AlarmSchedulerUtil> alarmSchedulerUtilProvider,
      Provider<MediaNotificationListener> notificationListenerProvider,
      Provider<StoryToDescriptionItemConverter> storyConverterProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<ImageManager> imageManagerProvider,
      Provider<FileContentMapper> fileContentMapperProvider,
      Provider<StoriesManager> storiesManagerProvider,
      Provider<StoriesFeatureFlag> storiesFeatureFlagProvider,
      Provider<LocalFileDao> localFileDaoProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.flashbacksDaoProvider = flashbacksDaoProvider;
    this.vaultCursorBuilderProvider = vaultCursorBuilderProvider;
    this.dateGeneratorProvider = dateGeneratorProvider;
    this.flashbacksStoreProvider = flashbacksStoreProvider;
    this.mediaItemBuilderProvider = mediaItemBuilderProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.intentsBuilderProvider = intentsBuilderProvider;
    this.alarmSchedulerUtilProvider = alarmSchedulerUtilProvider;
    this.notificationListenerProvider = notificationListenerProvider;
    this.storyConverterProvider = storyConverterProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.imageManagerProvider = imageManagerProvider;
    this.fileContentMapperProvider = fileContentMapperProvider;
    this.storiesManagerProvider = storiesManagerProvider;
    this.storiesFeatureFlagProvider = storiesFeatureFlagProvider;
    this.localFileDaoProvider = localFileDaoProvider;
  }

  /**
   * Constructs a new FlashbacksGenerator on every call and calls get() on each provider at that
   * moment.
   */
  @Override
  public FlashbacksGenerator get() {
    // Arguments follow the constructor's order. The StoriesManager slot receives the provider
    // itself, and every other slot receives a resolved instance.
    return new FlashbacksGenerator(contextProvider.get(), logProvider.get(), flashbacksDaoProvider.get(), vaultCursorBuilderProvider.get(), dateGeneratorProvider.get(), flashbacksStoreProvider.get(), mediaItemBuilderProvider.get(), nabUtilProvider.get(), intentsBuilderProvider.get(), alarmSchedulerUtilProvider.get(), notificationListenerProvider.get(), storyConverterProvider.get(), apiConfigManagerProvider.get(), imageManagerProvider.get(), fileContentMapperProvider.get(), storiesManagerProvider, storiesFeatureFlagProvider.get(), localFileDaoProvider.get());
  }
}
