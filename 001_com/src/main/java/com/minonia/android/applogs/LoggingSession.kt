/*
 * Keeps the state of one logging session: the log file name in memory, and the active session id
 * in shared preferences under "current_session_id". createTimeoutIntent builds the broadcast that
 * carries that id to LoggingTimeOutReceiver, and isActiveSession compares a given id with it.
 */
package com.minonia.android.applogs

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.util.Log
import com.minonia.mockable.android.app.PendingIntentFactory
import com.minonia.mockable.android.content.IntentFactory
import javax.inject.Inject

/**
 * Encapsulates state and tasks for a logging session.
 */
class LoggingSession @Inject constructor(private val context: Context, val log: Log, val alarmManager: AlarmManager, private val intentFactory: IntentFactory, private val pendingIntentFactory: PendingIntentFactory, val preferenceManager: PreferenceManager) {

    // TODO Revisit if having this as a locally changed state is a good idea.
    var logFileName: String = DEFAULT_FILE_NAME

    /**
     * A missing stored id falls back to "default_logging_session". With request code 1 and flags
     * 0, later calls get back a matching PendingIntent, which lets a cancel find the alarm.
     */
    fun createTimeoutIntent(): PendingIntent {
        val intent = Intent(context,
                LoggingTimeOutReceiver::class.java)
        val activeSessionId = preferenceManager.getSharedPreferences().getString("current_session_id", "default_logging_session")
        intent.putExtra("intent_extra_current_session_id", activeSessionId)
        return PendingIntent.getBroadcast(context, 1,
                intent, 0)
    }

    fun isActiveSession(loggingSessionId: String): Boolean {
        val activeSessionId = preferenceManager.getSharedPreferences().getString("current_session_id", "default_logging_session")
        // Both parts must hold. For example, a stored id "s1" with logFileName "s1.log" gives true
        // for "s1". While logFileName is still DEFAULT_FILE_NAME, the result is false even when
        // the ids match.
        return (activeSessionId == loggingSessionId) && DEFAULT_FILE_NAME != logFileName
    }

    companion object {
        const val DEFAULT_FILE_NAME = "default_log"
    }
}
