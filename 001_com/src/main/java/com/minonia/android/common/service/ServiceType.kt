package com.minonia.android.common.service

/**
 * The kind of foreground service a notification is shown for.
 */
enum class ServiceType {
    DATA_SYNC
}
