package com.minonia.mobilecomponents.android.clientsync.helper

/**
 * Marker interface with no members to call through it.
 */
interface FilesCreateOperationHelper
