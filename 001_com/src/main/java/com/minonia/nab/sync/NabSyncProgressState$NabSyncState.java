package com.minonia.nab.sync;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Sync states.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface NabSyncProgressState$NabSyncState
{}
