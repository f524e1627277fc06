package com.minonia.android.applogs;

import android.content.Context;
import android.content.Intent;

import com.minonia.android.common.injection.InjectedBroadcastReceiver;
import com.minonia.android.util.Log;

import javax.inject.Inject;

/**
 * Stops logging for a session when a timeout broadcast arrives.
 */
public class LoggingTimeOutReceiver extends InjectedBroadcastReceiver {

    @Inject
    public LogWriter logWriter;

    @Inject
    public Log log;

    @Override
    public void onReceive(Context context, Intent intent) {
        // If injection fails, the injected fields may be unset, so it returns before touching
        // them.
        if (!inject(context)) {
            return;
        }
        log.d("LoggingTimeOutReceiver", "onReceive() called");
        // The value is null when the extra is absent. It is passed on to isActiveSession unchanged.
        String sessionId = intent.getStringExtra("intent_extra_current_session_id");
        // Stop logging for the session if it is still in progress
        if (logWriter.loggingSession.isActiveSession(sessionId)) {
            logWriter.log.d("LogWriter", "reset(%s) called", sessionId);
            // The session is checked a second time so that only a session still in progress gets a
            // stop runnable.
            if (!logWriter.loggingSession.isActiveSession(sessionId)) {
                logWriter.log.d("LogWriter", "stopLogging(%s) failed due to not in progress", sessionId);
            } else {
                logWriter.log.d("LogWriter", "stopLogging(%s) called", sessionId);
                LogWriter.LoggingStoppedRunnable runnable = new LogWriter.LoggingStoppedRunnable(logWriter, sessionId,
                        true);
                // The stop runs on its own thread, so onReceive, which runs on the main thread,
                // returns without waiting for it.
                new Thread(runnable).start();
            }
        }
    }
}
