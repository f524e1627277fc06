/*
 * React Native bridge module that lets JS ask for and check notification permission, open the
 * app's notification settings, post notifications at once, and schedule or cancel them with
 * alarms. sendLocalNotification packs its arguments into the map that displayNotification reads.
 * displayNotification makes sure the channel exists, then builds a notification whose tap opens
 * MainActivity with the whole payload, and posts it. Scheduled ones go through AlarmManager to
 * ScheduledNotificationReceiver, and the request id returned to JS is the only handle
 * cancelLocalNotification accepts.
 */
package com.garvimex.android.notification;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.garvimex.android.MainActivity;
import com.garvimex.android.ResourceIds;
import com.garvimex.android.notification.channel.NotificationChannelGateway;
import com.garvimex.android.notification.channel.NotificationChannelGatewayImpl;
import com.garvimex.android.schedulednotification.receiver.ScheduledNotificationReceiver;

import javax.annotation.Nonnull;

public class RNLocalNotificationsModule extends ReactContextBaseJavaModule {

  private static final String TAG = "RNLocalNotification";

  public static final String LOCAL_NOTIFICATION_EVENT_NAME = "notifications__notification_opened";

  /**
   * Request code sent with the permission request; the listener below ignores it and reads only
   * the grant results.
   */
  private static final int NOTIFICATION_PERMISSION_REQUEST = 5;

  /**
   * Application context set once in the constructor and used for every system service, intent and
   * channel here.
   */
  private Context context;

  public RNLocalNotificationsModule(@Nonnull ReactApplicationContext reactContext) {
    super(reactContext);
    this.context = reactContext;
  }

  @Nonnull
  @Override
  public String getName() {
    return "RNLocalNotifications";
  }


  @ReactMethod
  public void requestNotificationPermission(
          Callback method) {
    // Before Android 13 posting needs no permission, so the answer is whether notifications are on.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
      checkNotificationPermission(method);
      return;
    }
    // The foreground React activity asks the user; JS gets true once posting is allowed.
    ((PermissionAwareActivity) getCurrentActivity()).requestPermissions(
            new String[]{Manifest.permission.POST_NOTIFICATIONS}, NOTIFICATION_PERMISSION_REQUEST,
            (requestCode, permissions, grantResults) -> {
              // An empty grantResults, as when the request is interrupted, counts as denied.
              method.invoke(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
              // Returning true lets the activity drop this listener after its one answer.
              return true;
            });
  }

  @ReactMethod
  public void checkNotificationPermission(
          Callback method) {
    // Reports the current state without ever prompting the user.
    method.invoke(NotificationManagerCompat.from(context).areNotificationsEnabled());
  }

