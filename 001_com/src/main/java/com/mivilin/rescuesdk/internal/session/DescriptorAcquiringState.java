/*
 * Session state that fetches the session descriptor and decides whether to move on to connecting.
 * getStartTask wraps a fetch task in a CancellableTaskRunner. When a descriptor arrives, the
 * callback applies the session config, dispatches SessionDescriptorAcquiredEvent and queues a
 * precondition check on the executor. If every condition holds, the session's state is replaced by
 * one from ConnectingStateFactory and then AllPreconditionsSatisfiedEvent is dispatched; otherwise
 * a DisconnectedEvent is dispatched. disconnect cancels a running fetch and reports the disconnect
 * once cancellation completes.
 */
package com.mivilin.rescuesdk.internal.session;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.session.event.DisconnectedEvent;
import com.mivilin.rescuesdk.internal.session.event.SessionDescriptorAcquiredEvent;
import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;
import com.mivilin.rescuesdk.internal.util.CancellableTaskRunner;

import java.util.concurrent.Executor;

public final class DescriptorAcquiringState extends BaseState {

    /**
     * Null until getStartTask is called; disconnect uses this to choose between cancelling and
     * reporting at once.
     */
    private CancellableTaskRunner taskRunner;
    private SessionDescriptorFetcherTask.Factory fetcherFactory;
    private EventDispatcher eventDispatcher;
    private Executor executor;
    private ConnectingStateFactory connectingStateFactory;
    private PreSessionConditionChecker preSessionConditionChecker;
    private SessionImpl session;
    private SessionConfigInternal sessionConfig;
    /**
     * The config is attached before the acquired event goes out, so listeners see a descriptor
     * that already has it. The check is queued on the executor, so this callback returns without
     * waiting for the conditions to be evaluated.
     */
    SessionDescriptorFetcherTask.Callback fetchCallback = new SessionDescriptorFetcherTask.Callback() {
        @Override
        public void onDescriptorReceived(final SessionDescriptor sessionDescriptor) {
            sessionDescriptor.withConfig(sessionConfig);
            eventDispatcher.dispatch(
                    new SessionDescriptorAcquiredEvent(
                            session,
                            sessionDescriptor));
            executor.execute(() -> checkPreconditions(sessionDescriptor));
        }
    };

    private void checkPreconditions(SessionDescriptor sessionDescriptor) {
        // On success, the state is replaced before AllPreconditionsSatisfiedEvent is dispatched,
        // so listeners of that event run after the switch to the connecting state.
        if (preSessionConditionChecker.allSatisfied(sessionDescriptor)) {
            acceptDescriptor(sessionDescriptor);
            eventDispatcher.dispatch(
                    new AllPreconditionsSatisfiedEvent(
                            session
                    )
            );
        } else {
            eventDispatcher.dispatch(
                    new DisconnectedEvent(
                            session
                    )
            );

        }
    }

    /**
     * Package-level entry point that runs the precondition check on a given state without going
     * through the executor.
     */
    static void deliverDescriptor(DescriptorAcquiringState state, SessionDescriptor sessionDescriptor) {
        state.checkPreconditions(sessionDescriptor);
    }

    public DescriptorAcquiringState(SessionDescriptorFetcherTask.Factory fetcherFactory, EventDispatcher eventDispatcher,
                                    Executor executor, ConnectingStateFactory connectingStateFactory, PreSessionConditionChecker preSessionConditionChecker,
                                    SessionImpl session, SessionConfigInternal sessionConfig) {
        this.fetcherFactory = fetcherFactory;
        this.eventDispatcher = eventDispatcher;
        this.executor = executor;
        this.connectingStateFactory = connectingStateFactory;
        this.preSessionConditionChecker = preSessionConditionChecker;
        this.session = session;
        this.sessionConfig = sessionConfig;
    }

    private void acceptDescriptor(final SessionDescriptor sessionDescriptor) {
        startConnecting(sessionDescriptor);
    }


    private void startConnecting(SessionDescriptor descriptor) {
        State newState = connectingStateFactory.create(session, descriptor);
        session.setState(newState);
    }

    @Override
    public Runnable getStartTask() {
        // Each call builds a new task and runner and overwrites taskRunner, so disconnect only
        // cancels the most recently started fetch.
        SessionDescriptorFetcherTask task = fetcherFactory.create(sessionConfig, fetchCallback);
        taskRunner = new CancellableTaskRunner(task);
        return taskRunner;
    }

    @Override
    public void disconnect() {
        // When a fetch was started, DisconnectedEvent is dispatched from the cancel callback,
        // after cancellation completes; when none was started, it is dispatched at once.
        if (taskRunner != null) {
            taskRunner.cancel(() -> notifyDisconnected());
        } else {
            eventDispatcher.dispatch(new DisconnectedEvent(session));
        }
    }

    /**
     * Package-level entry point that dispatches the DisconnectedEvent for a given state, the same
     * as the cancel callback does.
     */
    static void onAcquiringCancelled(DescriptorAcquiringState state) {
        state.notifyDisconnected();
    }

    private void notifyDisconnected() {
        eventDispatcher.dispatch(new DisconnectedEvent(session));
    }

    public interface Factory {
        DescriptorAcquiringState create(SessionImpl session, SessionConfigInternal sessionConfig);
    }


    /**
     * Resolves every dependency through its Provider when create is called, so each new state gets
     * whatever instances the scopes yield at that moment, while the caller supplies the session
     * and config.
     */
    public static class FactoryImpl implements Factory {
        private final Provider<SessionDescriptorFetcherTask.Factory> fetcherFactoryProvider;
        private final Provider<EventDispatcher> eventDispatcherProvider;
        private final Provider<Executor> executorProvider;
        private final Provider<ConnectingStateFactory> connectingStateFactoryProvider;
        private final Provider<PreSessionConditionChecker> checkerProvider;

        @Inject
        public FactoryImpl(Provider<SessionDescriptorFetcherTask.Factory> fetcherFactoryProvider, Provider<EventDispatcher> eventDispatcherProvider,
                    Provider<Executor> executorProvider, Provider<ConnectingStateFactory> connectingStateFactoryProvider,
                    Provider<PreSessionConditionChecker> checkerProvider) {
            this.fetcherFactoryProvider = fetcherFactoryProvider;
            this.eventDispatcherProvider = eventDispatcherProvider;
            this.executorProvider = executorProvider;
            this.connectingStateFactoryProvider = connectingStateFactoryProvider;
            this.checkerProvider = checkerProvider;
        }

        @Override
        public DescriptorAcquiringState create(SessionImpl session, SessionConfigInternal sessionConfig) {
            return new DescriptorAcquiringState(
                    fetcherFactoryProvider.get(),
                    eventDispatcherProvider.get(),
                    executorProvider.get(),
                    connectingStateFactoryProvider.get(),
                    checkerProvider.get(),
                    session,
                    sessionConfig);
        }
    }
}
