package com.mivilin.rescuesdk.internal.app;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Handler;

import com.annimon.stream.Optional;
import com.google.inject.Inject;
import com.mivilin.rescuesdk.R;
import com.mivilin.rescuesdk.api.CustomizedNotificationBuilder;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.api.session.event.ConnectedEvent;
import com.mivilin.rescuesdk.api.session.event.DisconnectedEvent;
import com.mivilin.rescuesdk.internal.RescueSDKImpl;
import com.mivilin.rescuesdk.internal.permission.event.ActivityNeededEvent;
import com.mivilin.rescuesdk.internal.permission.event.ActivityResultEvent;
import com.mivilin.rescuesdk.internal.session.SessionImpl;
import com.mivilin.rescuesdk.internal.session.UiThread;

import java.util.concurrent.TimeUnit;

/**
 * Wires in permission request starting to the event bus.
 *
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class PermissionActivityStarter {
    /**
     * One id for every notification, so a new permission notification replaces the previous one,
     * and its string form is also the channel id.
     */
    private static final int NOTIFICATION_ID = 45899495;
    /**
     * Matches the 60 seconds shown by the countdown in applyCountdown; change both together.
     */
    private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60);
    private final Context context;
    private final LifecycleReporter lifecycleReporter;
    private final NotificationManager notificationManager;
    private final Handler handler;
    private SessionImpl session;
    private EventDispatcher dispatcher;

    /**
     * Prepares a new permission activity starter, that will listen to session events to perform
     * it's function.
     *
     * @param context           the context at play
     * @param lifecycleReporter an application wide lifecycle reporter
     * @param notificationManager a manager to show and hide notifications
     * @param handler           a handler taking care of messages on the UI thread
     * @param dispatcher dispatcher to deliver events
     */
    @Inject
    public PermissionActivityStarter(Context context, LifecycleReporter lifecycleReporter,
                                     NotificationManager notificationManager, @UiThread Handler handler,
                                     EventDispatcher dispatcher) {
        this.context = context;
        this.lifecycleReporter = lifecycleReporter;
        this.notificationManager = notificationManager;
        this.handler = handler;
        this.dispatcher = dispatcher;
    }

    /**
     * Posts a notification that starts the needed activity, used while the app is in the background.
     *
     * @param event event requesting the activity
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    private void postNotification(final ActivityNeededEvent event) {
        CustomizedNotificationBuilder notificationBuilder = new CustomizedNotificationBuilder(context);
        // The title doubles as the notification channel name.
        String deltaName = context.getString(R.string.rescuesdk_PERMISSION_TITLE);
        notificationBuilder.setContentTitle(deltaName);
        notificationBuilder.setContentText(context.getString(R.string.rescuesdk_PERMISSION_MESSAGE));
        notificationBuilder.setSmallIcon(android.R.drawable.ic_lock_lock);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // No initial delay, then 200 ms of vibration.
        notificationBuilder.setVibrate(new long[]{0, 200L});
        applyCountdown(notificationBuilder);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setNotificationChannel(notificationBuilder, deltaName);
        }
        // Runs after the defaults so the customizer can override them; the content intent and
        // priority set below override anything it sets for those.
        RescueSDKImpl.getNotificationCustomizer().onCreateNotification(notificationBuilder);
        Intent deltaIntent = prepareIntent(event);
        // Forwarded so PermissionHelperActivity starts this class on creation; if a host intent
        // from RescueSDKImpl is used, the extra goes to that activity instead.
        if (notificationBuilder.getActivityToBeStarted() != null) {
            deltaIntent.putExtra(PermissionHelperActivity.EXTRA_ACTIVITY_TO_START, notificationBuilder.getActivityToBeStarted());
        }
        // FLAG_IMMUTABLE is required for pending intents on recent Android versions;
        // FLAG_UPDATE_CURRENT with request code 0 makes an existing matching pending intent take
        // the new extras, including the current request code.
        int deltaFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, deltaIntent, deltaFlags);
        notificationBuilder.setContentIntent(contentIntent);
        notificationBuilder.setPriority(Notification.PRIORITY_MAX);
        Notification notification = notificationBuilder.build();

        // Starts the removal timer as the notification is posted; the remover cancels whatever
        // notification holds NOTIFICATION_ID when it fires.
        scheduleRemoval(event.getRequestCode());
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * Starts the activity when this makes sense.
     *
     * @param event the event delivered
     */
    private void launchActivity(ActivityNeededEvent event) {
        Intent intent = prepareIntent(event);
        context.startActivity(intent);
    }

    /**
     * Prepares an intent for starting the next activity.
     * It can start the activity suggested by the host application or when missing, the
     * Helper Activity of the SDK.
     *
     * @param event event requesting the activity
     * @return the intent to be started
     */
    private Intent prepareIntent(ActivityNeededEvent event) {
        Optional<Intent> intentOptional = RescueSDKImpl.getOptionalIntent();
        // orElse evaluates createSessionIntent even when a host intent is stored, so session must
        // be non-null here.
        Intent sessionIntent = intentOptional.orElse(createSessionIntent());
        // Required because the start comes from a non-activity context or a notification.
        sessionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When a host intent is stored, that same stored intent receives the flag and request code
        // on every call.
        event.putRequestCode(sessionIntent);
        return sessionIntent;
    }

    /**
     * Creates an intent starting the helper activity of the SDK for the current session.
     *
     * @return the intent for the helper activity
     */
    private Intent createSessionIntent() {
        Intent sessionIntent = new Intent(context, PermissionHelperActivity.class);
        // The session id lets PermissionHelperActivity find this session's dispatcher through
        // BusRegistry.
        sessionIntent.putExtra(PermissionHelperActivity.EXTRA_SESSION_ID, session.getDescriptor().getSessionId());
        sessionIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return sessionIntent;
    }

    /**
     * Removes a posted notification after a minute has elapsed.
     *
     * @param requestCode the requestCode to be recognized on the posted response intent
     */
    private void scheduleRemoval(int requestCode) {
        handler.postDelayed(new NotificationRemover(requestCode), TIMEOUT_MILLIS);
    }

    /**
     * Shows the remaining time before auto-dismiss on the notification (API 24 onwards).
     *
     * @param notificationBuilder the builder in place
     */
    @TargetApi(Build.VERSION_CODES.N)
    private void applyCountdown(CustomizedNotificationBuilder notificationBuilder) {
        notificationBuilder.setUsesChronometer(true);
        notificationBuilder.setChronometerCountDown(true);
        long now = System.currentTimeMillis();
        // Example: posted at time T, the chronometer counts down to T plus 60 s, when the remover
        // fires.
        notificationBuilder.setWhen(now + TimeUnit.SECONDS.toMillis(60));
    }

    /**
     * Ensures a notification channel is set up for a notification to be posted (API 26 onwards).
     *
     * @param notificationBuilder the builder in place
     * @param channelName the friendly name of the channel
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void setNotificationChannel(CustomizedNotificationBuilder notificationBuilder, String channelName) {
        // Creating a channel that already exists has no effect, so repeated calls are harmless.
        NotificationChannel channel = new NotificationChannel(String.valueOf(NOTIFICATION_ID), channelName, NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription(channelName);
        notificationManager.createNotificationChannel(channel);
        notificationBuilder.setChannelId(channel.getId());
    }

    /**
     * Starts a required activity for the SDK.
     *
     * @param event event requesting the activity
     */
    @Subscribe
    public void onActivityNeeded(final ActivityNeededEvent event) {
        // Ignored between disconnect and the next connect, since the intent needs the session id.
        if (session != null) {
            // The listener is not added to the reporter; it receives exactly one call for the
            // current state: launch in the foreground, notify in the background.
            lifecycleReporter.notifyListener(new LifecycleListener() {

                @Override
                public void onForeground() {
                    launchActivity(event);
                }

                @Override
                public void onBackground() {
                    postNotification(event);
                }
            });
        }
    }

    /**
     * Ensures we can initialize the object with an active session reference.
     *
     * @param connectedEvent the event delivered
     */
    @Subscribe
    public void onConnected(ConnectedEvent connectedEvent) {
        // Set from the event so createSessionIntent can read the session id later.
        session = (SessionImpl) connectedEvent.getSession();
    }

    /**
     * Ensures session reference becomes stale cleanly.
     *
     * @param disconnectedEvent the event delivered
     */
    @Subscribe
    public void onDisconnected(DisconnectedEvent disconnectedEvent) {
        // Makes onActivityNeeded ignore requests once the session has ended.
        session = null;
    }

    /**
     * A new instance per notification, carrying the request code the cancellation is reported for.
     */
    public class NotificationRemover implements Runnable {
        final int requestCode;

        public NotificationRemover(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void run() {
            // Drops any further pending post of this same instance.
            handler.removeCallbacks(this);
            notificationManager.cancel(NOTIFICATION_ID);
            // Reports a cancelled result with an empty intent so whoever waits on this request
            // code gets an answer after the timeout.
            dispatcher.dispatch(new ActivityResultEvent(requestCode, Activity.RESULT_CANCELED, new Intent()));
        }
    }
}
