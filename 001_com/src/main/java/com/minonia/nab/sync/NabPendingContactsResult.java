package com.minonia.nab.sync;

/** @exclude */
public interface NabPendingContactsResult {
}
