package com.bridato.syncdrive.android.model.manager;

import com.bridato.syncdrive.android.model.ModelException;

public interface ListCacheManager {

    /**
     * Clear the disk cache.
     *
     * @throws ModelException
     *             if an error occurs while clearing the cache.
     */
    void clear() throws ModelException;

}
