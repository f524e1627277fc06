package com.minonia.mobilecomponents.android.dvapi.model.dv.usage;

/**
 * The user's storage usage as the DV usage call reports it, in bytes.
 */
public class UsageModel {

    private long usedSpace;
    private long allSpace;
    private long personalUsage;

    public UsageModel() {
    }

    public UsageModel(long allSpace, long usedSpace, long personalUsage) {
        this.allSpace = allSpace;
        this.usedSpace = usedSpace;
        this.personalUsage = personalUsage;
    }

    public long getUsedSpace() {
        return usedSpace;
    }

    public long getAllSpace() {
        return allSpace;
    }

    public long getPersonalUsage() {
        return personalUsage;
    }
}
