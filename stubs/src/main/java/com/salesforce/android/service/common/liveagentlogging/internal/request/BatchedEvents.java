// Stand-in for the Salesforce chat SDK, which no registry serves: the events sent in one request.
package com.salesforce.android.service.common.liveagentlogging.internal.request;

import com.salesforce.android.service.common.liveagentlogging.event.BaseEvent;

import java.util.ArrayList;
import java.util.List;

public class BatchedEvents {
    public final List<BaseEvent> a;

    public BatchedEvents(List<BaseEvent> events) {
        this.a = new ArrayList<>(events);
    }
}
