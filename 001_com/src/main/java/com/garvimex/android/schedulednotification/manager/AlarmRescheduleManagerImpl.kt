/*
 * Stores a Context but declares no members that use it.
 */
package com.garvimex.android.schedulednotification.manager

import android.content.Context

class AlarmRescheduleManagerImpl(private val context: Context) {

}
