// Stand-in for the Salesforce chat SDK, which no registry serves: queues events and sends them in batches, on a timer and when flushed.
package com.salesforce.android.service.common.liveagentlogging.internal;

import android.content.Context;

import com.salesforce.android.service.common.liveagentclient.integrity.LiveAgentQueue;
import com.salesforce.android.service.common.liveagentlogging.LiveAgentLoggingConfiguration;
import com.salesforce.android.service.common.liveagentlogging.event.BaseEvent;
import com.salesforce.android.service.common.liveagentlogging.internal.request.InternalLiveAgentLoggingRequestFactory;
import com.salesforce.android.service.common.liveagentlogging.internal.response.BatchedEventsResponse;
import com.salesforce.android.service.common.utilities.control.Async;
import com.salesforce.android.service.common.utilities.control.BasicAsync;
import com.salesforce.android.service.common.utilities.threading.Timer;

import java.io.IOException;
import java.util.List;

public class InternalLiveAgentLoggingSession {
    private final PodConnectionManager connection;
    private final InternalLiveAgentLoggingRequestFactory requests;
    private final LiveAgentQueue<BaseEvent> queue;
    private final Timer timer;

    public InternalLiveAgentLoggingSession(Builder builder) {
        this.connection = builder.c;
        this.requests = builder.d;
        this.queue = builder.f.build();
        this.timer = builder.e.build(this::flush);
        timer.start();
    }

    public void addEvent(BaseEvent event) {
        queue.add(event);
    }

    /** Sends every queued event; events that could not be sent go back in the queue. */
    public Async<BatchedEventsResponse> flush() {
        BasicAsync<BatchedEventsResponse> result = new BasicAsync<>();
        List<BaseEvent> events = queue.takeAll();
        if (events.isEmpty() || connection.send(requests.createBatch(events))) {
            result.setResult(new BatchedEventsResponse(events.size()));
        } else {
            for (BaseEvent event : events) {
                queue.add(event);
            }
            result.setError(new IOException("Events not delivered"));
        }
        return result;
    }

    /** Stops the timer. */
    public void stop() {
        timer.stop();
    }

    public static class Builder {
        public Context a;
        public LiveAgentLoggingConfiguration b;
        public PodConnectionManager c;
        public InternalLiveAgentLoggingRequestFactory d;
        public Timer.Builder e;
        public LiveAgentQueue.Builder f;
    }
}
