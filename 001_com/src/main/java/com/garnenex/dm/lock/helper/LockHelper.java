/*
 * Keeps the device lock state and applies it. Lock flags live as "true"/"false" strings under
 * "native_lock" and "notification_lock" in the key-value DAO, while the salted password hash and
 * lock message live in preferences. lockDevice picks a notification lock when the device check
 * reports BlackBerry, otherwise a native lock through device admin; reapplyLock re-shows whichever
 * is flagged and clearLock resets everything. Enable and disable changes are recorded as device
 * events.
 */
package com.garnenex.dm.lock.helper;

import android.content.Context;
import android.content.Intent;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.DeviceEventRepository;
import com.garnenex.base.data.device.DeviceTypeChecker;
import com.garnenex.base.helper.LogTag;
import com.garnenex.base.helper.OSTrayNotificationsHelper;
import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.common.util.StringUtils;
import com.garnenex.dm.d.DeviceAdmin;
import com.garnenex.dm.d.DeviceAdminManager;
import com.garnenex.dm.lock.activity.LockScreenOverlayActivity;
import com.garnenex.registration.ui.activity.InputRegistrationActivity;
import com.garvimex.android.R;

import org.json.JSONException;
import org.json.JSONObject;

public class LockHelper {

	private static LogTag logger = new LogTag("LockHelper");
	
	/**
	 * Null until setActivityClass runs; startLockActivity builds its Intent from this, so it must
	 * be set before any native lock is shown.
	 */
	private static Class<? extends LockScreenOverlayActivity> activityClass = null;
	private static DeviceTypeChecker notificationSupport = new DeviceTypeChecker();

	public static boolean isLockEnabled(Context context) {
		return isLockTypeEnabled(context, "native_lock") ||
                isLockTypeEnabled(context, "notification_lock");
	}

    /**
     * A missing value gives false, and parseBoolean returns true only for "true" in any letter
     * case, so "yes" or "1" count as off.
     */
    public static boolean isLockTypeEnabled(Context context, String preferenceName) {
        String property = CoreDatabaseHelper.getInstance(context).getKeyValueDao().readValue(preferenceName);
        boolean lockEnabled = false;
        if (property != null) {
            try {
                lockEnabled = Boolean.parseBoolean(property);
            } catch (NumberFormatException e) {}
        }
		return lockEnabled;
    }

	private static void setLockFlag(Context context, boolean value, String preferenceName) {
		CoreDatabaseHelper.getInstance(context).getKeyValueDao().putString(preferenceName, Boolean.toString(value));
	}

	/**
	 * Hash and message are stored before a path is chosen; with neither a BlackBerry device nor
	 * device admin enabled they are written, but no flag is set and no event recorded. The native
	 * path receives the plain password.
	 */
	public static void lockDevice(Context context, String password, String message) {
		DeviceAdmin devAdminManager = new DeviceAdminManager(context);
		String passwordHash = hashPassword(password);
		new PreferenceHelper(context).setString("lock_password", passwordHash);
		new PreferenceHelper(context).setString("lock_message", message);

		if (notificationSupport.isBlackBerry()) {
			showLockNotification(context, message);
			setLockFlag(context, true, "notification_lock");
			reportLockEnabled(context, false);
			return;
		}

		if (devAdminManager.isAdminEnabled()) {
            NativeLockHelper.lockNative(context, message, password);
            setLockFlag(context, true, "native_lock");
            reportLockEnabled(context, true);
			return;
		}
	}

	/**
	 * Acts only when the device check reports BlackBerry: cancels the lock notification and clears
	 * all state; elsewhere nothing changes.
	 */
	public static void dismissLock(Context context) {
		if (notificationSupport.isBlackBerry()) {
            OSTrayNotificationsHelper.getInstance(context).cancelNotificationForType(OSTrayNotificationsHelper.NotificationType.LOCK);
            clearLock(context);
		}
	}

	public static void reapplyLock(Context context) {
		String message = getLockMessage(context);
		// The notification lock wins when both flags apply; the native path restarts the overlay
		// with the stored message, or an empty one.
		if (notificationSupport.isBlackBerry() &&
                    isLockTypeEnabled(context, "notification_lock")) {
			showLockNotification(context, message);
        } else if (isLockTypeEnabled(context, "native_lock")) {
            startLockActivity(context, "native_lock", message);
		}
	}

	/**
	 * Resets both flags, the hash and the message whichever lock was active, and always records
	 * LockDisabledEvent.
	 */
	public static void clearLock(Context context) {
		setLockFlag(context, false, "notification_lock");
		setLockFlag(context, false, "native_lock");
		new PreferenceHelper(context).setString("lock_password", null);
		new PreferenceHelper(context).setString("lock_message", null);
		reportLockDisabled(context);
	}

    public static void reportLockEnabled(Context context, boolean isNative) {
        DeviceEventRepository eventRepository = CoreDatabaseHelper.getInstance(context).getDeviceEventStore();
        // Native locks carry the extra {"native": true}; if building it throws JSONException, no
        // event is recorded.
        if (isNative) {
            try {
                JSONObject extra = new JSONObject();
                extra.put("native", true);
                eventRepository.recordEvent("LockEnabledEvent", extra);
            } catch (JSONException ignored) {}
        } else {
            eventRepository.recordEvent("LockEnabledEvent");
        }
    }

    private static void reportLockDisabled(Context context) {
        CoreDatabaseHelper.getInstance(context).getDeviceEventStore().recordEvent("LockDisabledEvent");
    }

	private static String getLockMessage(Context context) {
		String message = new PreferenceHelper(context).getString("lock_message");
        // Falls back to an empty string whenever StringUtils.notEmpty rejects the stored value, so
        // callers never pass null on.
        if (!StringUtils.notEmpty(message)) return "";
		return message;
	}

	private static String hashPassword(String password) {
		return PasswordHasher.hash(password, PasswordHasher.generateSalt());
	}

    public static void startLockActivity(Context context, String type, String message) {
        Intent i = new Intent(context, activityClass);
        // NEW_TASK lets a non-activity context start it; REORDER_TO_FRONT brings an existing
        // overlay forward, and NO_HISTORY with EXCLUDE_FROM_RECENTS keep it out of the back stack
        // and recents list.
        i.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS |
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        i.putExtra("lock_type", type);
        i.putExtra("lock_message", message);
        context.startActivity(i);
    }

	public static void setActivityClass(Class<? extends LockScreenOverlayActivity> clazz) {
		activityClass = clazz;
	}

	private static void showLockNotification(Context context, String message) {
		String title = context.getResources().getString(R.string.recovery_mode_notification_title);

		OSTrayNotificationsHelper.getInstance(context).showOngoingNotification(
                OSTrayNotificationsHelper.NotificationType.LOCK,
                message,
                title,
                message,
                InputRegistrationActivity.class);
	}
}
