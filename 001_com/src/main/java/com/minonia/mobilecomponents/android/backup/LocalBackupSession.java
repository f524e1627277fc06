/*
 * Runs one backup session on its own message loop: start posts message 1 and then blocks in
 * Looper.loop(), and handleMessage then launches the backup with a RemoteBackupSession that wraps
 * a Messenger pointing back to this handler. That remote side later posts codes 2 and 3 when media
 * and contacts finish. Each finish sets its flag and calls evaluateState. evaluateState quits the
 * looper, which lets start return, once both flags are set or a stop condition holds. A delayed
 * message 4 quits the looper after one hour if the backup never completes.
 */
package com.minonia.mobilecomponents.android.backup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.google.auto.factory.AutoFactory;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.features.backup.BackUpLauncher;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics;
import com.minonia.mockable.android.os.HandlerFactory;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.android.os.MessageUtils;
import com.minonia.mockable.android.os.MessengerFactory;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Provider;

@AutoFactory(allowSubclasses = true)
public class LocalBackupSession implements Handler.Callback, BackupSession {

    /**
     * One hour, or 3,600,000 ms; after this delay message 4 quits the looper even if neither
     * backup has reported back.
     */
    public static final long backupTimeoutMillis = TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS);

    public final int backupType;

    public final Context context;

    public final Log log;

    public final BackUpLauncher backUpLauncher;

    public final Handler handler;

    public final LooperUtils looperUtils;

    public final RemoteBackupSessionFactory remoteBackupSessionFactory;

    public final MessengerFactory messengerFactory;

    public final PreferenceManager preferenceManager;

    public final Provider<ApiConfigManager> apiConfigManagerProvider;

    public final Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider;

    /**
     * Guards start so the loop runs at most once; a second call throws instead of posting another
     * start message.
     */
    public final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Set by the finish callbacks; evaluateState ends the session only when this and
     * mediaBackupFinished are both true.
     */
    public boolean contactsBackupFinished;
    public boolean mediaBackupFinished;

    public LocalBackupSession(
            Context context,
            Log log,
            BackUpLauncher backUpLauncher,
            LooperUtils looperUtils,
            HandlerFactory handlerFactory,
            RemoteBackupSessionFactory remoteBackupSessionFactory,
            MessengerFactory messengerFactory,
            Looper looper,
            int backupType,
            PreferenceManager preferenceManager,
            Provider<ApiConfigManager> apiConfigManagerProvider,
            Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider) {
        this.backupType = backupType;
        this.context = context;
        this.log = log;
        this.backUpLauncher = backUpLauncher;
        // The handler delivers to this object's handleMessage on the given looper, and
        // Looper.loop() in start drives the calling thread's looper, so start is expected to run
        // on that looper's thread or the queued messages are never handled.
        this.handler = new Handler(looper, this);
        this.looperUtils = looperUtils;
        this.remoteBackupSessionFactory = remoteBackupSessionFactory;
        this.messengerFactory = messengerFactory;
        this.preferenceManager = preferenceManager;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.backgroundUploadAnalyticsProvider = backgroundUploadAnalyticsProvider;
    }

    @Override
    public final int getStatus() {
        return backupType;
    }

    @Override
    public final void backupStarted() {}

    public final void start() {
        log.debug("LocalBackupSession", "start(), state==%s", this);
        // compareAndSet makes the check and the set one atomic step, so two racing callers cannot
        // both start.
        if (started.compareAndSet(false, true)) {
            handler.sendEmptyMessage(1);
            // blocks until the looper is quit
            Looper.loop();
        } else {
            throw new IllegalStateException("already started");
        }
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Returning false for unknown codes lets Handler fall back to its own handling of the
        // message.
        switch (msg.what) {
            case 1: // start backup
                backgroundUploadAnalyticsProvider.get().setLastExecutionStart(System.currentTimeMillis());
                // The Messenger wraps this handler so the remote session, even after crossing a
                // process through a Parcel, can post codes 2 and 3 back onto this loop.
                Messenger messenger = new Messenger(handler);
                MessageUtils messageUtils = remoteBackupSessionFactory.messageUtilsProvider.get();
                // Throws NullPointerException naming argument index 1 or 2 if a provider returns
                // null, before any backup is launched.
                RemoteBackupSessionFactory.checkNotNull(1, messageUtils);
                Log sessionLog = remoteBackupSessionFactory.logProvider.get();
                RemoteBackupSessionFactory.checkNotNull(2, sessionLog);
                RemoteBackupSession remoteSession = new RemoteBackupSession(
                        messageUtils,
                        sessionLog,
                        messenger,
                        backupType
                );
                backUpLauncher.startBackup(context, remoteSession);
                // Scheduled after the launch call, so the hour is counted from when startBackup
                // returns.
                handler.sendEmptyMessageDelayed(4, backupTimeoutMillis);
                return true;
            case 2: // media backup finished
                mediaBackupFinished();
                return true;
            case 3: // contacts backup finished
                contactsBackupFinished();
                return true;
            case 4: // timeout exceeded
                log.debug("LocalBackupSession", "timeout, aborting sync, state==%s", this);
                // Quitting the looper makes Looper.loop() in start return, ending the session
                // without waiting for either flag.
                handler.getLooper().quit();
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void mediaBackupFinished() {
        log.debug("LocalBackupSession", "mediaBackupFinished(), state==%s", this);
        mediaBackupFinished = true;
        evaluateState();
    }

    @Override
    public final void contactsBackupFinished() {
        log.debug("LocalBackupSession", "contactsBackupFinished(), state==%s", this);
        contactsBackupFinished = true;
        evaluateState();
    }

    /**
     * Runs after each finish flag is set. Example: media reports first, so the flags are contacts
     * false and media true, and nothing quits unless a stop condition holds; when contacts
     * follows, both are true and the loop ends.
     */
    public final void evaluateState() {
        log.debug("LocalBackupSession", "evaluateState(), state==%s", this);
        // stop when preferences say so, or for an enabled government account with status code 4552
        boolean stop = preferenceManager.shouldStopBackup();
        if (!stop) {
            ApiConfigManager apiConfigManager = apiConfigManagerProvider.get();
            // getInt returns 0 when the key is missing, which never equals 4552; the property
            // lookup defaults to true when it is absent.
            stop = 4552 == apiConfigManager.context.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE)
                    .getInt("dvAccountStatusCode", 0)
                    && apiConfigManager.getFeatureFlag().debugProperties.getBooleanProperty("govt.account.enabled", true);
        }
        if (stop) {
            handler.getLooper().quit();
            // Clearing the launcher's session after quitting the looper detaches this session from
            // the launcher.
            backUpLauncher.setBackupSession(null);
            backUpLauncher.getLog().info("BackUpLauncher", "clearSessionOnBackupCompleted is null");
        }

        if (contactsBackupFinished && mediaBackupFinished) {
            handler.getLooper().quit();
            backUpLauncher.setBackupSession(null);
            backUpLauncher.getLog().info("BackUpLauncher", "clearSessionOnBackupCompleted is null");
        }
    }

    @Override
    public final String toString() {
        // Used as the state argument in every debug log line of this class.
        return "{ started: " + started.get() +
                ", contactBackupFinished: " + contactsBackupFinished +
                ", mediaBackupFinished: " + mediaBackupFinished + " }";
    }
}
