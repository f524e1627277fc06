package com.mivilin.rescuesdk.internal.app;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.annimon.stream.Optional;
import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.multibindings.Multibinder;
import com.mivilin.rescuesdk.api.event.Event;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.event.RequestPermissionResultEvent;
import com.mivilin.rescuesdk.internal.permission.event.ActivityCreatedEvent;
import com.mivilin.rescuesdk.internal.permission.event.ActivityResultEvent;
import com.mivilin.rescuesdk.internal.session.AdditionalConnectedSubscribers;
import com.mivilin.rescuesdk.internal.util.log.ExternalLoggerFactory;

import org.slf4j.Logger;

/**
 * Minimal activity that forwards its creation, activity results and permission results to the
 * event bus of the session.
 */
public class PermissionHelperActivity extends Activity {
    /**
     * Public so notification code can name a class to open; the value is read back as a Class
     * through getSerializableExtra.
     */
    public static final String EXTRA_ACTIVITY_TO_START = "com.mivilin.rescuesdk.ACTIVITY_TO_START";
    /**
     * Package-private: only intents built in this package carry the session id.
     */
    static final String EXTRA_SESSION_ID = "com.mivilin.rescuesdk.SESSION_ID";
    private Logger logger = ExternalLoggerFactory.getClassLogger(getClass());

    /**
     * Dispatches an event on the session event bus.
     *
     * @param event the event to be dispatched
     */
    private void dispatchEvent(Event event) {
        // With no dispatcher, because the session ended or the id is missing, the event is dropped
        // and the activity closes.
        Optional<EventDispatcher> dispatcherForSession = BusRegistry.findDispatcher(getIntent().getStringExtra(EXTRA_SESSION_ID));
        if (dispatcherForSession.isPresent()) {
            dispatcherForSession.get().dispatch(event);
        } else {
            logger.warn("tried to post {} to non-existent session bus", event);
            finish();
        }
    }

    /**
     * Collects granted requests on the session.
     *
     * @param requestCode the code of the request made when looking for permissions
     * @param permissions the list of permissions requested
     * @param grantResult the status of grants per individual permissions
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        dispatchEvent(new RequestPermissionResultEvent(requestCode, permissions, grantResult));
        // The activity serves one request only, so it closes after forwarding the result.
        finish();
    }

    /**
     * Collects the result of an activity intended for the session.
     *
     * @param requestCode the code of the request made
     * @param resultCode  the status of request result
     * @param data        any data associated to the result changes of a previous activity
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dispatchEvent(new ActivityResultEvent(requestCode, resultCode, data));
        finish();
    }

    /**
     * Reacts to launching. Action depends on the intent collected.
     *
     * @param savedInstanceState not used
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the requested class before announcing creation; a missing extra skips this.
        if (getIntent().hasExtra(EXTRA_ACTIVITY_TO_START)) {
            // The cast fails if the extra holds anything other than a Class.
            Class<?> classToStart = (Class<?>) getIntent().getSerializableExtra(EXTRA_ACTIVITY_TO_START);
            startActivity(new Intent(this, classToStart));
        }

        // Passes the activity itself, so subscribers can use it to request permissions or start
        // activities for a result that returns here.
        dispatchEvent(new ActivityCreatedEvent(this, getIntent()));
    }

    /**
     * Provides the basic system services.
     */
    public static class Module extends AbstractModule {
        /**
         * Provides a pre-constructed notification manager.
         *
         * @param context the context at play
         * @return a prepared {@link NotificationManager} instance
         */
        @Provides
        public NotificationManager provideNotificationManager(Context context) {
            return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        /**
         * Configures bindings.
         */
        @Override
        public void configure() {
            // Adds both subscribers to the set bound under AdditionalConnectedSubscribers, so each
            // gets an instance built with the session's bindings.
            Multibinder<Object> additionalConnectedBindings = Multibinder.newSetBinder(binder(), Object.class, AdditionalConnectedSubscribers.class);
            additionalConnectedBindings.addBinding().to(PermissionActivityStarter.class);
            additionalConnectedBindings.addBinding().to(BusRegistry.class);
        }
    }
}
