/*
 * Shared stateless factory; each get() returns a fresh ThumbnailUtil built with its no-argument
 * constructor.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import dagger.internal.Factory;

public final class ThumbnailUtil_Factory implements Factory<ThumbnailUtil> {
  public static final ThumbnailUtil_Factory INSTANCE = new ThumbnailUtil_Factory();

  @Override
  public ThumbnailUtil get() {
    return new ThumbnailUtil();
  }
}
