/*
 * Guice module for the bare session scope, binding the Android context, the executor, the session
 * factory and agreement handling, and providing system services. It builds two singleton
 * ProducerEventDispatchers over Otto adapters, an API bus and an internal bus, and registers
 * producers for connection-state and chat-connection-state events on each. The internal bus also
 * gets the subscriber created by the bound AgreementHandlerFactory, which is
 * AgreementAccepterFactory by default; AgreementDisablerModule binds that factory to null so no
 * handler is added.
 */
package com.mivilin.rescuesdk.internal.session;

import android.content.Context;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.google.inject.AbstractModule;
import com.google.inject.Module;
import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.util.Providers;
import com.mivilin.rescuesdk.api.chat.event.ChatConnectionStateEvent;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Producer;
import com.mivilin.rescuesdk.api.session.event.ConnectionStateEvent;
import com.mivilin.rescuesdk.internal.RescueSDKImpl;
import com.mivilin.rescuesdk.internal.app.LifecycleReporter;
import com.mivilin.rescuesdk.internal.eventbus.OttoEventBusAdapter;
import com.mivilin.rescuesdk.internal.eventbus.ProducerEventDispatcher;
import com.mivilin.rescuesdk.internal.inject.Nullable;
import com.mivilin.rescuesdk.internal.util.ConditionVariableWrapper;
import com.mivilin.rescuesdk.internal.util.ConditionVariableWrapperImpl;
import com.mivilin.rescuesdk.internal.util.UiThreadExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class BareSessionModule extends AbstractModule {

    private Context context;
    private ExecutorService executor;
    private Module[] modules;

    public BareSessionModule(Context context, ExecutorService executor, Module[] modules) {
        this.context = context;
        this.executor = executor;
        this.modules = modules;
    }

    @Provides
    @Singleton
    public LifecycleReporter provideLifecycleReporter() {
        // Singleton, so every injection shares the reporter obtained from RescueSDKImpl.
        return RescueSDKImpl.getLifecycleReporter();
    }

    @Provides
    public ScheduledExecutorService provideScheduledExecutor() {
        // Not a singleton, so each injection point gets its own new single-thread scheduled
        // executor.
        return Executors.newSingleThreadScheduledExecutor();
    }

    @Override
    public void configure() {
        // Declares the AdditionalBareProducers set even with no contributions, so
        // AdditionalBareProducer can be injected with an empty set.
        Multibinder.newSetBinder(binder(), Producer.class, AdditionalBareProducers.class);
        // Eager, so the bare producers are registered on both buses as soon as the injector is
        // built.
        bind(AdditionalBareProducer.class).asEagerSingleton();
        bind(Context.class).toInstance(context);
        bind(ExecutorService.class).toInstance(executor);
        // The same executor instance serves both ExecutorService and Executor injections.
        bind(Executor.class).toInstance(executor);
        bind(Executor.class).annotatedWith(UiThread.class)
                .to(UiThreadExecutor.class);
        // Default handler is AgreementAccepterFactory, which accepts every agreement
        // automatically.
        bind(InternalSessionFactory.class).to(InternalSessionFactoryImpl.class);
        bind(AgreementHandlerFactory.class).to(AgreementAccepterFactory.class);
        bind(Module[].class).toInstance(modules);
    }

    @Provides
    @Singleton
    @ApiBus
    public EventDispatcher provideApiBus() {
        EventDispatcher dispatcher = new ProducerEventDispatcher(new OttoEventBusAdapter("apiBus"));
        registerProducers(dispatcher);
        return dispatcher;
    }

    @Provides
    @Singleton
    public EventDispatcher provideInternalBus(@Nullable AgreementHandlerFactory handlerFactory) {
        // Handler is added before the producers, so it is subscribed when the bus is first
        // returned.
        EventDispatcher dispatcher = new ProducerEventDispatcher(new OttoEventBusAdapter("internalBus"));
        // Null when AgreementDisablerModule supplies the binding; then no agreement handler is
        // subscribed and AgreementNeededEvent waits for another subscriber.
        if (handlerFactory != null)
            dispatcher.add(handlerFactory.create());
        registerProducers(dispatcher);
        return dispatcher;
    }

    /**
     * Both buses call this, so each has its own producers for ConnectionStateEvent and
     * ChatConnectionStateEvent.
     */
    private void registerProducers(EventDispatcher dispatcher) {
        // Register central producers
        dispatcher.add(Producer.forClass(ConnectionStateEvent.class));
        // Register chat producers
        dispatcher.add(Producer.forClass(ChatConnectionStateEvent.class));
    }

    @Provides
    public SubscriptionManager provideSubscriptionManager(Context context) {
        // Uses the service name as a literal string rather than a Context constant.
        return (SubscriptionManager) context.getSystemService("telephony_subscription_service");
    }

    @Provides
    public WindowManager provideWindowManager(Context context) {
        return (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
    }

    @Provides
    public TelephonyManager provideTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Provides
    public ConditionVariableWrapper provideConditionVariableWrapper() {
        // Not a singleton, so each injection gets a new wrapper.
        return new ConditionVariableWrapperImpl();
    }

    public static class AgreementDisablerModule extends AbstractModule {
        @Override
        public void configure() {
            // Binds the factory to a provider that returns null, which the @Nullable parameter of
            // provideInternalBus accepts.
            bind(AgreementHandlerFactory.class).toProvider(Providers.<AgreementHandlerFactory>of(null));
        }
    }
}
