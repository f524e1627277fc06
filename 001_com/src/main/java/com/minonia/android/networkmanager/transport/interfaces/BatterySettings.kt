/*
 * Declares an interface with no members, so implementing it requires no code.
 */
package com.minonia.android.networkmanager.transport.interfaces

interface BatterySettings
