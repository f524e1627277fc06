/*
 * Answers whether the app holds the runtime permissions it needs for storage and audio. It picks
 * the permission set by API level and a feature flag, and keeps a sync setting in step with the
 * answer. Every check goes through hasPermissions, which asks the platform only when
 * ContextCompat.useCompat is set. A main-looper Handler owns a listener set: adding, removing and
 * the local scan retry all arrive as messages. Apart from its creation, the set is therefore
 * touched only on the main thread.
 */
package com.bridato.syncdrive.android.model.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;
import com.minonia.mockable.android.os.Build;
import com.minonia.mockable.android.os.HandlerFactory;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.android.support.v4.content.ContextCompat;

import java.util.HashSet;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang.ArrayUtils;

@Singleton
public class PermissionManager {
    public final FeatureManager featureManager;
    /**
     * A plain HashSet with no locking of its own; outside the constructor it is read and written
     * only by PermissionManagerHandlerCallback.
     */
    public final HashSet listeners;
    public final Build build;
    public final MediaStoreHelper mediaStoreHelper;

    public interface OnPermissionsChangedListener {

    }

    /**
     * Dispatches on message.what: 2 adds message.obj as a listener, 3 removes it, 4 asks every
     * listener to retry its pending scan.
     */
    public class PermissionManagerHandlerCallback implements Handler.Callback {

        @Override
        public final boolean handleMessage(Message message) {
            int messageId = message.what;
            switch (messageId) {
                case PERMISSIONS_ADD_LISTENER:
                    OnPermissionsChangedListener addListener = (OnPermissionsChangedListener) message.obj;
                    listeners.add(addListener);
                    break;

                case PERMISSIONS_REMOVE_LISTENER:
                    OnPermissionsChangedListener removeListener = (OnPermissionsChangedListener) message.obj;
                    listeners.remove(removeListener);
                    break;
                // Every registered listener must be a LocalMediaManager here, or the cast throws
                // ClassCastException.
                case DO_LOCAL_SCAN:
                    for (Object o : listeners) {
                        OnPermissionsChangedListener listener = (OnPermissionsChangedListener) o;
                        ((LocalMediaManager) listener).retryPendingScan();
                    }
                    break;
                default:
                    // Returning false lets the Handler fall back to its own handleMessage for
                    // codes it does not know.
                    return false;
            }
            return true;
        }
    }
    private static final int PERMISSIONS_ADD_LISTENER = 2;
    private static final int PERMISSIONS_REMOVE_LISTENER = 3;
    private static final int DO_LOCAL_SCAN = 4;
    private static final String TAG = "PermissionManager";
    public final SyncConfigurationPrefHelper syncConfigPrefHelper;
    public final ContextCompat contextCompat;
    public final Handler handler;
    public final Context context;
    public final Log log;
    public final NotificationManager notificationManager;

    @Inject
    public PermissionManager(SyncConfigurationPrefHelper syncConfigPrefHelper,
                             ContextCompat contextCompat,
                             HandlerFactory handlerFactory,
                             Context context,
                             LooperUtils looperUtils,
                             Log log,
                             NotificationManager notificationManager,
                             FeatureManager featureManager,
                             Build build,
                             MediaStoreHelper mediaStoreHelper) {
        this.listeners = new HashSet();
        this.syncConfigPrefHelper = syncConfigPrefHelper;
        this.contextCompat = contextCompat;
        this.context = context;
        this.log = log;
        this.notificationManager = notificationManager;
        this.featureManager = featureManager;
        this.build = build;
        this.mediaStoreHelper = mediaStoreHelper;
        PermissionManagerHandlerCallback callback = new PermissionManagerHandlerCallback();
        // Bound to the main looper whatever thread builds the manager, so all listener messages
        // are handled on that one thread.
        this.handler = new Handler(Looper.getMainLooper(), callback);
    }

