package com.garnenex.appinventory.api;

import com.garnenex.appinventory.data.model.AppIdentificationList;
import com.garnenex.appinventory.data.model.AppInventoryAppListResponse;
import com.garnenex.appinventory.data.model.InventoryDiff;

/**
 * The inventory service: it takes the change in installed apps and answers with what it knows of
 * them, and it identifies the apps it asks for.
 */
public interface AppInventoryProvider {

    AppInventoryAppListResponse sendDelta(InventoryDiff diff) throws Exception;

    AppInventoryAppListResponse identify(AppIdentificationList apps) throws Exception;

    class Exception extends java.lang.Exception {
        public Exception(String description) {
            super(description);
        }

        public Exception(String description, Throwable cause) {
            super(description, cause);
        }
    }
}
