/*
 * Posts and cancels tray notifications through one lazily created shared instance that holds a
 * NotificationManager. Inbox and big-text notifications pass the same feature-flag and preference
 * gate used by NotificationPreferenceManager, unless the caller forces them; ongoing notifications
 * skip the gate. Each gated notification gets content and delete PendingIntents that carry the
 * caller's message bundle as extras, with the notification id as the request code. When the user
 * dismisses one, NotificationDismissedReceiver reads those same extras to track analytics and mark
 * the listed alerts as displayed. NotificationType gives each kind of notification a fixed id,
 * used for both posting and cancelling.
 */
package com.garnenex.base.helper;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.lean.LeanServices;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.setting.AppConfig;
import com.garnenex.tips.analytics.TipAnalyticsTracker;
import com.garvimex.GarviMexApi;
import com.garvimex.alerts.Alert;
import com.garvimex.alerts.AlertsApi;
import com.garvimex.android.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OSTrayNotificationsHelper {

	public static class NotificationDismissedReceiver extends BroadcastReceiver {
		/**
		 * Returned by getLongExtra only when a "tip_id" extra exists but does not hold a long.
		 */
		private static long defaultTipId = 0;

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				// The analytics label list comes from "analytics_labels". If that extra is absent,
				// Arrays.toString(null) records the text "null".
				if (intent.hasExtra("alert_ids")) {
					Analytic analytic = new Analytic.Builder()
							.withEvent(Analytic.Event.DIAGNOSTIC_ALERT_NOTIFICATION_DISMISSED)
							.withProperty(Analytic.Property.ALERTS, Arrays.toString(intent.getStringArrayExtra("analytics_labels")))
							.build();
					LeanServices.getAnalytics(context).track(analytic);
				}

				if (intent.hasExtra("tip_id")) {
					TipAnalyticsTracker tipAnalyticsTracker = new TipAnalyticsTracker(context);
					long tipId = intent.getLongExtra("tip_id", defaultTipId);
					String tipTitle = intent.getStringExtra("tip_title");
					// Keeps the tracker from receiving a null title.
					tipTitle = tipTitle == null ? "Tip title not found" : tipTitle;
					tipAnalyticsTracker.trackNotificationDismissed(tipId, tipTitle);
				}

				// Read separately from the hasExtra check above: if "alert_ids" exists but is not
				// a long array, this is null, so no alert is marked even though the dismissal was
				// tracked.
				final long[] alertIds = intent.getLongArrayExtra("alert_ids");
				if (alertIds != null) {
					// A set gives a constant-time lookup for each alert in the list below;
					// duplicate ids collapse into one entry.
					final Set<Long> recentAlertIds = new HashSet<>();
					for (int i = 0; i < alertIds.length; i++) {
						recentAlertIds.add(alertIds[i]);
					}

					final AlertsApi alertsApi = GarviMexApi.getInstance(context).getAlertsApi();
					// Walks the full alert list and marks only those alerts whose ids were carried
					// by the dismissed notification.
					for (Alert alert : alertsApi.getList()) {
						if (recentAlertIds.contains(alert.getId())) {
							alertsApi.markAlertDisplayed(alert);
						}
					}
				}
			}
		}
	}

	/**
	 * Each id is passed straight to notify and cancel, so it must be unique among this app's
	 * notifications. Raw ids given to the int overloads share the same space; for example, an
	 * identifier of 1 replaces a BACKUP_PROGRESS notification.
	 */
	public enum NotificationType {

		ALERT(0),
		BACKUP_PROGRESS(1),
		RESTORE_PROGRESS(2),
		UPTIME(1000),
		INSECURE_WIFI(2000),
		BACKUP_RESULT(4000),
		RESTORE_RESULT(5000),
		DEVICE_TIP(9000),
		DEACTIVATE_NOTIFICATION_ID(10000),
		MALWARE_ALERT(11000),
		USE_PREMIUM_TECH_SUPPORT(12000),
		PERSISTENT_PTS_NOTIFICATION(13000),
		LOCK(201527),;

		private final int id;

		NotificationType(int id) {
			this.id = id;
		}

		public int getId() {
			return id;
		}
	}

	/**
	 * Holds a Context in a static field, which is why the lint warning is suppressed.
	 */
	@SuppressLint("StaticFieldLeak")
	private static OSTrayNotificationsHelper instance;

	private NotificationManager notificationManager;
	private Context context;
	private ClientFeatureDao clientFeatureDao;
	private PreferenceHelper preferenceHelper;

	OSTrayNotificationsHelper(final Context context, final NotificationManager notificationManager,
							  final ClientFeatureDao clientFeatureDao, PreferenceHelper preferenceHelper) {

		this.context = context;
		this.notificationManager = notificationManager;
		this.clientFeatureDao = clientFeatureDao;
		this.preferenceHelper = preferenceHelper;
	}

	public static OSTrayNotificationsHelper getInstance(final Context context) {

		// Only the first caller's context is used. Later calls return the same instance and ignore
		// their argument.
		if (instance == null) {
			instance = new OSTrayNotificationsHelper(context, (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE), CoreDatabaseHelper.getInstance(context).getClientFeatureDao(), new PreferenceHelper(context));
			instance.context = context;
		}
		return instance;
	}

	public void showInboxNotificationForType(String title, String text, List<CharSequence> inboxText, final NotificationType type, Bundle messageBundle) {
		showInboxNotification(title, text, inboxText, type.id, messageBundle);
	}

	public void showInboxNotification(String title, String text, List<CharSequence> inboxText, int identifier, Bundle messageBundle) {
		if (isTrayNotificationsEnabled()) {
			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
					.setSmallIcon(R.drawable.ic_tray)
					.setContentTitle(title)
					.setContentText(text)
					.setAutoCancel(true);
			// With a null list, the notification shows only its title and text.
			if (inboxText != null) {
				NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
				notificationBuilder.setStyle(inboxStyle);
				for (CharSequence line : inboxText) {
					inboxStyle.addLine(line);
				}
			}
			// Both intents use the notification id as their request code, so posting again with
			// the same id replaces the earlier pending intents and their extras.
			notificationBuilder.setContentIntent(createContentIntent(context, messageBundle, identifier));
			notificationBuilder.setDeleteIntent(createDismissIntent(context, messageBundle, identifier));
			// Notifying with an id already on screen updates that notification rather than adding
			// another.
			notificationManager.notify(identifier, notificationBuilder.build());
		}
	}

	public void showBigTextNotificationForType(String title, String text, Bundle messageBundle, final NotificationType type, boolean forced) {
		showBigTextNotification(title, text, messageBundle, type.id, forced);
	}

	public void showBigTextNotificationWithDefaults(String title, String text, Bundle messageBundle, int identifier) {
		// Passes forced as false, so the feature flag and user preference still apply.
		showBigTextNotification(title, text, messageBundle, identifier, false);
	}

	public void showBigTextNotification(String title, String text, Bundle messageBundle, int identifier, boolean forced) {
		// A forced notification bypasses both the feature flag and the user's tray setting.
		if (forced || isTrayNotificationsEnabled()) {
			// Shares the same icon, auto-cancel and intent setup as the inbox path; only the style
			// differs.
			final NotificationCompat.Builder notificationBuilder = buildNotification(title, text, messageBundle, identifier);

			NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
			bigTextStyle.setBigContentTitle(title);
			bigTextStyle.bigText(text);

			notificationBuilder.setStyle(bigTextStyle);
			notificationManager.notify(identifier, notificationBuilder.build());
		}
	}

	private NotificationCompat.Builder buildNotification(String title, String text, Bundle messageBundle, int identifier) {
		final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.ic_tray)
				.setContentTitle(title)
				.setContentText(text);
		notificationBuilder.setAutoCancel(true);
		notificationBuilder.setContentIntent(createContentIntent(context, messageBundle, identifier));
		notificationBuilder.setDeleteIntent(createDismissIntent(context, messageBundle, identifier));
		return notificationBuilder;
	}

	/**
	 * Same logic as NotificationPreferenceManager.isTrayNotificationsEnabled. If only one copy is
	 * changed, the two can disagree about whether notifications are allowed.
	 */
	private boolean isTrayNotificationsEnabled() {
		return clientFeatureDao.isEnabled("tray_notifications") && preferenceHelper.getBoolean("os_notification_settings", context.getResources().getBoolean(R.bool.os_tray_notifications_default));
	}

	public static PendingIntent createContentIntent(Context context, Bundle messageBundle, int identifier) {

		// The target activity is resolved from the bundle's "content_activity" entry, or from null
		// when there is no bundle. The whole bundle is then copied as extras, so the opened
		// activity sees the message fields.
		Intent contentIntent = new Intent(context, AppConfig.resolveHomeActivityClass(messageBundle != null ? messageBundle.getString("content_activity") : null));
		if (messageBundle != null) {
			contentIntent.putExtras(messageBundle);
		}
		// FLAG_CANCEL_CURRENT drops any existing pending intent with the same request code before
		// creating this one, and FLAG_IMMUTABLE stops its intent from being changed by whoever
		// fires it.
		return PendingIntent.getActivity(context, identifier, contentIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	public static PendingIntent createDismissIntent(Context context, Bundle messageBundle, int identifier) {
		// An explicit receiver class plus an action. The copied bundle is what supplies the
		// "alert_ids", "analytics_labels", "tip_id" and "tip_title" extras that the receiver
		// reads.
		Intent deleteIntent = new Intent(context, NotificationDismissedReceiver.class);
		deleteIntent.setAction("com.garnenex.NOTIFICATION_DISMISSED_EVENT");
		if (messageBundle != null) {
			deleteIntent.putExtras(messageBundle);
		}
		return PendingIntent.getBroadcast(context, identifier, deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void showOngoingNotification(final NotificationType notificationType, final String ticker, final String title, final String text, Class<?> activity) {
		Intent intent = new Intent(context, activity);
		// Ongoing notifications are not gated by the tray setting. Request code 0 with
		// FLAG_UPDATE_CURRENT reuses any existing pending intent for the same activity class and
		// updates its extras.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		Notification.Builder builder = new Notification.Builder(context)
				.setContentIntent(contentIntent)
				.setSmallIcon(R.drawable.ic_tray)
				.setTicker(ticker)
				.setContentTitle(title)
				.setContentText(text)
				.setOngoing(true)
				.setStyle(new Notification.BigTextStyle().bigText(text));

		Notification notification;
		// On JELLY_BEAN and later it calls build(); older versions fall back to getNotification().
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			notification = builder.build();
		} else {
			notification = builder.getNotification();
		}

		notificationManager.notify(notificationType.id, notification);
	}

	public void cancelNotificationForType(final NotificationType notificationType) {
		notificationManager.cancel(notificationType.id);
	}

	public void cancelNotificationById(int id) {
		notificationManager.cancel(id);
	}

	/**
	 * Cancels the notification of each local {@link NotificationType} instead of using
	 * {@link NotificationManager#cancelAll()}, so other notifications are left alone.
	 */
	public void cancelAllNotifications() {
		// Only enum ids are cancelled here; notifications posted with other raw ids through the
		// int overloads stay visible.
		for (NotificationType notificationType : NotificationType.values()) {
			cancelNotificationForType(notificationType);
		}
	}
}
