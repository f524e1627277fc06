package com.avast.android.burger;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.avast.analytics.sender.proto.Event;
import com.avast.android.burger.event.EventUtils;
import com.avast.android.burger.event.LifecycleApplicationUIStartedEvent;
import com.avast.android.burger.event.TemplateBurgerEvent;
import com.avast.android.burger.internal.BurgerCore;
import com.avast.android.burger.internal.config.BurgerConfigProvider;
import com.avast.android.burger.internal.config.DefaultBurgerConfigProvider;
import com.avast.android.burger.internal.dagger.ComponentHolder;
import com.avast.android.burger.internal.dagger.DaggerBurgerComponent;
import com.avast.android.burger.internal.scheduling.Scheduler;
import com.avast.android.burger.settings.DefaultSettings;
import com.avast.android.burger.settings.Settings;
import com.avast.android.burger.util.FilteringAlf;
import com.avast.android.burger.util.LH;

import javax.inject.Inject;

/**
 * Single entry point for the library. Registered as activity lifecycle callbacks, it reports a
 * UI-started event on every activity resume that passes the time filter.
 */
@SuppressWarnings("unused")
public final class Burger implements Application.ActivityLifecycleCallbacks {

    @Inject
    public BurgerCore core;

    @Inject
    public Scheduler scheduler;

    @Inject
    public BurgerConfigProvider configProvider;

    @Inject
    public Settings settings;

    public static boolean enabled;

    /**
     * Only one instance may exist per process. A second construction throws because
     * ComponentHolder.instance is already set.
     */
    public Burger(DaggerBurgerComponent burgerComponent) {
        if (ComponentHolder.instance != null) {
            throw new IllegalStateException("ComponentHolder already initialized!");
        }
        synchronized (ComponentHolder.class) {
            // This must be published before core.start() and before any event builder is created.
            // TemplateBurgerEvent.Builder and EventUtils.addAfIdParam read
            // ComponentHolder.instance to get the config and the common params.
            ComponentHolder.instance = burgerComponent;
        }

        core = burgerComponent.burgerCoreProvider.get();
        settings = burgerComponent.settingsProvider.get();
        scheduler = burgerComponent.schedulerProvider.get();
        configProvider = burgerComponent.burgerConfigProvider;

        core.start();
    }

    /**
     * Validates the event and hands it to the core.
     */
    public void track(TemplateBurgerEvent event) {
        // An event is valid only with at least two type parts. Invalid events throw instead of
        // being dropped silently.
        if (EventUtils.isValid(event.mEvent)) {
            core.enqueueEvent(event);
        } else {
            throw new IllegalArgumentException("Event is not valid. Check that your event type is set.");
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // These casts assume the injected provider is DefaultBurgerConfigProvider. Any other
        // implementation throws ClassCastException here.
        int eventTypePrefix = ((DefaultBurgerConfigProvider) configProvider).getConfig().getEventTypePrefix();
        long thresholdMillis = ((DefaultBurgerConfigProvider) configProvider).getConfig().getOpenUIInterval();

        TemplateBurgerEvent.Builder builder = TemplateBurgerEvent.newBuilder();
        // The template type {0, 0, 11} gets its first part replaced by the configured prefix, e.g.
        // prefix 7 gives 7.0.11.
        builder.setEventType(EventUtils.withTypePrefix(eventTypePrefix, LifecycleApplicationUIStartedEvent.EVENT_TYPE));
        EventUtils.addAfIdParam(builder);
        LifecycleApplicationUIStartedEvent event = new LifecycleApplicationUIStartedEvent(builder, thresholdMillis);

        Event eventData = event.mEvent;
        if (!EventUtils.isValid(eventData)) {
            throw new IllegalArgumentException("Event is not valid. Check that your event type is set.");
        }

        FilteringAlf log = LH.eventsLog;
        log.verbose("Adding event:\n%s", event.toString());

        // time-based filter, keyed by the event type
        String key = TextUtils.join(".", eventData.type);
        // The stored value is -1 if this type was never enqueued. isThresholdPassed treats a
        // non-positive timestamp as passed, so the first resume always enqueues.
        long timestamp = ((DefaultSettings) settings).preferences.getLong(key, -1L);
        if (!EventUtils.isThresholdPassed(event.thresholdMillis, timestamp, false)) {
            log.verbose("Threshold filter - ignoring event:\n%s", event.toString());
        } else {
            // The timestamp is stored only when the event is enqueued, so filtered resumes do not
            // push the window forward.
            core.enqueueEvent(event);
            ((DefaultSettings) settings).preferences.edit().putLong(key, System.currentTimeMillis()).apply();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

}