  @ReactMethod
  public void openSettings() {
    // The system screen of this app's notifications, opened from the module's application context.
    Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @ReactMethod
  public void scheduleLocalNotification(
          String timeInSeconds, String channelId, String notificationGroup,
          ReadableMap data, ReadableMap content, Callback callback) {
    // The alarm fires ScheduledNotificationReceiver, which reads what to show from the alarm's
    // extras: the data map's "type" (and "reminder_type").
    long triggerTime = System.currentTimeMillis() + Long.parseLong(timeInSeconds) * 1000L;
    // The request id is the trigger time in whole seconds; e.g. now = 1,000,000,000 ms with
    // timeInSeconds "60" gives a trigger of 1,000,060,000 ms and id 1,000,060.
    int requestId = (int) (triggerTime / 1000L);
    // Every alarm uses this same component intent with no action or data, so their PendingIntents
    // differ only by request code.
    Intent intent = new Intent(context, ScheduledNotificationReceiver.class);
    // An id still held by a pending alarm is skipped so that each alarm keeps its own id.
    while (PendingIntent.getBroadcast(context, requestId, intent,
            PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null) {
      // Two alarms scheduled for the same second therefore get consecutive ids.
      requestId++;
    }
    // Entries of the data map become top-level extras; a null map yields a null bundle and the
    // intent carries none.
    Bundle extras = Arguments.toBundle(data);
    if (extras != null) {
      intent.putExtras(extras);
    }
    // The id was just found free, so this creates a new PendingIntent and overwrites no other
    // alarm.
    PendingIntent broadcast = PendingIntent.getBroadcast(context, requestId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    // RTC_WAKEUP wakes the device; set() is inexact on newer Android, so delivery may come
    // somewhat after triggerTime.
    alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, broadcast);
    // JS gets the id that cancelLocalNotification takes.
    callback.invoke(String.valueOf(requestId));
  }

  @ReactMethod
  public void cancelLocalNotification(String id) {
    // Only an alarm that is still pending under this id is cancelled.
    Intent intent = new Intent(context, ScheduledNotificationReceiver.class);
    // Matching ignores extras, so this intent finds the scheduled alarm by request code alone; a
    // non-numeric id throws NumberFormatException.
    PendingIntent broadcast = PendingIntent.getBroadcast(context, Integer.parseInt(id), intent,
            PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
    if (broadcast != null) {
      AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
      alarmManager.cancel(broadcast);
      // Cancelling the PendingIntent itself also frees the id for the scheduler's FLAG_NO_CREATE
      // probe.
      broadcast.cancel();
    }
  }

  @ReactMethod
  public void sendLocalNotification(
          String title, String body, String channelId, ReadableMap data) {
    // Shown now as displayNotification shows one, at the default priority and under an id of its
    // own.
    JavaOnlyMap props = JavaOnlyMap.of("title", title, "message", body, "channelId", channelId,
            "priority", NotificationCompat.PRIORITY_DEFAULT, "uniqueId", (int) System.currentTimeMillis());
    // Without a data map, displayNotification sets no extras on the notification.
    if (data != null) {
      props.putMap("data", data);
    }
    // uniqueId is the current time in ms cut to an int, so two sends within the same millisecond
    // share an id and the later one replaces the earlier.
    displayNotification(props);
  }


  /**
   * Expects channelId, message, title, priority and uniqueId; getInt throws if priority or
   * uniqueId is missing.
   */
  @ReactMethod
  public void displayNotification(ReadableMap props) {
    Bundle payload = Arguments.toBundle(props);

    // Only a null props map gives a null bundle, and then nothing is shown.
    if (payload == null) {
      return;
    }

    // A missing or null text field becomes an empty string.
    String androidChannelId = getString(props, "channelId");
    String body = getString(props, "message");
    String title = getString(props, "title");
    int priority = props.getInt("priority");
    int notificationId = props.getInt("uniqueId");

    // Added before the tap intent is built, so the activity opened on tap receives it among its
    // extras.
    payload.putInt("notificationId", notificationId);

    // Must run before posting, since on Android 8 and later a notification on a channel that does
    // not exist is not shown.
    createNotificationChannel(androidChannelId);

    NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
    // Lets the expanded notification show the full body instead of a single line.
    bigTextStyle.bigText(body);

    NotificationCompat.Builder notification =
            new NotificationCompat.Builder(
                    context.getApplicationContext(), androidChannelId)
                    .setPriority(priority)
                    .setSmallIcon(ResourceIds.drawable.ic_tray)
                    .setColor(ContextCompat.getColor(context, ResourceIds.color.primary))
                    .setContentTitle(title)
                    .setContentText(body)
                    .setOnlyAlertOnce(false)
                    .setAutoCancel(true) // Remove when user interact with notification
                    .setContentIntent(getPendingIntent(context, payload))
                    .setStyle(bigTextStyle);

    // The nested data map, when present, becomes the notification's own extras.
    if (payload.containsKey("data")) {
      notification.setExtras(payload.getBundle("data"));
    }

    NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
    // Posting with a null tag and an id already showing replaces that notification.
    notificationManagerCompat.notify(null, notificationId, notification.build());

  }
  /**
   * Maps a channel id to the gateway call that creates it; both Antivirus and Antivirus Scan
   * create the antivirus pair. channelId is never null here because getString turns null into an
   * empty string, and the cast throws ClassCastException unless the factory returns
   * NotificationChannelGatewayImpl.
   */
  private void createNotificationChannel(String channelId) {
    NotificationChannelGatewayImpl notificationChannelGateway = (NotificationChannelGatewayImpl)
      NotificationChannelGateway.Factory.create(context);
    switch (channelId) {
      case "Antivirus":
        notificationChannelGateway.createAntivirusChannels();
        break;

      case "Backup":
        notificationChannelGateway.createBackupChannel();
        break;
      case "Alerts":
        // Alerts has no gateway method, so the static helper is called with the gateway's own
        // context and manager.
        NotificationChannelGatewayImpl.createChannel(
                notificationChannelGateway.context,
                notificationChannelGateway.notificationManager,
                "Alerts",
                ResourceIds.string.sticky_notification_channel_alerts);
        break;

      case "Antivirus Scan":
        notificationChannelGateway.createAntivirusChannels();
        break;
      case "Wifi Security Scan":
        notificationChannelGateway.createWifiSecurityScanChannel();
        break;
      // Any other id, the empty string included, creates nothing, so that channel must already
      // exist.
      default:
        break;
    }

  }

  private PendingIntent getPendingIntent(Context context, Bundle bundle) {
    // Arguments.toBundle keeps every JS number as a double.
    int uniqueId = (int) bundle.getDouble("uniqueId");
    Intent resultIntent = new Intent(context, MainActivity.class);
    resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    resultIntent.putExtras(bundle);
    // FLAG_UPDATE_CURRENT puts the new extras into an existing pending intent with the same code,
    // so a reused uniqueId opens with the newest payload.
    PendingIntent pendingIntent = PendingIntent
      .getActivity(context, uniqueId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    return pendingIntent;
  }
  /**
   * Returns an empty string in place of null so callers can pass the value on without checks.
   */
  private String getString(ReadableMap store, String key) {
    String value = store.getString(key);
    if (value == null) {
      return "";
    }
    return value;
  }
}
