// Stand-in for the Salesforce chat SDK, which no registry serves: on a failed last flush, logs it and stops the session.
package com.salesforce.android.service.common.liveagentlogging.internal.service;

import android.util.Log;

import com.salesforce.android.service.common.liveagentlogging.internal.InternalLiveAgentLoggingSession;
import com.salesforce.android.service.common.utilities.control.Async;

public class LiveAgentLoggingServiceDelegate$1 implements Async.ErrorHandler {
    private final LiveAgentLoggingServiceDelegate delegate;
    private final InternalLiveAgentLoggingSession session;

    public LiveAgentLoggingServiceDelegate$1(LiveAgentLoggingServiceDelegate delegate, InternalLiveAgentLoggingSession session) {
        this.delegate = delegate;
        this.session = session;
    }

    @Override
    public void onError(Async<?> operation, Throwable error) {
        LiveAgentLoggingServiceDelegate.a.log(Log.WARN, "Last events not sent: " + error.getMessage());
        session.stop();
    }
}
