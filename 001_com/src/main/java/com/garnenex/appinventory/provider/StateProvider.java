package com.garnenex.appinventory.provider;

import com.garnenex.appinventory.data.model.InventoryDiff;

/**
 * Tells how the installed apps differ from what the inventory last recorded.
 */
public interface StateProvider extends AppInventoryStateProvider {
    InventoryDiff getDiff() throws AppInventoryStateProvider.Exception;
}
