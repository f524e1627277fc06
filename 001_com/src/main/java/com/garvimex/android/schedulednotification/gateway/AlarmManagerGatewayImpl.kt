package com.garvimex.android.schedulednotification.gateway

import android.app.AlarmManager
import android.content.Context

/**
 * The context and the system AlarmManager that scheduled notifications are set and cancelled on.
 */
class AlarmManagerGatewayImpl(val context: Context) {
    val alarmManager: AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
}
