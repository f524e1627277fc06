/*
 * Registers for GCM through the GCMRegistrar client library. registerForGcm returns quietly when
 * the device or manifest check fails. It registers with AppConfig's sender IDs when forced or when
 * no registration ID is stored, and otherwise re-saves the existing ID through saveGcmId.
 */
package com.garnenex;

import com.google.android.gcm.GCMRegistrar;
import com.garnenex.base.helper.LogTag;
import com.garnenex.common.util.StringUtils;
import com.garnenex.setting.AppConfig;

/**
 * Application variant that registers for GCM through the GCM client library.
 */
public class GarneNexBlackberryApplication extends GarneNexApplication {

    private final LogTag logger = new LogTag(GarneNexBlackberryApplication.class.getSimpleName());

    @Override
    public void registerForGcm(final boolean forceRegister) {
        try {
            GCMRegistrar.checkDevice(this);
        } catch (UnsupportedOperationException e) {
            return;
        }

        try {
            GCMRegistrar.checkManifest(this);
        } catch (IllegalStateException e) {
            return;
        }
        final String deviceId = GCMRegistrar.getRegistrationId(this);
        if (forceRegister == true || StringUtils.isEmpty(deviceId)) {
            GCMRegistrar.register(this, AppConfig.getGcmSenderIds());
        } else {
            saveGcmId(deviceId);
        }
    }

    @Override
    public void unregisterFromGcm() {
        GCMRegistrar.unregister(this);
        // Passing null clears the stored GCM id while saveGcmId still records the current version
        // code.
        saveGcmId(null);
    }

}
