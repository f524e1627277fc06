// Stand-in for the Salesforce chat SDK, which no registry serves: hands the bound logging session to the client.
package com.salesforce.android.service.common.liveagentlogging.internal.service;

import android.os.Binder;

import com.salesforce.android.service.common.liveagentlogging.internal.InternalLiveAgentLoggingSession;

public class LiveAgentLoggingServiceBinder extends Binder {
    public final InternalLiveAgentLoggingSession a;

    public LiveAgentLoggingServiceBinder(Builder builder) {
        this.a = builder.a;
    }

    public static class Builder {
        public InternalLiveAgentLoggingSession a;
    }
}
