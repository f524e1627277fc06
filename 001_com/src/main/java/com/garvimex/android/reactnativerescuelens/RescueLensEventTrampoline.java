/*
 * Bridges session events to JavaScript and to the foreground service. The constructor subscribes
 * to the session's event dispatcher and, on Android O and later, registers the notification
 * channel the service posts to. onEvent forwards every event to JavaScript, starts the service on
 * connection, keeps the streaming client once streaming begins and stops the service on
 * disconnect.
 */
package com.garvimex.android.reactnativerescuelens;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.mivilin.rescuesdk.api.event.Event;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.api.session.event.ConnectedEvent;
import com.mivilin.rescuesdk.api.session.event.DisconnectingEvent;
import com.mivilin.rescuesdk.api.streaming.StreamingClient;
import com.mivilin.rescuesdk.api.streaming.event.StreamingStartedEvent;
import com.garvimex.android.R;

public class RescueLensEventTrampoline {
    public final EventDispatcher eventDispatcher;
    public final DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter;
    public Context context;

    /**
     * Set by StreamingStartedEvent and cleared by DisconnectingEvent. The module and camera view
     * use it for pause, resume and stop, and skip those calls while it is null.
     */
    public StreamingClient streamingClient = null;

    public RescueLensEventTrampoline(ReactContext reactContext, EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
        this.eventEmitter = reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
        // Registration is what routes events to the @Subscribe method below.
        this.eventDispatcher.add(this);
        this.context = reactContext;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            CharSequence name = reactContext.getString(R.string.rescuelens_foreground_notification_channel_title);
            String description = this.context.getString(R.string.rescuelens_foreground_notification_channel_description);
            // The channel id comes from RescueLensForegroundService, whose notification builder
            // uses the same constant.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(
                    RescueLensForegroundService.RESCUE_LENS_NOTIFICATION_CHANNEL, name, importance);
            channel.setDescription(description);
            // Register the channel with the system
            NotificationManager notificationManager = this.context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Subscribe
    public void onEvent(Event event) {
        String simpleEventName = event.getClass().getSimpleName();

        WritableMap args = new WritableNativeMap();
        // The payload carries only the event's simple class name; for example, a ConnectedEvent is
        // emitted as RescueLensEvent with event set to "ConnectedEvent".
        args.putString("event", simpleEventName);
        eventEmitter.emit("RescueLensEvent", args);

        if (event instanceof ConnectedEvent) {
            Intent intent = new Intent(context, RescueLensForegroundService.class);
            intent.setAction(RescueLensForegroundService.ACTION_START);
            // startForegroundService lets the start go through from the background on Android O
            // and later, and the ACTION_START handler then calls startForeground.
            ContextCompat.startForegroundService(context, intent);
        } else if (event instanceof StreamingStartedEvent) {
            streamingClient = ((StreamingStartedEvent) event).getStreamingClient();
        } else if (event instanceof DisconnectingEvent) {
            streamingClient = null;
            Intent intent = new Intent(context, RescueLensForegroundService.class);
            intent.setAction(RescueLensForegroundService.ACTION_STOP);
            // stopService matches the service by its class, so the service is destroyed and its
            // onDestroy runs, rather than its onStartCommand seeing ACTION_STOP.
            context.stopService(intent);
        }
    }
}
