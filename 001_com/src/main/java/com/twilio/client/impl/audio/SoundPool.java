/*
 * Hands out sound and play IDs and links callers to two worker threads that share its collections.
 * load queues a LoadRequest and starts a LoadThread if none is alive. play puts a PlayRequest into
 * the shared map, starts a PlayThread if needed, and notifies the map so a waiting play thread
 * wakes. Each shared collection is guarded by its own monitor, while the ID counters and thread
 * fields are guarded by this object's monitor. release interrupts and joins both threads before
 * emptying the collections.
 */
package com.twilio.client.impl.audio;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioTrack;

import com.twilio.client.impl.logging.Logger;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

/**
 * Sound pool that loads sounds from raw resources and plays them through an AudioTrack.
 *
 * Sounds must be the following properties:
 *
 * WAVE format
 * LPCM
 * 44100Hz
 * 16-bits/channel
 * 2 channels (stereo)
 */
public class SoundPool {
    private static final Logger LOG = Logger.getInstance(SoundPool.class);

    /**
     * One pending load, pairing the Sound to fill with the Resources and raw resource ID it is
     * read from; LoadThread takes each one once.
     */
    static class LoadRequest {
        final Sound sound;
        final Resources resources;
        final int resourceId;

        LoadRequest(Sound sound, Resources resources, int id) {
            this.sound = sound;
            this.resources = resources;
            this.resourceId = id;
        }
    }

    /**
     * data holds the PCM bytes after the WAV header, written by LoadThread; state starts UNLOADED
     * and changes once the load ends.
     */
    static class Sound {
        enum LoadState {
            UNLOADED,
            READY,
            FAILED,
        }

        final int id;
        byte[] data;
        LoadState state;

        Sound(int id) {
            this.id = id;
            this.state = LoadState.UNLOADED;
        }
    }

    /**
     * readPosition is a byte offset into sound.data, endPosition is an AudioTrack frame that stays
     * -1 until PlayThread sets it, and a loopsLeft of -1 repeats forever.
     */
    static class PlayRequest {
        enum PlayState {
            PLAYING,
            PAUSED,
            FINISHED,
        }

        final int id;
        int loopsLeft;
        final Sound sound;
        PlayState state;
        int readPosition;
        int endPosition;

        PlayRequest(final int playId, final Sound sound, int loops) {
            this.id = playId;
            this.state = PlayState.PLAYING;
            this.sound = sound;
            this.loopsLeft = loops;
            this.endPosition = -1;
        }
    }

    public interface SoundCallback {
        void onLoaded(int soundId);
        void onLoadFailed(int soundId);
        void onFinished(int streamId);
    }

    private final int maxStreams;
    private final int streamType;
    private final Map<Integer, Sound> sounds;
    private final Map<Integer, PlayRequest> playRequests;
    private final Queue<LoadRequest> loadQueue;
    private final SoundCallback callback;

    private AudioTrack audioTrack;

    /**
     * Both counters are advanced under this object's lock, so concurrent calls never hand out the
     * same ID.
     */
    private int lastPlayId;
    private int lastSoundId;

    private Thread loadThread;
    private Thread playThread;

    public SoundPool(int maxStreams, int streamType, SoundCallback callback) {
        this.sounds = new HashMap<>();
        this.playRequests = new HashMap<>();
        this.loadQueue = new LinkedList<>();
        this.maxStreams = maxStreams;
        this.streamType = streamType;
        this.callback = callback;
    }

    private int loadResource(Resources resources, int resId) {
        int id;
        synchronized (this) {
            id = ++lastSoundId;
            // After passing Integer.MAX_VALUE the counter wraps through negative values back to 0,
            // and 0 is skipped because play returns 0 to mean failure.
            if (id == 0) {
                id = ++lastSoundId;
            }
        }

        Sound sound = new Sound(id);
        LoadRequest request = new LoadRequest(sound, resources, resId);
        // The sound is registered before its request is queued, so it is already in the map by the
        // time LoadThread marks it READY.
        synchronized (sounds) {
            sounds.put(id, sound);
        }
        synchronized (loadQueue) {
            loadQueue.offer(request);
        }
        return id;
    }

    public int load(Context ctx, String resName) {
        Resources resources = ctx.getResources();
        // getIdentifier returns 0 for an unknown name; the returned sound ID is still valid, and
        // LoadThread then reports it through onLoadFailed.
        int id = resources.getIdentifier(resName, "raw", ctx.getPackageName());
        return load(ctx, id);
    }

    public int load(Context ctx, int resId) {
        Resources resources = ctx.getResources();
        int id = loadResource(resources, resId);
        synchronized (this) {
            if (id != 0) {
                // LoadThread exits once the queue is empty, so each load checks whether a new
                // thread is needed.
                if (loadThread == null || !loadThread.isAlive()) {
                    loadThread = new LoadThread(loadQueue, callback);
                    loadThread.start();
                }
            }
        }
        return id;
    }

    public int play(int soundId, int loops) {
        LOG.verbose("play called");
        Sound sound;
        synchronized (sounds) {
            sound = sounds.get(soundId);
        }
        // Loading is asynchronous, so play returns 0 until LoadThread has stored the data, and
        // also for any failed load.
        if (sound == null || sound.data == null || sound.state == Sound.LoadState.FAILED) {
            return 0;
        }

        int id;
        synchronized (this) {
            id = ++lastPlayId;
            if (id == 0) {
                id = ++lastPlayId;
            }
        }
        PlayRequest request = new PlayRequest(id, sound, loops);
        synchronized (playRequests) {
            playRequests.put(id, request);
        }

        synchronized (this) {
            if (id != 0) {
                if (playThread == null || !playThread.isAlive()) {
                    playThread = new PlayThread(maxStreams, streamType, playRequests, callback);
                    playThread.start();
                }
            }
        }

        synchronized (playRequests) {
            // This wakes a PlayThread blocked in playRequests.wait() on an empty map.
            playRequests.notifyAll();
        }
        return id;
    }

    public void stop(int playId) {
        synchronized (playRequests) {
            // A removed request is dropped from the next mix, and no onFinished callback is sent
            // for it.
            playRequests.remove(playId);
        }
    }

    public void release() {
        // Each thread is interrupted and then joined for up to 3 seconds; PlayThread releases its
        // own AudioTrack as it exits.
        if (playThread != null && playThread.isAlive()) {
            playThread.interrupt();
            try {
                playThread.join(3000L);
            } catch (InterruptedException e) {
                // Not a big deal.
            }
            playThread = null;
        }
        if (loadThread != null && loadThread.isAlive()) {
            loadThread.interrupt();
            try {
                loadThread.join(3000L);
            } catch (InterruptedException e) {
                // Not a big deal.
            }
            loadThread = null;
        }

        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
        }

        playRequests.clear();
        sounds.clear();
        loadQueue.clear();
    }

    @Override
    protected void finalize() {
        release();
    }
}
