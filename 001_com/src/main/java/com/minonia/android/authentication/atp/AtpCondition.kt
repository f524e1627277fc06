package com.minonia.android.authentication.atp

/**
 * Marker interface with no members for ATP condition implementations.
 */
interface AtpCondition
