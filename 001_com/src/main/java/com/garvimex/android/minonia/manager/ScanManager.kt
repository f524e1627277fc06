/*
 * Marker interface with no members, implemented by ScanManagerImpl.
 */
package com.garvimex.android.minonia.manager

interface ScanManager
