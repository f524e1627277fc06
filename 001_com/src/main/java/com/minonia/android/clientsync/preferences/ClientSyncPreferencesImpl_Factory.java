/*
 * Builds a ClientSyncPreferencesImpl from an Android Context and a NabUtil. Both are taken from
 * stored providers only when get() runs, so each call gives a new preferences object.
 */
package com.minonia.android.clientsync.preferences;

import android.content.Context;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClientSyncPreferencesImpl_Factory implements Factory {
  public final Provider contextProvider;

  public final Provider nabUtilProvider;

  public ClientSyncPreferencesImpl_Factory(Provider contextProvider,
      Provider nabUtilProvider) {
    this.contextProvider = contextProvider;
    this.nabUtilProvider = nabUtilProvider;
  }

  @Override
  public final Object get() {
    // The Context is asked for before the NabUtil. If the Context provider throws, the NabUtil
    // provider is never called.
    return new ClientSyncPreferencesImpl((Context) contextProvider.get(), (NabUtil) nabUtilProvider.get());
  }
}
