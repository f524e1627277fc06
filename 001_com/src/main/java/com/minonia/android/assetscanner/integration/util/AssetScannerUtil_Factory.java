/*
 * Makes an AssetScannerUtil from a DescriptionItemBuilder, a Storage and a Log. No scope is
 * recorded, so each get() resolves the three providers again and constructs a new util from the
 * results.
 */
package com.minonia.android.assetscanner.integration.util;

import com.bridato.syncdrive.android.model.gui.description.local.DescriptionItemBuilder;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.Storage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AssetScannerUtil_Factory implements Factory<AssetScannerUtil> {
  public final Provider<DescriptionItemBuilder> descriptionItemBuilderProvider;

  public final Provider<Storage> storageProvider;

  public final Provider<Log> logProvider;

  public AssetScannerUtil_Factory(Provider<DescriptionItemBuilder> descriptionItemBuilderProvider,
      Provider<Storage> storageProvider, Provider<Log> providerLog) {
    this.descriptionItemBuilderProvider = descriptionItemBuilderProvider;
    this.storageProvider = storageProvider;
    this.logProvider = providerLog;
  }

  @Override
  public AssetScannerUtil get() {
    // Unlike the other constructors these factories call, this one takes the Log last, after the
    // builder and the storage.
    return new AssetScannerUtil(descriptionItemBuilderProvider.get(), storageProvider.get(), logProvider.get());
  }
}
