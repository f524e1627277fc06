/*
 * Injectable singleton that only holds the ThumbnailConfigurable it was given, exposed through a
 * public final field.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager.network;

import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RequestHeaderBuilder {

  public final ThumbnailConfigurable configurable;

  @Inject public RequestHeaderBuilder(ThumbnailConfigurable configurable) {
    this.configurable = configurable;
  }
}
