/*
 * Wraps a raw MediaClientLibFactory so that the library, and every MediaSession it returns, are
 * reached only through dynamic proxies. All of their calls run on one single-thread executor.
 * create() builds the raw lib on that executor and blocks on a ConditionVariable until creation
 * finishes. BackgroundInvoker then queues each proxied call onto the same thread: it blocks the
 * caller for methods that return a value and for release(), while other void calls return at once.
 * Results and exceptions travel back to the caller in a Holder shared with the worker thread.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

import android.content.Context;
import android.os.ConditionVariable;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.mivilin.mediaclientlibjava.MediaClientLib;
import com.mivilin.mediaclientlibjava.MediaSession;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.util.MethodInvocationCaptor;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ThreadSafeMediaClientLibFactory implements MediaClientLibFactory {

    private final Logger log = LoggerFactory.getLogger(this.getClass().getName());

    private MediaClientLibFactory rawFactory;
    private EventDispatcher dispatcher;
    private Executor executor;

    Context context;

    /**
     * Resolved once at class load by calling release() on a recording proxy. This lets invoke
     * recognise it with Method.equals and wait for it even though it returns void.
     */
    private static final Method releaseMethod;
    static {
        MethodInvocationCaptor<MediaClientLib> invocationCaptor = new MethodInvocationCaptor<>(MediaClientLib.class);
        invocationCaptor.getProxy().release();
        releaseMethod = invocationCaptor.getCapturedMethod();
    }

    @Inject
    public ThreadSafeMediaClientLibFactory(@Named("raw") MediaClientLibFactory rawFactory, EventDispatcher dispatcher, Context context) {
        this.rawFactory = rawFactory;
        this.dispatcher = dispatcher;
        this.context = context;

        // One executor per factory instance. Every lib and session this instance wraps shares it,
        // so all their calls run one at a time on the same thread.
        this.executor = createExecutor();
    }


    public static Method getReleaseMethod() {
        return releaseMethod;
    }


    /**
     * Used by BackgroundInvoker to wrap sessions returned from lib calls with the same executor
     * and dispatcher.
     */
    public static Object wrapSession(MediaSession sessionBase, Executor executor, EventDispatcher dispatcher) {
        return wrapLib(sessionBase, MediaSession.class, executor, dispatcher);
    }

    private Executor createExecutor() {
        // Exposes only execute of a new single-thread ExecutorService, so holders of the returned
        // Executor get no shutdown handle.
        return Executors.newSingleThreadExecutor()::execute;
    }

    /**
     * Runs on the executor thread, so the raw lib is created on the same thread that later serves
     * all of its proxied calls.
     */
    private void createLibInto(Holder libHolder, ConditionVariable libReady) {
        MediaClientLib rawLib = rawFactory.create();
        if(rawLib != null) {
            libHolder.setValue(wrapLib(rawLib, MediaClientLib.class, executor, dispatcher));
        } else {
            // The holder stays empty here, so create() returns null.
            log.error("Failed to create mediaLib");
        }
        // Opened in both branches; if it were skipped on failure, create() would block forever.
        libReady.open();
    }

    private static <WrapperInterface> WrapperInterface wrapLib(WrapperInterface mediaLib, Class<WrapperInterface> cls, Executor executor, EventDispatcher dispatcher) {
        // Null passes through unwrapped, so a lib call that returns a null session gives the
        // caller null rather than a proxy.
        if(mediaLib == null)
            return null;

        // The proxy implements only cls; its interface methods, plus equals, hashCode and
        // toString, all go through BackgroundInvoker.
        Class<?>[] interfaces = new Class<?>[]{cls};
        //noinspection unchecked - this is safe, we can trust Proxy.newProxyInstance on the interface we pass.
        return (WrapperInterface) Proxy.newProxyInstance(ThreadSafeMediaClientLibFactory.class.getClassLoader(), interfaces, new BackgroundInvoker(executor, mediaLib, dispatcher));
    }


    @Override
    public MediaClientLib create() {
        Holder libHolder = new Holder();
        ConditionVariable libReady = new ConditionVariable();

        executor.execute(() -> createLibInto(libHolder, libReady));

        // Blocks the caller until the worker opens libReady, so create() must not itself be called
        // on the executor thread.
        libReady.block();
        return (MediaClientLib) libHolder.getValue();
    }

    public Executor getExecutor() {
        return executor;
    }

    public static class BackgroundInvoker implements InvocationHandler {

        private Executor executor;
        private Object target;
        private EventDispatcher dispatcher;

        public BackgroundInvoker(Executor executor, Object target, EventDispatcher dispatcher) {
            this.executor = executor;
            this.target = target;
            this.dispatcher = dispatcher;
        }

        /**
         * Runs on the executor thread; it stores either the call's result or the wrapped exception
         * for invoke to read.
         */
        private void invokeAndStore(Method method, Object[] args, Holder resultHolder, ConditionVariable callLock) {
            try {
                Object result = method.invoke(target, args);
                // Sessions returned by the lib are wrapped too, so their calls are also serialized
                // on the same executor.
                if(method.getReturnType() == MediaSession.class) {
                    result = wrapSession((MediaSession)result, executor, dispatcher);
                }
                resultHolder.setValue(result);
                callLock.open();
            } catch (IllegalAccessException ex) {
                // This shouldn't normally happen. It'd represent a "security issue" by MediaClientLib. For example the interface
                // not being "public".
            } catch (InvocationTargetException ex) {
                // Hand the failure of the delegated call to a waiting caller, else rethrow it
                if(method.getReturnType() == void.class && !method.equals(getReleaseMethod())) {
                    // Nobody is waiting for these calls, so the exception leaves the executor task
                    // instead of reaching the caller, who has already returned.
                    throw new RuntimeException(ex);
                }
                // The InvocationTargetException itself is stored; invoke recognises it by type and
                // throws its cause.
                resultHolder.setValue(ex);
                callLock.open();
            }
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // A fresh holder and condition per call, so concurrent callers never read each other's
            // results.
            Holder resultHolder = new Holder();
            ConditionVariable callLock = new ConditionVariable();

            executor.execute(() -> invokeAndStore(method, args, resultHolder, callLock));

            // Wait for calls that return a value and for release()
            if(method.getReturnType() != void.class || method.equals(getReleaseMethod())) {
                callLock.block();
            }

            // For void calls that were not waited on, the value read here does not matter, because
            // a proxy ignores the handler's return value for void methods.
            Object result = resultHolder.getValue();
            if(result instanceof InvocationTargetException) {
                // Unwraps the exception, so callers see the same exception the target threw, as
                // they would with a direct call.
                throw ((InvocationTargetException) result).getCause();
            }
            return result;
        }
    }

    /**
     * Single-slot mutable box passed between the calling thread and the worker. For waited calls
     * it is read only after its paired ConditionVariable opens.
     */
    public static class Holder {
        private Object value;

        /**
         * Private, so only code inside ThreadSafeMediaClientLibFactory can create holders.
         */
        private Holder() {
        }

        public Object getValue() {
            return value;
        }

        public void setValue(Object newVal) {
            value = newVal;
        }
    }
}
