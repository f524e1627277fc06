/*
 * Declares an empty interface with no members for implementers.
 */
package com.minonia.mobilecomponents.android.clientsync;

public interface VaultSyncExtras {}
