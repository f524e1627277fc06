/*
 * Empty interface for sync progress; it declares no methods at all.
 */
package com.minonia.nab.sync;

public interface NabSyncProgress {
    
}
