/*
 * Derives the MediaStoreHelper binding from a DvtMediaStoreHelper through
 * CloudSdkModule.provideMediaStoreHelper. A request for MediaStoreHelper therefore also pulls in a
 * DvtMediaStoreHelper and, through it, that helper's own dependencies.
 */
package com.minonia.android.cloud.sdk.di;

import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class CloudSdkModule_ProvideMediaStoreHelperFactory implements Factory<MediaStoreHelper> {
  public final CloudSdkModule cloudSdkModule;

  public final Provider<DvtMediaStoreHelper> dvtMediaStoreHelperProvider;

  public CloudSdkModule_ProvideMediaStoreHelperFactory(CloudSdkModule cloudSdkModule,
      Provider<DvtMediaStoreHelper> dvtMediaStoreHelperProvider) {
    this.cloudSdkModule = cloudSdkModule;
    this.dvtMediaStoreHelperProvider = dvtMediaStoreHelperProvider;
  }

  @Override
  public final MediaStoreHelper get() {
    // The DvtMediaStoreHelper is resolved on each call and handed to the module. If the module
    // returns null, the following check throws NullPointerException instead of returning it.
    MediaStoreHelper mediaStoreHelper = cloudSdkModule.provideMediaStoreHelper(dvtMediaStoreHelperProvider.get());
    Preconditions.checkNotNullFromProvides(mediaStoreHelper);
    return mediaStoreHelper;
  }
}
