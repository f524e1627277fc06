/*
 * Extends the basic memory payload with the free amount and a whole-number free percentage, both
 * filled after the parent's size and used.
 */
package com.mivilin.rescuesdk.internal.deviceinfo.memory;

import com.mivilin.rescuesdk.internal.deviceinfo.Line;

public class MemInfoActionData extends BasicMemoryActionData {

    /**
     * Amount of free memory.
     */
    @Line("FREE")
    long free;

    /**
     * Percent of free space to total memory.
     */
    @Line("FREEP")
    int freePercent;

    @Override
    public BasicMemoryActionData fillFrom(MemoryInfo memoryInfo) {
        // The parent fills size and used first; this method only adds the two extra fields.
        super.fillFrom(memoryInfo);

        free = memoryInfo.free;

        // Float math keeps the fraction before the cast: free 3000 of total 8000 gives 37.5, which
        // truncates to 37. A total of 0 gives 0 instead of dividing by zero.
        float percent = memoryInfo.total != 0 ? memoryInfo.free * 100.0f / memoryInfo.total : 0;
        freePercent = (int) percent;

        return this;
    }

}
