package com.minonia.mobilecomponents.android.thumbnailmanager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Stateless; Singleton means one shared instance per component. Sizes the cache manager's pool.
 */
@Singleton
public class ThumbnailCachingConfig {

    @Inject
    public ThumbnailCachingConfig() {
    }

    /**
     * @return the number of background threads that load thumbnails (5).
     */
    public int getThreadCount() {
        return 5;
    }
}
