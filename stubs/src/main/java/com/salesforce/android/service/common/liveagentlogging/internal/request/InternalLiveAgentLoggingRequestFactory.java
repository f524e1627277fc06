// Stand-in for the Salesforce chat SDK, which no registry serves: makes the logging requests.
package com.salesforce.android.service.common.liveagentlogging.internal.request;

import com.salesforce.android.service.common.liveagentlogging.event.BaseEvent;

import java.util.List;

public class InternalLiveAgentLoggingRequestFactory {
    public BatchedEvents createBatch(List<BaseEvent> events) {
        return new BatchedEvents(events);
    }
}
