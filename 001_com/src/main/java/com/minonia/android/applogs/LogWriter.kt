/*
 * Holds a singleton LogWriter that exposes its Log and LoggingSession to Java as fields, and a
 * Runnable that ends a logging session through them. The Runnable turns off logcat output, and
 * when asked to clear the session it cancels the timeout alarm, drops the stored session id and
 * expiry time, and resets the log file name.
 */
package com.minonia.android.applogs

import android.content.Context
import com.bridato.syncdrive.android.model.configuration.DebugProperties
import com.minonia.android.encryption.CipherUtils
import com.minonia.android.util.Log
import com.minonia.mockable.java.lang.ThreadUtils
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class LogWriter @Inject constructor(@JvmField val log: Log, context: Context,
                                         cipherUtils: CipherUtils, private val threadUtils: ThreadUtils,
                                         logIOUtils: LogIOUtils, @JvmField val loggingSession: LoggingSession,
                                         debugProperties: DebugProperties) {

    open class LoggingStoppedRunnable(private val logWriter: LogWriter,
                                      private val loggingSessionId: String?,
                                      private val clearSession: Boolean) : Runnable {
        override fun run() {
            with(logWriter.loggingSession) {
                log.debug("LoggingSession", "onLoggingStopped() called")
                // loggingSessionId must not be null, or !! throws. An inactive id is only logged,
                // and the steps below still run.
                if (!isActiveSession(loggingSessionId!!)) {
                    log.debug("LoggingSession", "%s is not exists", loggingSessionId)
                }

                logWriter.log.logToLogCat = false

                if(clearSession) {
                    try {
                        // AlarmManager cancels an alarm whose PendingIntent matches.
                        // createTimeoutIntent rebuilds one for the same receiver with request code
                        // 1, and extras do not count in that match. A failure is logged and the
                        // clearing goes on.
                        alarmManager.cancel(createTimeoutIntent())
                    } catch (e: Exception) {
                        log.error("LoggingSession", "Exception at:", e)
                    }
                    preferenceManager.getSharedPreferences().edit().let {
                        it.remove("current_session_id")
                        it.apply()
                    }

                    preferenceManager.getSharedPreferences().edit().let {
                        it.remove("diagnostic_expiry_time_value")
                        it.apply()
                    }
                    // With the default name back, isActiveSession returns false for every id.
                    logFileName = LoggingSession.DEFAULT_FILE_NAME
                }
            }

        }
    }

}
