/*
 * Fills sounds on a background thread by draining the shared load queue: each request's raw
 * resource is opened, parsed as a WAV file, and its PCM bytes are stored on the request's Sound.
 * The Sound's state then becomes READY or FAILED, and the matching callback fires. The queue is
 * polled under its own monitor, which is the same lock SoundPool holds when offering requests. The
 * thread ends once it finds the queue empty or is interrupted.
 */
package com.twilio.client.impl.audio;

import android.content.res.AssetFileDescriptor;

import com.twilio.client.impl.audio.SoundPool.LoadRequest;
import com.twilio.client.impl.audio.SoundPool.Sound;
import com.twilio.client.impl.audio.SoundPool.SoundCallback;
import com.twilio.client.impl.logging.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

class LoadThread extends Thread {
    private final static Logger log = Logger.getInstance(LoadThread.class);
    private final Queue<LoadRequest> queue;
    private final SoundCallback callback;

    LoadThread(Queue<LoadRequest> loadQueue, SoundCallback callback) {
        this.queue = loadQueue;
        this.callback = callback;
    }

    @Override
    public void run() {
        log.debug("load thread starting");
        while (!this.isInterrupted()) {
            LoadRequest request = null;
            synchronized (queue) {
                request = queue.poll();
            }
            // An empty queue ends the thread instead of waiting; SoundPool.load starts a new
            // LoadThread when this one is no longer alive.
            if (request == null) {
                break;
            }
            InputStream stream = null;
            try {
                AssetFileDescriptor afd = null;
                // A resource ID of 0 is never opened, so afd stays null and the request takes the
                // failure path below.
                if (request.resourceId != 0) {
                    afd = request.resources.openRawResourceFd(request.resourceId);
                }
                // Throwing here routes a missing or empty resource through the same FAILED state
                // and onLoadFailed callback as a parse error.
                if (afd == null || afd.getLength() <= 0) {
                    throw new Exception("AssetFileDescriptor null or length <= 0");
                }
                stream = afd.createInputStream();
                WavReader wav = new WavReader(stream);
                // parseHeader must come before getData, which throws IllegalStateException when
                // the header length was never recorded.
                wav.parseHeader();
                request.sound.data = wav.getData();

                request.sound.state = Sound.LoadState.READY;
                if (callback != null) {
                    callback.onLoaded(request.sound.id);
                }
            } catch (Exception ex) {
                log.debug("Failed to load sound with ID " + request.resourceId, ex);
                request.sound.state = Sound.LoadState.FAILED;
                if (callback != null) {
                    callback.onLoadFailed(request.sound.id);
                }
            } finally {
                // The stream is closed whether the load succeeded or failed.
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException ex) {
                        // Oh well.
                    }
                }
            }
        }
    }
}
