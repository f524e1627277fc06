/*
 * Supplies the EncryptionConfigurable binding by turning an EncryptionConfiguration into the
 * module's result on each get(). The empty scope metadata marks it unscoped, and nothing is
 * cached, so every call builds again.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.cipher.EncryptionConfiguration;
import com.bridato.syncdrive.android.model.cipher.EncryptionConfiguration_Factory;
import com.minonia.android.encryption.featureflag.EncryptionConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ModelLibraryModule_ProvidesEncryptionConfigurableFactory implements Factory {
  public final ModelLibraryModule module;

  /**
   * Held as the concrete factory type rather than a typed Provider; its result is cast to
   * EncryptionConfiguration in get().
   */
  public final EncryptionConfiguration_Factory configurationProvider;

  public ModelLibraryModule_ProvidesEncryptionConfigurableFactory(ModelLibraryModule module,
      EncryptionConfiguration_Factory configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public final Object get() {
    EncryptionConfiguration configuration = (EncryptionConfiguration) configurationProvider.get();
    EncryptionConfigurable instance = module.providesEncryptionConfigurable(configuration);
    // Throws NullPointerException if the module returns null.
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }
}
