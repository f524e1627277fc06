// Stand-in for the Salesforce chat SDK, which no registry serves: where and how often the logging service sends its events.
package com.salesforce.android.service.common.liveagentlogging;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveAgentLoggingConfiguration implements Serializable {
    /** The pods (Live Agent hosts) to send to, the first that answers is used. */
    public final ArrayList<String> b;
    /** How often, in milliseconds, the queued events are sent. */
    public final long e;

    public LiveAgentLoggingConfiguration(List<String> pods, long batchPeriodMs) {
        this.b = new ArrayList<>(pods);
        this.e = batchPeriodMs;
    }
}
