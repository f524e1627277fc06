/*
 * Acts as the handler behind a dynamic proxy whose calls are replayed on an AnalyticsService
 * through an executor. invoke wraps each call as an Event and submits it. It blocks for the result
 * only when the method returns a value; void calls return null at once while the event runs later.
 * Failures of awaited calls are logged and rethrown as the service's own exception.
 */
package com.bridato.syncdrive.android.model.analytics;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.locks.ReentrantLock;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class AnalyticsInvocationHandler implements InvocationHandler {

    public final Log log;
    public final ExecutorService executor;
    public final ReentrantLock lock = new ReentrantLock();
    public final AnalyticsService analyticsService;

    @Inject
    public AnalyticsInvocationHandler(Log log,
            @Named("analytics_executor") ExecutorService executor,
            @Named("analytics-service") AnalyticsService analyticsService) {
        this.log = log;
        this.executor = executor;
        this.analyticsService = analyticsService;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args)
            throws Throwable {
        Event event;
        Future<Object> futureResult;

        // Holding the lock while building and submitting means concurrent callers submit one at a
        // time, in the order they take the lock.
        lock.lock();
        try {
            // The injected Log must be a LogImpl, or the cast in the debug call throws
            // ClassCastException.
            event = new Event(log, analyticsService, method, args);
            ((LogImpl) log).debug("Analytics", "queuing event: %s", event);
            futureResult = executor.submit(event);
        } finally {
            lock.unlock();
        }

        Object result = null;
        try {
            // For void methods the Future is never consulted, so exceptions thrown by those events
            // never reach the caller.
            if (!void.class.equals(method.getReturnType())) {
                result = futureResult.get();
            }
        } catch (InterruptedException e) {
            ((LogImpl) log).error("Analytics", "event execution failed: %s", e, event);
            throw e;
        } catch (ExecutionException e) {
            ((LogImpl) log).error("Analytics", "event execution failed: %s", e, event);
            // The cause is normally the InvocationTargetException thrown by Event.call, so it is
            // unwrapped to the service's own exception.
            throw e.getCause() instanceof InvocationTargetException
                    ? e.getCause().getCause() : e.getCause();
        }
        return result;
    }

    public static final class Event implements Callable<Object> {

        public final Log log;
        public final Method method;
        public final AnalyticsService analyticsService;
        public final Object[] args;

        public Event(Log log,
                AnalyticsService analyticsService,
                Method method, Object[] args) {
            this.log = log;
            this.analyticsService = analyticsService;
            this.method = method;
            this.args = args;
        }

        @Override
        public final Object call() throws IllegalAccessException, InvocationTargetException {
            ((LogImpl) log).debug("Analytics", "executing event: %s", this);
            // Runs on the executor thread. A service exception arrives wrapped in
            // InvocationTargetException, which invoke unwraps.
            return method.invoke(analyticsService, args);
        }

        @Override
        public final String toString() {
            // Describes the call for log messages: trackEvent with args 5 and {a=b} gives "void
            // trackEvent(5, {a=b})".
            StringBuilder sb = new StringBuilder(method.getReturnType().getSimpleName());
            sb.append(" ").append(method.getName()).append("(");
            // Proxies pass null args for no-argument methods, which prints as empty parentheses,
            // e.g. "void flush()".
            if (args != null) {
                for (int i = 0; i < args.length; i++) {
                    if (i > 0) {
                        sb.append(", ");
                    }
                    sb.append(args[i]);
                }
            }
            sb.append(")");
            return sb.toString();
        }
    }
}
