/*
 * Builds a CloudAppTokenStore from a Context and an Encryption instance. No scope is recorded, so
 * each get() resolves both providers again and returns a new store. Sharing one store is left to
 * the component.
 */
package com.minonia.android.authentication;

import android.content.Context;

import com.minonia.android.encryption.Encryption;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudAppTokenStore_Factory implements Factory<CloudAppTokenStore> {
  public final Provider<Context> contextProvider;

  public final Provider<Encryption> encryptionProvider;

  public CloudAppTokenStore_Factory(Provider<Context> contextProvider,
      Provider<Encryption> encryptionProvider) {
    this.contextProvider = contextProvider;
    this.encryptionProvider = encryptionProvider;
  }

  @Override
  public CloudAppTokenStore get() {
    // The Context is fetched before the Encryption, in the store's constructor order.
    return new CloudAppTokenStore(contextProvider.get(), encryptionProvider.get());
  }
}
