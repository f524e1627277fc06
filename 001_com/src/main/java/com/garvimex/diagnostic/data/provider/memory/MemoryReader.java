/*
 * Common contract for sources that return one memory snapshot per call.
 */
package com.garvimex.diagnostic.data.provider.memory;

import com.garvimex.diagnostic.data.model.PeriodBounds;

public interface MemoryReader {
    PeriodBounds readMemory();
}
