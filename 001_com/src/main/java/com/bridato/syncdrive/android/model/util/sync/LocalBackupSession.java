/*
 * Runs one backup session as a small message-driven state machine on a handler bound to the
 * supplied looper. start2 posts message 1 and then calls looperUtils.loop(), so with a real looper
 * the call blocks until that looper quits. Message 1 starts the backup through SyncUtils and
 * schedules a one-hour timeout. Messages 2 and 3 mark media and contacts as finished, and message
 * 4 is the timeout. The looper quits once both parts are finished, when preferences or API config
 * ask to stop, or when the timeout fires.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.HandlerFactory;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.android.os.MessengerFactory;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class LocalBackupSession implements android.os.Handler.Callback, BackupSession {

    /**
     * These two flags are written only from handleMessage, so they change only on the handler's
     * looper thread.
     */
    public boolean contactsBackupFinished;
    public boolean mediaBackupFinished;
    /**
     * A compare-and-set on this flag makes a session single-use, even when start2 is called from
     * different threads.
     */
    public AtomicBoolean started = new AtomicBoolean(false);
    public final Context context;
    public final Log log;
    public final SyncUtils syncUtils;
    public final LooperUtils looperUtils;
    public final Handler handler;
    public final RemoteBackupSessionFactory remoteSessionFactory;
    public final MessengerFactory messengerFactory;
    public final int sessionId;
    public final PreferenceManager preferenceManager;
    public final ApiConfigManager apiConfigManager;

    /**
     * One hour, which is 3,600,000 ms.
     */
    public static final long TIMEOUT_MILLIS = TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS);

    public LocalBackupSession(Context context, Log log, SyncUtils syncUtils, LooperUtils looperUtils, HandlerFactory handlerFactory, RemoteBackupSessionFactory remoteSessionFactory, MessengerFactory messengerFactory, Looper looper, int sessionId, PreferenceManager preferenceManager, ApiConfigManager apiConfigManager) {
        this.sessionId = sessionId;
        this.context = context;
        this.log = log;
        this.syncUtils = syncUtils;
        // The handler uses this object as its callback, so every message sent to it ends up in
        // handleMessage on the looper's thread.
        this.handler = handlerFactory.create(looper, this);
        this.looperUtils = looperUtils;
        this.remoteSessionFactory = remoteSessionFactory;
        this.messengerFactory = messengerFactory;
        this.preferenceManager = preferenceManager;
        this.apiConfigManager = apiConfigManager;
    }

    /**
     * The two checks are independent: a stop request quits the looper after any completion
     * message, even if the other part has not finished.
     */
    public void evaluateState2() {
        log.verbose("LocalBackupSession", "evaluateState(), state==%s", this);
        if (preferenceManager.shouldStopBackup() || apiConfigManager.isBackupSessionDisabled()) {
            handler.getLooper().quit();
        }
        if (contactsBackupFinished && mediaBackupFinished) {
            handler.getLooper().quit();
        }
    }

    public void start2() {
        log.verbose("LocalBackupSession", "start(), state==%s", this);
        // A second call throws IllegalStateException instead of posting message 1 again.
        if (!started.compareAndSet(false, true)) {
            throw new IllegalStateException("already started");
        }
        // The start message is queued before looping begins, so it is the first thing processed
        // once the loop runs.
        handler.sendEmptyMessage(1);
        looperUtils.loop();
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // The remote session carries a messenger wrapping this handler along with
                // sessionId, which gives messages sent through it a way back into handleMessage.
                syncUtils.startBackup(context, remoteSessionFactory.create(messengerFactory.create(handler), sessionId));
                // If both completions arrive first, the looper quits and drops this pending
                // message, so the timeout never runs.
                handler.sendEmptyMessageDelayed(4, TIMEOUT_MILLIS);
                break;
            case 2:
                log.verbose("LocalBackupSession", "mediaBackupFinished(), state==%s", this);
                mediaBackupFinished = true;
                evaluateState2();
                break;
            case 3:
                log.verbose("LocalBackupSession", "contactsBackupFinished(), state==%s", this);
                contactsBackupFinished = true;
                evaluateState2();
                break;
            case 4:
                log.verbose("LocalBackupSession", "timeout, abroting sync, state==%s", this);
                handler.getLooper().quit();
                break;
            // Returning false for unknown codes passes them on to the Handler's own handleMessage,
            // as Handler.Callback specifies.
            default:
                return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // The verbose logs above use this string to report session state.
        return String.format("{ started: %b, contactBackupFinished: %b, mediaBackupFinished: %b }", started.get(), contactsBackupFinished, mediaBackupFinished);
    }
}
