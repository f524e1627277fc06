/*
 * Empty interface; RestoreFinalizeTask casts it to ClientSyncPreferencesImpl to read the lcid.
 */
package com.minonia.mobilecomponents.android.clientsync.preferences

interface ClientSyncPreferences
