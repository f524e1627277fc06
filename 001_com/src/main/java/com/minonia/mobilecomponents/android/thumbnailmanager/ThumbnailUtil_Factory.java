/*
 * Supplies ThumbnailUtil instances through a single shared factory object. get() constructs a new
 * ThumbnailUtil on every call; the Singleton name in @ScopeMetadata records the scope.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ThumbnailUtil_Factory implements Factory {
  @Override
  public final Object get() {
    return new ThumbnailUtil();
  }

  // Returns the one instance held by InstanceHolder, which the JVM creates when the holder class
  // is first initialized.
  public static ThumbnailUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final ThumbnailUtil_Factory INSTANCE = new ThumbnailUtil_Factory();

    private InstanceHolder() {
    }
  }
}
