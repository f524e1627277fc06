// Stand-in for the Salesforce chat SDK, which no registry serves: on a delivered last flush, logs it and stops the session.
package com.salesforce.android.service.common.liveagentlogging.internal.service;

import android.util.Log;

import com.salesforce.android.service.common.liveagentlogging.internal.InternalLiveAgentLoggingSession;
import com.salesforce.android.service.common.liveagentlogging.internal.response.BatchedEventsResponse;
import com.salesforce.android.service.common.utilities.control.Async;

public class LiveAgentLoggingServiceDelegate$2 implements Async.ResultHandler<BatchedEventsResponse> {
    private final LiveAgentLoggingServiceDelegate delegate;
    private final InternalLiveAgentLoggingSession session;

    public LiveAgentLoggingServiceDelegate$2(LiveAgentLoggingServiceDelegate delegate, InternalLiveAgentLoggingSession session) {
        this.delegate = delegate;
        this.session = session;
    }

    @Override
    public void onResult(Async<?> operation, BatchedEventsResponse response) {
        LiveAgentLoggingServiceDelegate.a.log(Log.INFO, response.delivered + " events sent");
        session.stop();
    }
}
