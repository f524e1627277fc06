/*
 * Singleton in-memory store of description containers keyed by integer, shared by every holder of
 * the injected instance; clearCache empties it. The device limits read during construction are
 * only logged, not kept.
 */
package com.bridato.syncdrive.android.model.adapters;

import com.bridato.syncdrive.android.model.configuration.DeviceProperties;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.minonia.android.util.Log;

import java.util.Hashtable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RamDescriptionContainerHandler {
    public final Log log;
    /**
     * Hashtable synchronizes each call, so clearing from another thread needs no extra locking
     * here.
     */
    public final Hashtable<Integer, DescriptionContainer<DescriptionItem>> containers;

    @Inject
    public RamDescriptionContainerHandler(Log logger, DeviceProperties deviceProperties) {
        this.log = logger;
        // Both limits are local and used only in the debug line below.
        int maxAllowedDCCount = deviceProperties.getMaxAllowedDcCount();
        int maxAllowedItemsCount = deviceProperties.getMaxAllowedItemsCount();
        this.containers = new Hashtable<>();
        this.log.debug("RamDescriptionContainerHandler", "maxAllowedDCCount: %d, maxAllowedItemsCount: %d", Integer.valueOf(maxAllowedDCCount), Integer.valueOf(maxAllowedItemsCount));
    }

    public void clearCache() {
        this.log.debug("RamDescriptionContainerHandler", "clearAllCache.called", new Object[0]);
        this.containers.clear();
    }
}
