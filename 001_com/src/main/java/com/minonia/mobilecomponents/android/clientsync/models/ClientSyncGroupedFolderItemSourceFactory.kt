/*
 * Empty Dagger assisted-injection factory interface that declares no creation methods.
 */
package com.minonia.mobilecomponents.android.clientsync.models

import dagger.assisted.AssistedFactory

@AssistedFactory
internal interface ClientSyncGroupedFolderItemSourceFactory
