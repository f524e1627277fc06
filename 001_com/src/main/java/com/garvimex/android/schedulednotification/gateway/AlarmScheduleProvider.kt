/*
 * One-method contract that returns a scheduled time as a Long.
 */
package com.garvimex.android.schedulednotification.gateway

interface AlarmScheduleProvider {
    fun getScheduledTime(): Long
}
