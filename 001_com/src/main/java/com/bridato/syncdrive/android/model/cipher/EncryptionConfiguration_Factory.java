/*
 * Creates a new EncryptionConfiguration on every get() call, handing it the stored provider object
 * itself rather than a value obtained from it, so no value is read from the source in this
 * factory.
 */
package com.bridato.syncdrive.android.model.cipher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EncryptionConfiguration_Factory implements Factory<EncryptionConfiguration> {
  public final Provider sourceProvider;

  public EncryptionConfiguration_Factory(Provider sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public final EncryptionConfiguration get() {
    return new EncryptionConfiguration(sourceProvider);
  }
}
