/*
 * Empty interface standing for a sync account; it declares no methods.
 */
package com.minonia.nab.sync;

public interface NabSyncAccount {
    
}
