package com.garvimex.android.minonia.gateway

/**
 * Declares no members and is used only as a type.
 */
interface BackupReminderGateway {}
