// Stand-in for the Salesforce chat SDK, which no registry serves: the context a pod connection runs in.
package com.salesforce.android.service.common.liveagentclient;

import android.content.Context;

public class LiveAgentSession {
    public final Context a;

    LiveAgentSession(Builder builder) {
        this.a = builder.a;
    }

    public static class Builder {
        public Context a;

        public LiveAgentSession build() {
            return new LiveAgentSession(this);
        }
    }
}
