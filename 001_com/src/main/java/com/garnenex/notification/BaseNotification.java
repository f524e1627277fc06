/*
 * Base for posting and cancelling one kind of notification under a fixed ID: show has the subclass
 * configure a builder from the model, builds it, ORs in the subclass's extra flags and posts it.
 * Build, post and cancel failures are logged with the subclass's name instead of thrown, and a
 * failed build posts nothing.
 */
package com.garnenex.notification;

import android.app.Notification;
import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.NotificationCompat;

import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.Maybe;

public abstract class BaseNotification<T> {
    private NotificationManagerCompat notificationManager;
    private Context context;

    public BaseNotification(Context ctx) {
        context = ctx;
        notificationManager = NotificationManagerCompat.from(context);
    }

    public void show(T model) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        configure(builder, model);

        Maybe<Notification> maybeNotification = buildNotification(builder);
        if (maybeNotification.hasValue()) {
            Notification notification = maybeNotification.getValue();
            // Flags are ORed onto the built notification, so they add to what the builder set and
            // never clear bits.
            for (int flag : getFlags()) {
                notification.flags |= flag;
            }
            postNotification(maybeNotification.getValue());
        }
    }

    public void cancel() {
        try {
            // Cancels by getId, so it matches a posted notification only if getId returns the same
            // value it did when shown.
            notificationManager.cancel(getId());
        } catch (Exception ex) {
            ErrorReporter2.getInstance().logError("Failed to cancel notification for " + getNotificationName(), ex);
        }
    }

    private void postNotification(Notification notification) {
        try {
            notificationManager.notify(getId(), notification);
        } catch (Exception ex) {
            ErrorReporter2.getInstance().logError("Failed to send notification for " + getNotificationName(), ex);
        }
    }

    private Maybe<Notification> buildNotification(NotificationCompat.Builder builder) {
        Maybe<Notification> maybeNotification;

        try {
            maybeNotification = Maybe.just(builder.build());
        } catch (Exception ex) {
            ErrorReporter2.getInstance().logError("Failed to build notification for " + getNotificationName(), ex);
            maybeNotification = Maybe.nothing();
        }

        return maybeNotification;
    }

    /**
     * Default adds no flags; subclasses return extra Notification flag bits to OR in.
     */
    protected int[] getFlags() {
        return new int[0];
    }

    protected abstract void configure(NotificationCompat.Builder builder, T model);

    protected abstract String getNotificationName();

    protected abstract int getId();
}
