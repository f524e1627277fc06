/*
 * Contract for anything that can report a snapshot of device memory.
 */
package com.garvimex.diagnostic.data.provider.storage;

import com.garvimex.diagnostic.data.model.MemoryInfo;

public interface MemoryInfoSource {
    MemoryInfo getMemoryInfo();
}
