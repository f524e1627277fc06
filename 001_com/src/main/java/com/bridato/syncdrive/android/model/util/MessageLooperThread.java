package com.bridato.syncdrive.android.model.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.minonia.android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The model's message thread ("MLT"): a looper thread whose handler takes the backup's scan
 * messages (1 before a media scan starts, 2 when the scanner reports its last state), and which
 * holds the restore tasks that listen for the end of a restore, weakly so that a finished task
 * can go.
 */
public class MessageLooperThread extends Thread {

    public static final int MSG_SCAN_STARTED = 1;
    public static final int MSG_SCAN_FINISHED = 2;

    /** A restore task that wants to hear when a restore ends. */
    public interface RestoreActionListener {
        default void onRestoreCompleted() {
        }

        default void onRestoreCancelled() {
        }
    }

    public final Log log;
    public final List<WeakReference<RestoreActionListener>> listeners = new ArrayList<>();
    private Handler handler;

    public MessageLooperThread(Log log) {
        this.log = log;
    }

    @Override
    public void run() {
        Looper.prepare();
        synchronized (this) {
            handler = new Handler(Looper.myLooper(), this::handleMessage);
            notifyAll();
        }
        Looper.loop();
    }

    /** Waits until the looper runs, so that handler is set for callers right after start(). */
    public synchronized Handler getHandler() {
        while (handler == null && isAlive()) {
            try {
                wait(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return handler;
    }

    public boolean handleMessage(Message message) {
        ((LogImpl) log).d("MessageLooperThread", "handleMessage(%s)",
                message.what == MSG_SCAN_STARTED ? "scan started" : message.what == MSG_SCAN_FINISHED ? "scan finished" : message.what);
        return true;
    }

    public void addListener(RestoreActionListener listener) {
        synchronized (listeners) {
            listeners.add(new WeakReference<>(listener));
        }
    }

    public void addRestoreActionListener(RestoreActionListener listener) {
        addListener(listener);
    }

    public void removeRestoreActionListener(RestoreActionListener listener) {
        synchronized (listeners) {
            Iterator<WeakReference<RestoreActionListener>> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                RestoreActionListener held = iterator.next().get();
                if (held == null || held == listener) {
                    iterator.remove();
                }
            }
        }
    }
}