    /**
     * Returns true for an empty array. It stops at the first permission not granted and logs only
     * that one.
     */
    public final boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            // Permission checks can be switched off, in which case every permission counts as granted
            int permissionStatus = contextCompat.useCompat
                    ? androidx.core.content.ContextCompat.checkSelfPermission(context, permission)
                    : PackageManager.PERMISSION_GRANTED;
            if (PackageManager.PERMISSION_GRANTED != permissionStatus) {
                ((LogImpl)log).d(TAG, "checkSelfPermissions(), permission not granted: %s", permission);
                return false;
            }
        }
        return true;
    }

    /**
     * With the flag off, or below API 33, the shared BASE_PERMISSIONS array itself is returned, so
     * callers must not change it. ArrayUtils.addAll builds a new array and leaves the constant
     * untouched.
     */
    public final String[] getRequiredPermissions() {
        String[] permissions = PermissionConstant.BASE_PERMISSIONS;
        int sdkVersion = android.os.Build.VERSION.SDK_INT;
        if (sdkVersion >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (featureManager.isEnabled("readMediaAudioPermissionRequired")) {
                permissions = (String[]) ArrayUtils.addAll(permissions,
                        sdkVersion >= android.os.Build.VERSION_CODES.TIRAMISU ? new String[]{"android.permission.READ_MEDIA_AUDIO"} : new String[0]);
            }
        }
        return permissions;
    }

    /**
     * Four cases. Not granted with the setting enabled resets it. Granted with the stored value
     * being the literal "-1" turns it on. Not granted with the setting off, or granted with any
     * other stored value, leaves it as it is.
     */
    public final void updatePermissionState(String setting, String[] permissions) {
        boolean isGranted = hasPermissions(context, permissions);
        if (!isGranted
                && syncConfigPrefHelper.isSettingEnabled(setting)) {
            syncConfigPrefHelper.resetSetting(setting);
        } else if (hasPermissions(context, permissions)
                && "-1".equals(syncConfigPrefHelper.getSettingsDatabaseWrapper().getSetting(setting))) {
            syncConfigPrefHelper.getSettingsDatabaseWrapper().setSettingAsBoolean(setting, true);
        }
    }

    public final boolean hasAllFilesAccess() {
        mediaStoreHelper.getClass();
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
            // All-files access exists from API 30; before that the storage permission reaches all files.
            return hasPermissions(context, PermissionConstant.STORAGE_PERMISSIONS);
        }
        // On API 30 and later only the all-files access grant counts; holding the storage
        // permission alone returns false.
        if (Environment.isExternalStorageManager()) {
            return true;
        }
        return false;
    }

    public final boolean hasStoragePermission() {
        // Checked in this order and stops at the first true, so hasAllFilesAccess runs only when
        // the other two fail.
        if (hasBasePermissions() || hasMediaAudioPermission() || hasAllFilesAccess()) {
            return true;
        }
        return false;
    }

    /**
     * API 33 and later check READ_MEDIA_AUDIO; earlier releases check READ_EXTERNAL_STORAGE
     * instead.
     */
    public final boolean hasMediaAudioPermission() {
        int sdkVersion = android.os.Build.VERSION.SDK_INT;
        Context context = this.context;
        if (sdkVersion >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (hasPermissions(context,
                    sdkVersion >= android.os.Build.VERSION_CODES.TIRAMISU ? new String[]{"android.permission.READ_MEDIA_AUDIO"} : new String[0])) {
                return true;
            }
        } else {
            if (hasPermissions(context,
                    sdkVersion >= android.os.Build.VERSION_CODES.TIRAMISU ? new String[0] : new String[]{"android.permission.READ_EXTERNAL_STORAGE"})) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasBasePermissions() {
        // Covers READ_MEDIA_AUDIO only when getRequiredPermissions has added it for this API level
        // and flag.
        return hasPermissions(context, getRequiredPermissions());
    }

}
