package com.mivilin.rescuesdk.internal.deviceinfo.memory;

/**
 * Plain holder. Used memory is derived elsewhere as total minus free.
 */
public class MemoryInfo {

    /**
     * Amount of free memory.
     */
    public long free;

    /**
     * Total size of memory.
     */
    public long total;

}
