/*
 * Holds storage thresholds and sizes from JSON, with defaults for missing keys: two percentages, a
 * reminder interval and an initial size.
 */
package com.bridato.syncdrive.android.network.model.snc.config;

import com.google.gson.annotations.SerializedName;

public class Storage {
    
    @SerializedName("upgradeStoragePercentage")
    public long upgradeStoragePercentage = 80;
    
    /**
     * No setter exists for this value, so only JSON can change it from 98.
     */
    @SerializedName("upgradeStoragePercentagePersistent")
    public long upgradeStoragePercentagePersistent = 98;
    
    @SerializedName("premiumStorageRemindMeInterval")
    public long premiumStorageRemindMeInterval = 172800000;
    
    /**
     * Computed in int arithmetic as 524288000 and then widened to long; it fits under 2147483647,
     * but factors that pass that limit would overflow before the widening.
     */
    @SerializedName("initialStorageSize")
    public long initialStorageSize = 500 * 1024 * 1024;

    public long getInitialStorageSize() {
        return initialStorageSize;
    }

    public long getPremiumStorageRemindMeInterval() {
        return premiumStorageRemindMeInterval;
    }

    public long getUpgradeStoragePercentage() {
        return upgradeStoragePercentage;
    }

    public long getUpgradeStoragePercentagePersistent() {
        return upgradeStoragePercentagePersistent;
    }

    public void setInitialStorageSize(long size) {
        initialStorageSize = size;
    }

    public void setPremiumStorageRemindMeInterval(long remindMeInterval) {
        premiumStorageRemindMeInterval = remindMeInterval;
    }

    public void setUpgradeStoragePercentage(long percentage) {
        upgradeStoragePercentage = percentage;
    }
}
