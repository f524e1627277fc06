/*
 * Subtype of ClientSyncObserving that adds no members of its own.
 */
package com.minonia.mobilecomponents.android.clientsync.observables

public interface NodeIdMigrationObservable : ClientSyncObserving
