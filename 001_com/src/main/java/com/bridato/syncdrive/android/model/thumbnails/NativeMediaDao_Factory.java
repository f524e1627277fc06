/*
 * A Dagger Factory whose get() fetches a Context, a Security, a Log and a MediaStoreHelper from
 * its four providers and constructs a NativeMediaDao from them in that order. get() keeps no
 * instance, so each call builds a new NativeMediaDao.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.util.Security;
import com.bridato.syncdrive.android.model.datalayer.store.MediaStoreHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class NativeMediaDao_Factory implements Factory {
  public final Provider contextProvider;

  public final Provider securityProvider;

  public final Provider logProvider;

  public final Provider mediaStoreHelperProvider;

  public NativeMediaDao_Factory(Provider contextProvider,
      Provider securityProvider, Provider logProvider,
      Provider mediaStoreHelperProvider) {
    this.contextProvider = contextProvider;
    this.securityProvider = securityProvider;
    this.logProvider = logProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
  }

  @Override
  public final Object get() {
    // Each provider's get() runs here, so all four dependencies are resolved when the DAO is
    // built. A provider of the wrong type fails at these casts.
    return new NativeMediaDao((Context) contextProvider.get(), (Security) securityProvider.get(),
        (Log) logProvider.get(), (MediaStoreHelper) mediaStoreHelperProvider.get());
  }
}
