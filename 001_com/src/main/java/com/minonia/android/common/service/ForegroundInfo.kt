/*
 * Carries the notification ID and Notification that ServiceHelper passes to startForeground, with
 * a fixed service type, and gives value equality over all three fields.
 */
package com.minonia.android.common.service

import android.app.Notification

public class ForegroundInfo(
    public val notificationId: Int,
    public val notification: Notification
    ) {
    /**
     * This is not a constructor parameter, so every instance has DATA_SYNC; ServiceHelper passes
     * its own data-sync flag to startForeground and does not read this field.
     */
    public val serviceType: ServiceType = ServiceType.DATA_SYNC

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForegroundInfo) return false

        if (notificationId != other.notificationId) return false
        if (notification != other.notification) return false
        if (serviceType != other.serviceType) return false

        return true
    }

    /**
     * Combines the fields in the same order equals compares them, so equal instances always hash
     * equally.
     */
    override fun hashCode(): Int {
        var result = notificationId
        result = 31 * result + notification.hashCode()
        result = 31 * result + serviceType.hashCode()
        return result
    }

    override fun toString(): String {
        return "ForegroundInfo(" +
                "notificationId=$notificationId, " +
                "notification=$notification, " +
                "serviceType=$serviceType" +
                ")"
    }
}
