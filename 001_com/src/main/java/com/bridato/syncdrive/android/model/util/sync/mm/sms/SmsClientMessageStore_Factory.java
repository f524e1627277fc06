/*
 * Creates SmsClientMessageStore instances for dependency injection. It keeps one Provider for each
 * constructor dependency and resolves each of them on every get(), except contentValuesProvider,
 * which is passed through as a Provider so the store can call it whenever it builds values.
 */
package com.bridato.syncdrive.android.model.util.sync.mm.sms;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.sync.mm.rcs.RcsFeatureVerifier;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.net.UriUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get() returns Object and callers must cast.
 */
public final class SmsClientMessageStore_Factory implements Factory {
  public final Provider<Log> logProvider;
  public final Provider<ContentResolver> contentResolverProvider;
  public final Provider<ApiConfigManager> apiConfigManagerProvider;
  public final Provider<UriUtils> uriUtilsProvider;
  public final Provider<ContentValues> contentValuesProvider;
  public final Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider;

  public SmsClientMessageStore_Factory(Provider<Log> logProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<UriUtils> uriUtilsProvider,
      Provider<ContentValues> contentValuesProvider,
      Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider) {
    this.logProvider = logProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.uriUtilsProvider = uriUtilsProvider;
    this.contentValuesProvider = contentValuesProvider;
    this.rcsFeatureVerifierProvider = rcsFeatureVerifierProvider;
  }

  /**
   * Each call builds a new store; nothing in this factory caches the result.
   */
  @Override
  public Object get() {
    return new SmsClientMessageStore(
        logProvider.get(),
        contentResolverProvider.get(),
        apiConfigManagerProvider.get(),
        uriUtilsProvider.get(),
        contentValuesProvider,
        rcsFeatureVerifierProvider.get());
  }
}
