/*
 * Produces MediaDataClassTransfer objects through their no-argument constructor, creating a new
 * one on every get() call.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.callback;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MediaDataClassTransfer_Factory implements Factory<MediaDataClassTransfer> {
  @Override
  public MediaDataClassTransfer get() {
    return new MediaDataClassTransfer();
  }

  // Returns one shared factory, created when InstanceHolder is first initialized. The Singleton
  // scope metadata does not stop get() from building new objects.
  public static MediaDataClassTransfer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final MediaDataClassTransfer_Factory INSTANCE = new MediaDataClassTransfer_Factory();

    private InstanceHolder() {}
  }
}
