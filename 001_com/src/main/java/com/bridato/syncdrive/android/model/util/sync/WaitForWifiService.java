/*
 * Keeps a started Android service alive while the "waiting_for_wifi" preference is true, observing
 * Reachability until WiFi is reported, then clears that preference, starts a cloud backup with the
 * stored "waiting_for_wifi_flags" value and stops itself. onStartCommand adds the observer and
 * onDestroy removes it, both guarded by the listening field, so the observer is added at most once
 * and removed only if it was added. Each start and each reachable event re-reads the preference,
 * so clearing it anywhere makes the service stop at the next callback.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.content.Intent;
import android.os.IBinder;

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.common.injection.InjectedService;
import com.minonia.android.features.backup.BackupParameter;
import com.minonia.android.features.backup.CloudBackUpManager;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.networkmanager.reachability.ReachabilityObserving;
import com.minonia.android.networkmanager.reachability.impl.BaseReachability;
import com.minonia.android.util.Log;

import javax.inject.Inject;

/**
 * Acts as a started service and as a Reachability observer; the injected fields are
 * package-visible so the members injector can assign them.
 */
public class WaitForWifiService extends InjectedService implements ReachabilityObserving {

    @Inject
    Log mLog;
    @Inject
    SyncUtils mSyncUtils;
    @Inject
    PreferencesEndPoint mPreferencesEndPoint;
    @Inject
    CloudBackUpManager cloudBackUpManager;
    @Inject
    Reachability reachability;

    // Non-injected
    public volatile boolean listening;


    /**
     * Binding is not supported; callers must use startService, and a null binder tells them so.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        mLog.d("WaitForWifiService", "onDestroy #WFW");

        // listening is reset before removeObserver, so a second onDestroy pass will not try to
        // remove the observer again.
        if (listening) {
            mLog.d("WaitForWifiService", "onDestroy: Unregistering listener #WFW");
            listening = false;
            reachability.removeObserver(this);
        } else {
            mLog.d("WaitForWifiService", "onDestroy: Not listening #WFW");
        }
        
        super.onDestroy();
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The intent is never read, so a sticky restart with a null intent behaves the same as a
        // normal start.
        if (mPreferencesEndPoint.getBoolean2("waiting_for_wifi")) {
            if (!listening) {
                mLog.d("WaitForWifiService", "onStartCommand: App is waiting for WiFi, starting listening... #WFW");
                listening = true;
                reachability.addObserver(this);
            } else {
                mLog.d("WaitForWifiService", "onStartCommand: App is waiting for WiFi, already listening... #WFW");
            }

            // START_STICKY asks Android to recreate the service after it is killed, so waiting
            // resumes without another explicit start.
            return START_STICKY;
        } else {
            mLog.d("WaitForWifiService", "onStartCommand: App is NOT waiting for WiFi, stopSelf(). #WFW");
            stopSelf();
            return START_NOT_STICKY;
        }
    }

    /**
     * Returns the same "WiFi" string that onReachable checks with matchesConnectionType.
     */
    @Override
    public String getConnectionType() {
        return "WiFi";
    }

    @Override
    public void onReachable(BaseReachability baseReachability) {
        // The preference is checked again because it may have changed since onStartCommand
        // registered this observer.
        if (mPreferencesEndPoint.getBoolean2("waiting_for_wifi")) {
            if (reachability.matchesConnectionType("WiFi")) {
                mLog.d("WaitForWifiService", "onConnected: App is waiting for WiFi + WiFi is connected. Starting " +
                        "backup, canceling the waiting state. #WFW");
                // The flag is cleared before the backup starts, so a later reachable event or
                // start command will not begin a second backup.
                mPreferencesEndPoint.putBoolean("waiting_for_wifi", false);

                // Start the backup with the flags stored while waiting for WiFi
                BackupParameter.Builder builder = new BackupParameter.Builder();
                // Falls back to 0 when no flags were stored, so the backup still runs with default
                // parameters.
                builder.flags = mPreferencesEndPoint.getInt2("waiting_for_wifi_flags", 0);
                cloudBackUpManager.start(getApplicationContext(), new BackupParameter(builder.flags));
                // stopSelf leads to onDestroy, which removes this observer.
                stopSelf();
            } else {
                // Any other connection type leaves the service registered and waiting.
                mLog.d("WaitForWifiService", "onConnected: App is waiting for WiFi, but WiFi is NOT connected. Waiting... #WFW");
            }
        } else {
            mLog.d("WaitForWifiService", "onConnected: App is NOT waiting for WiFi, stopSelf(). #WFW");
            stopSelf();
        }
    }

    @Override
    public void onUnreachable() {
        // Losing the connection leaves the waiting state and the registration as they are; only a
        // later WiFi event ends the wait.
        mLog.d("WaitForWifiService", "onDisconnected: Ignoring #WFW");
    }

}
