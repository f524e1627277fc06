/*
 * Decides whether tray notifications of a given type may be shown. A global gate needs two things:
 * the "tray_notifications" client feature must be on, and the "os_notification_settings" user
 * preference must be on, with its default taken from a resource. Only when that gate passes is the
 * type's own preference read, through a fixed key map. A type with no key is reported to the error
 * reporter and treated as disabled. The protected constructor lets the DAO and preference helper
 * be supplied directly instead of being looked up from the context.
 */
package com.garnenex.base.helper;

import android.content.Context;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.helper.PreferenceHelper;
import com.garvimex.android.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class NotificationPreferenceManager {

	/**
	 * Covers only five of the thirteen NotificationType values. For example, ALERT or DEVICE_TIP
	 * has no key, so isEnabledFor logs an error and returns false whenever the gate is on.
	 */
	private static final Map<OSTrayNotificationsHelper.NotificationType, String> preferenceKeys = Collections.unmodifiableMap(new HashMap<OSTrayNotificationsHelper.NotificationType, String>() {
		{
			put(OSTrayNotificationsHelper.NotificationType.BACKUP_PROGRESS, "notification_preference_backup_progress");
			put(OSTrayNotificationsHelper.NotificationType.BACKUP_RESULT, "notification_preference_backup_result");
			put(OSTrayNotificationsHelper.NotificationType.RESTORE_PROGRESS, "notification_preference_restore_progress");
			put(OSTrayNotificationsHelper.NotificationType.RESTORE_RESULT, "notification_preference_restore_result");
			put(OSTrayNotificationsHelper.NotificationType.PERSISTENT_PTS_NOTIFICATION, "pref_key_persistent_live_help");
		}
	});

	private Context context;
	private ClientFeatureDao clientFeatureDao;
	private PreferenceHelper preferenceHelper;

	public NotificationPreferenceManager(Context context) {
		this(context, CoreDatabaseHelper.getInstance(context).getClientFeatureDao(), new PreferenceHelper(context));
	}

	protected NotificationPreferenceManager(Context context, ClientFeatureDao clientFeatureDao, PreferenceHelper preferenceHelper) {
		this.context = context;
		this.clientFeatureDao = clientFeatureDao;
		this.preferenceHelper = preferenceHelper;
	}

	public boolean isEnabledFor(OSTrayNotificationsHelper.NotificationType notificationType) {
		if (isTrayNotificationsEnabled()) {
			if (preferenceKeys.containsKey(notificationType)) {
				// A per-type preference that was never stored counts as enabled.
				return preferenceHelper.getBoolean(preferenceKeys.get(notificationType), true);
			} else {
				ErrorReporter2.getInstance().logError("Could not find preference for " + notificationType.toString(), new NotificationPreferenceNotFoundException());
			}
		}
		// Reached when the global gate is off, or when the type has no preference key.
		return false;
	}

	public boolean isTrayNotificationsEnabled() {
		// Both conditions must hold. Because && short-circuits, the preference and the resource
		// default are not read when the feature flag is off. OSTrayNotificationsHelper repeats
		// this same check in its own private method.
		return clientFeatureDao.isEnabled("tray_notifications") && preferenceHelper.getBoolean("os_notification_settings", context.getResources().getBoolean(R.bool.os_tray_notifications_default));
	}

	public class NotificationPreferenceNotFoundException extends Exception {
	}

}
