/*
 * Android bound service that wires up event logging. On each bind it reads a
 * LiveAgentLoggingConfiguration from the intent and builds a PodConnectionManager and an
 * InternalLiveAgentLoggingSession through builders held by its delegate. It records both on the
 * delegate and returns a binder wrapping the session. onDestroy walks those records: it stops each
 * connection manager, then flushes each session and attaches result and error handlers. With no
 * prior bind, the records are empty and onDestroy only logs.
 */
package com.salesforce.android.service.common.liveagentlogging.internal.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.google.gson.GsonBuilder;
import com.salesforce.android.service.common.liveagentclient.LiveAgentClient;
import com.salesforce.android.service.common.liveagentclient.LiveAgentSession;
import com.salesforce.android.service.common.liveagentclient.integrity.LiveAgentQueue;
import com.salesforce.android.service.common.liveagentlogging.LiveAgentLoggingConfiguration;
import com.salesforce.android.service.common.liveagentlogging.event.BaseEvent;
import com.salesforce.android.service.common.liveagentlogging.internal.InternalLiveAgentLoggingSession;
import com.salesforce.android.service.common.liveagentlogging.internal.PodConnectionManager;
import com.salesforce.android.service.common.liveagentlogging.internal.PodProvider;
import com.salesforce.android.service.common.liveagentlogging.internal.json.BaseEventSerializer;
import com.salesforce.android.service.common.liveagentlogging.internal.json.BatchedEventsSerializer;
import com.salesforce.android.service.common.liveagentlogging.internal.request.BatchedEvents;
import com.salesforce.android.service.common.liveagentlogging.internal.request.InternalLiveAgentLoggingRequestFactory;
import com.salesforce.android.service.common.liveagentlogging.internal.response.BatchedEventsResponse;
import com.salesforce.android.service.common.utilities.control.Async;
import com.salesforce.android.service.common.utilities.control.BasicAsync;
import com.salesforce.android.service.common.utilities.internal.connectivity.ConnectivityTracker;
import com.salesforce.android.service.common.utilities.threading.Timer;
import com.salesforce.android.service.common.utilities.validation.Arguments;

import java.util.Objects;
import java.util.regex.Pattern;

public class LiveAgentLoggingService extends Service {

    /**
     * Created with the service itself and shared by onBind and onDestroy, so the components
     * recorded at bind are the ones torn down at destroy.
     */
    public LiveAgentLoggingServiceDelegate a = new LiveAgentLoggingServiceDelegate(this);

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LiveAgentLoggingServiceDelegate delegate = this.a;
        LiveAgentLoggingServiceDelegate.a.log(2, "LiveAgentLoggingService is starting");

        // Gather our configuration
        LiveAgentLoggingConfiguration config = (LiveAgentLoggingConfiguration) intent.getSerializableExtra(
                "com.salesforce.android.service.common.liveagentlogging.LiveAgentLoggingConfiguration");
        Pattern argumentsPattern = Arguments.HOST_NAME_PATTERN;
        // The configuration must arrive in the intent under the class-name key; a bind without it
        // fails here with a NullPointerException.
        Objects.requireNonNull(config);

        // Create our Pod Connection Manager
        PodConnectionManager.Builder managerBuilder = delegate.d;
        // The builder lives on the delegate and is reused across binds. a and b are overwritten
        // each time, but each part below is created only while still null, so a later bind keeps
        // the PodProvider built from the first configuration.
        managerBuilder.a = delegate.b;
        managerBuilder.b = config;
        Objects.requireNonNull(managerBuilder.a);
        Objects.requireNonNull(managerBuilder.b);
        if (managerBuilder.c == null) {
            PodProvider.Builder podProviderBuilder = new PodProvider.Builder();
            // The pod provider is seeded from a value in the configuration, which must be non-null
            // or construction stops here.
            podProviderBuilder.a = managerBuilder.b.b;
            Objects.requireNonNull(podProviderBuilder.a);
            managerBuilder.c = new PodProvider(podProviderBuilder);
        }
        if (managerBuilder.d == null) {
            managerBuilder.d = new LiveAgentClient.Builder();
        }
        if (managerBuilder.e == null) {
            LiveAgentSession.Builder sessionBuilder = new LiveAgentSession.Builder();
            sessionBuilder.a = managerBuilder.a;
            managerBuilder.e = sessionBuilder;
        }
        if (managerBuilder.f == null) {
            managerBuilder.f = new ConnectivityTracker.Builder();
        }
        if (managerBuilder.g == null) {
            BaseEventSerializer baseEventSerializer = new BaseEventSerializer();
            // Gson gets custom serializers for single events and for batches; dates are written
            // with milliseconds and a numeric zone offset such as +0000.
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(BaseEvent.class, baseEventSerializer);
            gsonBuilder.registerTypeAdapter(BatchedEvents.class, new BatchedEventsSerializer());
            gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            managerBuilder.g = gsonBuilder;
        }
        PodConnectionManager connectionManager = new PodConnectionManager(managerBuilder);

