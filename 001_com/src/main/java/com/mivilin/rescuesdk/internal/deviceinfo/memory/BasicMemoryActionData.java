/*
 * Holds total and used memory under @Line keys. fillFrom fills both from a MemoryInfo and returns
 * this, so the call can be chained or returned directly.
 */
package com.mivilin.rescuesdk.internal.deviceinfo.memory;

import com.mivilin.rescuesdk.internal.deviceinfo.ChatActionData;
import com.mivilin.rescuesdk.internal.deviceinfo.Line;

@Line("MEMP")
public class BasicMemoryActionData extends ChatActionData {

    /**
     * Total size of memory.
     */
    @Line("SIZE")
    long size;

    /**
     * Currently used size of memory.
     */
    @Line("USED")
    long used;

    public BasicMemoryActionData fillFrom(MemoryInfo memoryInfo) {
        size = memoryInfo.total;
        // Used is derived: total 8000 with free 3000 gives 5000.
        used = memoryInfo.total - memoryInfo.free;

        return this;
    }

}
