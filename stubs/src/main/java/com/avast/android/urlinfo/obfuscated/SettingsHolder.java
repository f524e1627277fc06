/*
 * Stand-in for the settings object of the antivirus SDK's native scan engine (a device-side engine
 * with its own definitions), which no registry serves. It only carries the values the SDK hands
 * the engine.
 */
package com.avast.android.urlinfo.obfuscated;

import java.util.List;

public interface SettingsHolder {

    /** The values the SDK sets before it builds the engine's settings. */
    abstract class Builder {
        public String guid;
        public String partnerInfo;
        public boolean appScanEnabled;
        public boolean storageScanEnabled;
        public boolean fileShieldEnabled;
        public boolean submitEnabled;
        public boolean appInstallShieldEnabled;
        public boolean urlScanEnabled;
        public boolean communityIqEnabled;
        public boolean cloudScanEnabled;
        public boolean heuristicsEnabled;
        public Object burger;
        public String apiKey;
        public String updateServerAddress;
        public String deviceId;
        public List<String> ignoredPackages;
        public boolean autoUpdateEnabled;
        public boolean networkOperationEnabled;
        public boolean loggingEnabled;
        public boolean debug;

        public abstract SettingsHolder build();
    }
}
