// Stand-in for the Salesforce chat SDK, which no registry serves: what the logging service keeps between binds: its builders and the managers and sessions it made.
package com.salesforce.android.service.common.liveagentlogging.internal.service;

import android.app.Service;
import android.content.Context;
import android.util.Log;

import com.salesforce.android.service.common.liveagentlogging.internal.InternalLiveAgentLoggingSession;
import com.salesforce.android.service.common.liveagentlogging.internal.PodConnectionManager;

import java.util.HashSet;
import java.util.Set;

public class LiveAgentLoggingServiceDelegate {
    /** Writes to the device log at the given android.util.Log priority. */
    public static final class ServiceLogger {
        public void log(int priority, String message) {
            Log.println(priority, "LiveAgentLogging", message);
        }
    }

    public static final ServiceLogger a = new ServiceLogger();

    public final Context b;
    public final LiveAgentLoggingServiceBinder.Builder c = new LiveAgentLoggingServiceBinder.Builder();
    public final PodConnectionManager.Builder d = new PodConnectionManager.Builder();
    public final InternalLiveAgentLoggingSession.Builder e = new InternalLiveAgentLoggingSession.Builder();
    public final Set<PodConnectionManager> f = new HashSet<>();
    public final Set<InternalLiveAgentLoggingSession> g = new HashSet<>();

    public LiveAgentLoggingServiceDelegate(Service service) {
        this.b = service;
    }
}