        // Create our session
        InternalLiveAgentLoggingSession.Builder loggingSessionBuilder = delegate.e;
        loggingSessionBuilder.a = delegate.b;
        loggingSessionBuilder.b = config;
        loggingSessionBuilder.c = connectionManager;
        Objects.requireNonNull(loggingSessionBuilder.a);
        Objects.requireNonNull(loggingSessionBuilder.b);
        Objects.requireNonNull(loggingSessionBuilder.c);
        // Same lazy pattern as the manager builder: request factory, timer builder and queue
        // builder are created only on the first bind that finds them null.
        if (loggingSessionBuilder.d == null) {
            loggingSessionBuilder.d = new InternalLiveAgentLoggingRequestFactory();
        }
        if (loggingSessionBuilder.e == null) {
            loggingSessionBuilder.e = new Timer.Builder();
        }
        if (loggingSessionBuilder.f == null) {
            LiveAgentQueue.Builder queueBuilder = new LiveAgentQueue.Builder();
            queueBuilder.a = loggingSessionBuilder.a;
            loggingSessionBuilder.f = queueBuilder;
        }
        // Runs after the null checks, so the timer period comes from the current configuration on
        // every bind, even when the Timer.Builder was reused.
        loggingSessionBuilder.e.periodMs = loggingSessionBuilder.b.e;
        InternalLiveAgentLoggingSession loggingSession = new InternalLiveAgentLoggingSession(loggingSessionBuilder);

        // Each bind appends one manager and one session, which onDestroy iterates in that order.
        delegate.f.add(connectionManager);
        delegate.g.add(loggingSession);

        LiveAgentLoggingServiceBinder.Builder binderBuilder = delegate.c;
        binderBuilder.a = loggingSession;
        // The binder is built around the new session, so the client reaches this bind's session.
        return new LiveAgentLoggingServiceBinder(binderBuilder);
    }

    @Override
    public void onDestroy() {
        LiveAgentLoggingServiceDelegate delegate = this.a;
        // Connection managers are stopped before any session is flushed.
        for (PodConnectionManager connectionManager : delegate.f) {
            connectionManager.e.stop();
        }
        // Flush the pending events of every session
        for (InternalLiveAgentLoggingSession loggingSession : delegate.g) {
            // flush returns an Async; the cast assumes it is a BasicAsync and throws
            // ClassCastException otherwise.
            Async<BatchedEventsResponse> flushResult = loggingSession.flush();
            // The result handler receives both the delegate and the session it reports on.
            LiveAgentLoggingServiceDelegate$2 completionHandler = new LiveAgentLoggingServiceDelegate$2(delegate, loggingSession);
            BasicAsync<BatchedEventsResponse> basicFlushResult = (BasicAsync<BatchedEventsResponse>) flushResult;
            // Handlers are attached after the flush has started, one through addResultHandler and one through addErrorHandler.
            basicFlushResult.addResultHandler(completionHandler);
            basicFlushResult.addErrorHandler(new LiveAgentLoggingServiceDelegate$1(delegate, loggingSession));
        }
        // Logged after the flushes are started, not after they finish, since their handlers run
        // later.
        LiveAgentLoggingServiceDelegate.a.log(2, "LiveAgentLoggingService has been destroyed");
    }
}
