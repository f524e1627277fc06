/*
 * Supplies ClientSyncFolderItemConverter instances, which need no dependencies, through one shared
 * factory object.
 */
package com.minonia.mobilecomponents.android.clientsync.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
})
public final class ClientSyncFolderItemConverter_Factory implements Factory<ClientSyncFolderItemConverter> {
  @Override
  public ClientSyncFolderItemConverter get() {
    // Each call returns a fresh converter; only the factory, not the converter, is shared.
    return new ClientSyncFolderItemConverter();
  }

  // Returns the single factory held by InstanceHolder, which is created when that holder class is
  // first loaded.
  public static ClientSyncFolderItemConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final ClientSyncFolderItemConverter_Factory INSTANCE = new ClientSyncFolderItemConverter_Factory();

    private InstanceHolder() {
    }
  }
}
