/*
 * Dagger factory that builds a VaultCursorBuilder from providers for a Log, the vault database and
 * a StoryToDescriptionItemConverter.
 */
package com.bridato.syncdrive.android.model.stories.builder;

import com.bridato.syncdrive.android.model.stories.converter.StoryToDescriptionItemConverter;
import com.bridato.syncdrive.android.model.util.sync.dv.provider.VaultDatabase;
import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VaultCursorBuilder_Factory implements Factory<VaultCursorBuilder> {
  public final Provider<Log> logProvider;

  public final Provider<VaultDatabase> vaultDatabaseProvider;

  public final Provider<StoryToDescriptionItemConverter> converterProvider;

  /**
   * Each provider is stored as given and not resolved until get is called.
   */
  public VaultCursorBuilder_Factory(
      Provider<Log> logProvider,
      Provider<VaultDatabase> vaultDatabaseProvider,
      Provider<StoryToDescriptionItemConverter> converterProvider) {
    this.logProvider = logProvider;
    this.vaultDatabaseProvider = vaultDatabaseProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public VaultCursorBuilder get() {
    // Constructs a new VaultCursorBuilder on every call, resolving the three providers in
    // constructor order; nothing is cached here.
    return new VaultCursorBuilder(
        logProvider.get(), vaultDatabaseProvider.get(), converterProvider.get());
  }
}
