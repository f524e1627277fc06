package com.minonia.mobilecomponents.android.dvapi.model.dv.usage;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The user's storage usage as the DV usage call reports it, in bytes.
 */
@Root(strict = false)
public class UsageModel {

    @Element(required = false)
    private long usedSpace;
    @Element(required = false)
    private long allSpace;
    @Element(required = false)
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
