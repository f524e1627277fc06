/*
 * Builds an MmsClientMessageStore from nine providers, one for each constructor argument. The
 * constructor only keeps the providers; nothing is resolved until get() is called, and each get()
 * call draws fresh values and returns a new store. The arguments in get() follow the constructor's
 * parameter order, so adding or reordering a dependency means changing the fields, this
 * constructor and that call together.
 */
package com.bridato.syncdrive.android.model.util.sync.mm.mms;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileOutputStreamFactory;
import com.bridato.syncdrive.android.model.util.sync.mm.rcs.RcsFeatureVerifier;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.net.UriUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MmsClientMessageStore_Factory implements Factory<MmsClientMessageStore> {
  public final Provider<Log> logProvider;

  public final Provider<ContentResolver> resolverProvider;

  public final Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider;

  public final Provider<DataStorage> dataStorageProvider;

  public final Provider<ApiConfigManager> configManagerProvider;

  public final Provider<NabUtil> nabUtilProvider;

  public final Provider<UriUtils> uriUtilsProvider;

  public final Provider<ContentValues> contentValuesProvider;

  public final Provider<RcsFeatureVerifier> verifierProvider;

  /**
   * Stores each provider without calling it, so building the factory needs none of the
   * dependencies to exist yet.
   */
  public MmsClientMessageStore_Factory(
      Provider<Log> logProvider,
      Provider<ContentResolver> resolverProvider,
      Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider,
      Provider<DataStorage> dataStorageProvider,
      Provider<ApiConfigManager> configManagerProvider,
      Provider<NabUtil> nabUtilProvider,
      Provider<UriUtils> uriUtilsProvider,
      Provider<ContentValues> contentValuesProvider,
      Provider<RcsFeatureVerifier> verifierProvider) {  
    this.logProvider = logProvider;
    this.resolverProvider = resolverProvider;
    this.fileOutputStreamFactoryProvider = fileOutputStreamFactoryProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.configManagerProvider = configManagerProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.uriUtilsProvider = uriUtilsProvider;
    this.contentValuesProvider = contentValuesProvider;
    this.verifierProvider = verifierProvider;
  }

  /**
   * Every provider except the ContentValues one is resolved here. That one is handed over as a
   * Provider, leaving the store to decide when to draw values from it.
   */
  @Override public MmsClientMessageStore get() {  
    return new MmsClientMessageStore(
        logProvider.get(), resolverProvider.get(), fileOutputStreamFactoryProvider.get(), dataStorageProvider.get(), configManagerProvider.get(), nabUtilProvider.get(), uriUtilsProvider.get(), contentValuesProvider, verifierProvider.get());
  }
}
