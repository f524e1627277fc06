// Stand-in for the Salesforce chat SDK, which no registry serves: the connection to the configured pod, and how events are written for it.
package com.salesforce.android.service.common.liveagentlogging.internal;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.salesforce.android.service.common.liveagentclient.LiveAgentClient;
import com.salesforce.android.service.common.liveagentclient.LiveAgentSession;
import com.salesforce.android.service.common.liveagentlogging.LiveAgentLoggingConfiguration;
import com.salesforce.android.service.common.liveagentlogging.internal.request.BatchedEvents;
import com.salesforce.android.service.common.utilities.internal.connectivity.ConnectivityTracker;

public class PodConnectionManager {
    public final LiveAgentClient a;
    public final Gson b;
    public final LiveAgentSession c;
    public final PodProvider d;
    public final ConnectivityTracker e;

    public PodConnectionManager(Builder builder) {
        this.d = builder.c;
        this.a = builder.d.build(d.getPod());
        this.c = builder.e.build();
        this.e = builder.f.build(builder.a);
        this.b = builder.g.create();
    }

    /** Sends the batch; true once it is out. */
    public boolean send(BatchedEvents batch) {
        return a.send("/chat/rest/System/LogEvents", b.toJson(batch));
    }

    public static class Builder {
        public Context a;
        public LiveAgentLoggingConfiguration b;
        public PodProvider c;
        public LiveAgentClient.Builder d;
        public LiveAgentSession.Builder e;
        public ConnectivityTracker.Builder f;
        public GsonBuilder g;
    }
}
