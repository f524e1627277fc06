/*
 * Builds a CallClientMessageStore from one provider per constructor parameter. The providers are
 * held until get(), which draws a fresh value from each and creates a new store.
 */
package com.bridato.syncdrive.android.model.util.sync.mm.call;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.sync.mm.rcs.RcsFeatureVerifier;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.net.UriUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallClientMessageStore_Factory implements Factory<CallClientMessageStore> {
  public final Provider<Log> logProvider;

  public final Provider<ContentResolver> resolverProvider;

  public final Provider<ApiConfigManager> configManagerProvider;

  public final Provider<UriUtils> uriUtilsProvider;

  public final Provider<Uri> uriProvider;

  public final Provider<ContentValues> contentValuesProvider;

  public final Provider<RcsFeatureVerifier> verifierProvider;

  public CallClientMessageStore_Factory(
      Provider<Log> logProvider,
      Provider<ContentResolver> resolverProvider,
      Provider<ApiConfigManager> configManagerProvider,
      Provider<UriUtils> uriUtilsProvider,
      Provider<Uri> uriProvider,
      Provider<ContentValues> contentValuesProvider,
      Provider<RcsFeatureVerifier> verifierProvider) {  
    this.logProvider = logProvider;
    this.resolverProvider = resolverProvider;
    this.configManagerProvider = configManagerProvider;
    this.uriUtilsProvider = uriUtilsProvider;
    this.uriProvider = uriProvider;
    this.contentValuesProvider = contentValuesProvider;
    this.verifierProvider = verifierProvider;
  }

  /**
   * The ContentValues provider is passed as is, not resolved, because the store calls it to get a
   * new ContentValues each time createContentValues runs. Each call of this method builds a
   * separate store instance.
   */
  @Override public CallClientMessageStore get() {  
    return new CallClientMessageStore(
        logProvider.get(), resolverProvider.get(), configManagerProvider.get(), uriUtilsProvider.get(), uriProvider.get(), contentValuesProvider, verifierProvider.get());
  }
}
