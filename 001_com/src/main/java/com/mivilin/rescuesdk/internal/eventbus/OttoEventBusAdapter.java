/*
 * Implements EventDispatcher over an Otto Bus by deferring each add, dispatch and remove to the
 * main thread. Each call posts an OttoPostTask whose kind selects post, register or unregister,
 * and the task calls back through the static run methods. All three operations share one
 * main-looper Handler, so tasks posted from one thread run in the order they were posted. For
 * example, an add followed by a dispatch registers the subscriber before the event is delivered.
 * add, dispatch and remove never touch the bus on the calling thread.
 */
package com.mivilin.rescuesdk.internal.eventbus;

import android.os.Handler;
import android.os.Looper;

import com.mivilin.rescuesdk.api.event.Event;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.eventbus.otto.Bus;

/**
 * Adapter for the Otto EventBus. Every operation is posted to the main looper.
 *
 *
 * @see com.mivilin.rescuesdk.internal.eventbus.otto.Bus
 * @see com.mivilin.rescuesdk.api.eventbus.EventDispatcher
 */
public class OttoEventBusAdapter implements EventDispatcher {

    private Handler handler;

    private Bus bus;

    /**
     * These static entry points let OttoPostTask reach the private bus operations.
     */
    public static void runRegisterDirect(OttoEventBusAdapter eventBusAdapter, Object polite) {
        eventBusAdapter.registerDirect(polite);
    }

    public static void runUnregisterDirect(OttoEventBusAdapter eventBusAdapter, Object polite) {
        eventBusAdapter.unregisterDirect(polite);
    }

    public static void runEmitDirect(OttoEventBusAdapter eventBusAdapter, Object polite) {
        eventBusAdapter.emitDirect(polite);
    }

    public OttoEventBusAdapter(String name) {
        handler = new Handler(Looper.getMainLooper());
        bus = new Bus(name);
    }

    public OttoEventBusAdapter(Bus bus) {
        handler = new Handler(Looper.getMainLooper());
        this.bus = bus;
    }

    private void postAdd(Object polite) {
        handler.post(new OttoPostTask(this, polite, 1));
    }

    @Override
    public void add(Object polite) {
        postAdd(polite);
    }

    private void registerDirect(Object polite) {
        bus.register(polite);
    }

    private void postDispatch(Object polite) {
        handler.post(new OttoPostTask(this, polite, 0));
    }

    @Override
    public void dispatch(Event callback) {
        postDispatch(callback);
    }

    private void postRemove(Object polite) {
        handler.post(new OttoPostTask(this, polite, 2));
    }

    @Override
    public void remove(Object polite) {
        postRemove(polite);
    }

    private void unregisterDirect(Object polite) {
        bus.unregister(polite);
    }

    private void emitDirect(Object callback) {
        bus.post(callback);
    }

}
