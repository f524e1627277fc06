package com.minonia.mobilecomponents.android.thumbnailmanager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Stateless; Singleton means one shared instance per component.
 */
@Singleton
public class ThumbnailCachingConfig {

    @Inject
    public ThumbnailCachingConfig() {
    }
}
