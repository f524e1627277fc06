/*
 * Assembles a VaultCache from eight providers. Seven are resolved with get() on every call, while
 * the Calendar provider is handed over unchanged, so the cache receives the provider rather than a
 * Calendar. Each get() builds a new VaultCache.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import android.content.ContentResolver;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.Converter;
import com.bridato.syncdrive.android.model.util.sync.dv.provider.VaultContract;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.Factory;

import java.util.Calendar;

import javax.inject.Provider;

public final class VaultCache_Factory implements Factory<VaultCache> {
  public final Provider<Log> logProvider;

  public final Provider<ContentResolver> contentResolverProvider;

  public final Provider<Converter> converterProvider;

  public final Provider<VaultContract.Repository> repositoryProvider;

  public final Provider<VaultContract.File> fileProvider;

  /**
   * Passed unresolved into VaultCache, so no Calendar is obtained when the cache is built.
   */
  public final Provider<Calendar> calendarProvider;

  public final Provider<TextUtils> textUtilsProvider;

  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  /**
   * Providers are only stored here and none is called until get().
   */
  public VaultCache_Factory(
      Provider<Log> logProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<Converter> converterProvider,
      Provider<VaultContract.Repository> repositoryProvider,
      Provider<VaultContract.File> fileProvider,
      Provider<Calendar> calendarProvider,
      Provider<TextUtils> textUtilsProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider) {
    this.logProvider = logProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.converterProvider = converterProvider;
    this.repositoryProvider = repositoryProvider;
    this.fileProvider = fileProvider;
    this.calendarProvider = calendarProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  @Override
  public VaultCache get() {
    // Arguments are positional in the VaultCache constructor's order: the sixth slot takes the
    // Calendar provider itself, and every other slot takes an instance.
    return new VaultCache(
        logProvider.get(),
        contentResolverProvider.get(),
        converterProvider.get(),
        repositoryProvider.get(),
        fileProvider.get(),
        calendarProvider,
        textUtilsProvider.get(),
        apiConfigManagerProvider.get());
  }
}
