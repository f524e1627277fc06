/*
 * Creates FileCollector instances for dependency injection from sixteen providers, one for each
 * constructor parameter in the same order. The constructor only captures the providers. Each get()
 * call builds a new FileCollector, resolving some dependencies at that moment and passing the rest
 * on as providers. Because the class implements the raw Provider type, get() returns Object, and a
 * caller needs a cast to use the result as a FileCollector.
 */
package com.bridato.syncdrive.android.model.mappers.collectors;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RemoteFileManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RemoteFolderManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.SearchManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.RemoteFolderManagerEx;
import com.bridato.syncdrive.android.model.gui.description.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.MediaImageFactory;
import com.bridato.syncdrive.android.model.util.Converter;
import com.bridato.syncdrive.android.model.util.HeroImagePicker;
import com.minonia.android.familyshare.api.FamilyShareConfigurable;
import com.minonia.android.features.privatefolder.PrivateFolderLocalCacheDatabase;
import com.minonia.android.util.Log;
import com.minonia.salt.LinkBuilder;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class FileCollector_Factory implements Provider {
  /**
   * Forwarded to FileCollector without calling get(), like the other four manager providers.
   */
  public final Provider<RemoteFolderManagerEx> remoteFolderManagerExProvider;

  public final Provider<RemoteFolderManager> remoteFolderManagerProvider;

  public final Provider<SearchManager> searchManagerProvider;

  public final Provider<RemoteFileManager> remoteFileManagerProvider;

  public final Provider<RepositoryManager> repositoryManagerProvider;

  /**
   * Resolved with get() each time a FileCollector is built, so every new collector receives
   * whatever Log this provider supplies at that time.
   */
  public final Provider<Log> logProvider;

  public final Provider<Converter> converterProvider;

  public final Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider;

  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  public final Provider<LocalFileDao> localFileDaoProvider;

  public final Provider<HeroImagePicker> heroImagePickerProvider;

  /**
   * Passed on unresolved because FileCollector takes Provider<PrivateFolderLocalCacheDatabase>, so
   * the database is not requested while the collector is created.
   */
  public final Provider<PrivateFolderLocalCacheDatabase> privateCacheProvider;

  /**
   * Resolved per build; the value it supplies is the binding qualified as "FamilyShareLinkBuilder"
   * in FileCollector's constructor.
   */
  public final Provider<LinkBuilder> linkBuilderProvider;

  /**
   * Resolved per build; the value it supplies is the binding qualified as
   * "FamilyShareMediaImageFactory" in FileCollector's constructor.
   */
  public final Provider<MediaImageFactory> mediaImageFactoryProvider;

  public final Provider<FamilyShareConfigurable> familyShareConfigurableProvider;

  /**
   * Forwarded unresolved through FileCollector into the FileQueryWrapper superclass constructor.
   */
  public final Provider<FeatureManager> featureManagerProvider;

  /**
   * Only stores the sixteen providers and calls none of them, so building the factory requests no
   * dependencies; every lookup is deferred to get().
   */
  public FileCollector_Factory(
      Provider<RemoteFolderManagerEx> remoteFolderManagerExProvider,
      Provider<RemoteFolderManager> remoteFolderManagerProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<RemoteFileManager> remoteFileManagerProvider,
      Provider<RepositoryManager> repositoryManagerProvider,
      Provider<Log> logProvider,
      Provider<Converter> converterProvider,
      Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<LocalFileDao> localFileDaoProvider,
      Provider<HeroImagePicker> heroImagePickerProvider,
      Provider<PrivateFolderLocalCacheDatabase> privateCacheProvider,
      Provider<LinkBuilder> linkBuilderProvider,
      Provider<MediaImageFactory> mediaImageFactoryProvider,
      Provider<FamilyShareConfigurable> familyShareConfigurableProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.remoteFolderManagerExProvider = remoteFolderManagerExProvider;
    this.remoteFolderManagerProvider = remoteFolderManagerProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.remoteFileManagerProvider = remoteFileManagerProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.logProvider = logProvider;
    this.converterProvider = converterProvider;
    this.remoteDescriptionFactoryProvider = remoteDescriptionFactoryProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.localFileDaoProvider = localFileDaoProvider;
    this.heroImagePickerProvider = heroImagePickerProvider;
    this.privateCacheProvider = privateCacheProvider;
    this.linkBuilderProvider = linkBuilderProvider;
    this.mediaImageFactoryProvider = mediaImageFactoryProvider;
    this.familyShareConfigurableProvider = familyShareConfigurableProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  /**
   * Returns a new FileCollector on every call; nothing is cached between calls.
   */
  @Override
  public Object get() {
    // The five manager providers, privateCacheProvider and featureManagerProvider are passed
    // through unresolved, because the constructor takes them as Providers. All other dependencies
    // are resolved here with get(). Arguments are positional and must stay in constructor order.
    return new FileCollector(remoteFolderManagerExProvider, remoteFolderManagerProvider, searchManagerProvider, remoteFileManagerProvider, repositoryManagerProvider, logProvider.get(), converterProvider.get(), remoteDescriptionFactoryProvider.get(), apiConfigManagerProvider.get(), localFileDaoProvider.get(), heroImagePickerProvider.get(), privateCacheProvider, linkBuilderProvider.get(), mediaImageFactoryProvider.get(), familyShareConfigurableProvider.get(), featureManagerProvider);
  }
}
