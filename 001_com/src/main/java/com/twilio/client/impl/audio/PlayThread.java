/*
 * Mixes every playing request into one 16-bit stereo 44100 Hz AudioTrack stream on its own thread
 * and reports finished sounds through the callback. The run loop waits on the shared request map
 * until SoundPool.play notifies it. Then, under the map's lock, it copies the first playing clip
 * into the buffer, adds later clips sample by sample, and advances each request's read position
 * and loop count. The buffer is written outside the lock, and the first write starts playback with
 * a periodic notification every buffer's worth of frames. onPeriodicNotification, called by
 * AudioTrack, removes requests whose end frame the playback head has passed. It also stops the
 * track when nothing is still sounding, so a later write restarts it.
 */
package com.twilio.client.impl.audio;

import android.media.AudioFormat;
import android.media.AudioTrack;

import com.twilio.client.impl.audio.SoundPool.PlayRequest;
import com.twilio.client.impl.audio.SoundPool.PlayRequest.PlayState;
import com.twilio.client.impl.audio.SoundPool.SoundCallback;
import com.twilio.client.impl.logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PlayThread extends Thread implements AudioTrack.OnPlaybackPositionUpdateListener {
    private final static Logger log = Logger.getInstance(PlayThread.class);
    private final int maxStreams;
    private final Map<Integer, PlayRequest> playRequests;
    private final int streamType;
    private final SoundCallback callback;

    private AudioTrack audioTrack;
    /**
     * True once audioTrack.play() has been called; onPeriodicNotification clears it when it stops
     * the track, so the next write starts playback again.
     */
    private boolean started;

    PlayThread(int maxStreams, int streamType, Map<Integer, PlayRequest> activeRequests, SoundCallback callback) {
        super();
        this.maxStreams = maxStreams;
        this.streamType = streamType;

        this.playRequests = activeRequests;
        this.callback = callback;
    }

    @Override
    public void run() {
        log.debug("play thread starting");

        final int sampleRate = 44100;
        final int numChannels = 2;
        final int encoding = AudioFormat.ENCODING_PCM_16BIT;
        // The buffer size is the platform minimum in bytes for this format; it also caps how many
        // bytes each request advances per pass.
        int bufferSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_STEREO, encoding);
        if (bufferSize == AudioTrack.ERROR_BAD_VALUE || bufferSize == AudioTrack.ERROR) {
            log.error("Failed to find AudioTrack buffer size; sounds disabled");
            return;
        }

        audioTrack = new AudioTrack(streamType, sampleRate, AudioFormat.CHANNEL_OUT_STEREO, encoding, bufferSize, AudioTrack.MODE_STREAM);

        byte[] buffer = new byte[bufferSize];
        while (!this.isInterrupted()) {
            int numMixed = 0;
            synchronized (playRequests) {
                // The thread blocks only when the map is empty; if requests exist but none is
                // PLAYING, the loop repeats without waiting.
                if (playRequests.size() == 0) {
                    try {
                        playRequests.wait();
                    } catch (InterruptedException e) {
                        // Restore the interrupt flag so the thread exits.
                        interrupt();
                    }
                }

                if (this.isInterrupted()) {
                    break;
                }

                for (PlayRequest r : playRequests.values()) {
                    if (r.state != PlayState.PLAYING || r.sound == null || r.sound.data == null) {
                        continue;
                    }
                    // Bytes left in the clip, capped at one buffer. For example, a 10000-byte clip
                    // at read position 8000 with a 4096-byte buffer mixes 2000 bytes this pass.
                    int numToMix = r.sound.data.length - r.readPosition;
                    if (numToMix > bufferSize) {
                        numToMix = bufferSize;
                    }
                    log.verbose("mixing " + numToMix + " bytes");
                    // The end frame is set once, at the start of the final play-through. For
                    // example, 176400 data bytes are 44100 frames of 4 bytes, so with the head at
                    // frame 1000 the end becomes 45100.
                    if (r.readPosition == 0 && r.loopsLeft == 0 && r.endPosition == -1) {
                        // Frame position at which this sound will have finished playing (2 bytes per sample).
                        r.endPosition = audioTrack.getPlaybackHeadPosition() + r.sound.data.length / (numChannels * 2);
                        log.verbose("set finished position to " + r.endPosition);
                    }
                    if (numMixed == 0) {
                        // First buffer: copy, don't mix.
                        System.arraycopy(r.sound.data, r.readPosition, buffer, 0, numToMix);
                        // Pad the rest of the buffer with 0s
                        for (int i = numToMix; i < bufferSize; i++) {
                            buffer[i] = 0;
                        }
                    } else {
                        // Later buffers: add 16-bit little-endian samples, clamped to the sample range.
                        for (int i = 0; i + 1 < numToMix; i += 2) {
                            // Each byte pair is rebuilt as a signed little-endian short before
                            // adding; for example, 30000 + 10000 = 40000 is clamped to 32767.
                            int sum = (short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8))
                                    + (short) ((r.sound.data[r.readPosition + i] & 0xff) | (r.sound.data[r.readPosition + i + 1] << 8));
                            if (sum > Short.MAX_VALUE) {
                                sum = Short.MAX_VALUE;
                            } else if (sum < Short.MIN_VALUE) {
                                sum = Short.MIN_VALUE;
                            }
                            buffer[i] = (byte) sum;
                            buffer[i + 1] = (byte) (sum >> 8);
                        }
                    }
                    log.verbose("mixing " + numToMix + " samples from stream " + r.id);
                    r.readPosition += numToMix;
                    // With loops 0, one pass drops loopsLeft to -1 and finishes; with loops 2, the
                    // clip is reset twice and so plays three times.
                    if (r.readPosition == r.sound.data.length) {
                        // A loop count of -1 repeats forever.
                        if (r.loopsLeft != -1 && --r.loopsLeft < 0) {
                            // A FINISHED request stays in the map until the playback head passes
                            // its endPosition, which keeps its tail still queued in AudioTrack
                            // from being reported early.
                            r.state = PlayState.FINISHED;
                        } else {
                            r.readPosition = 0;
                        }
                    }
                    numMixed++;
                }
            }
            if (numMixed > 0) {
                // The write happens after the lock is released, so play() and stop() can touch the
                // map while write waits for room in the track.
                int wrote = audioTrack.write(buffer, 0, buffer.length);
                log.verbose("wrote " + wrote + " bytes to audiotrack");
                if (!started) {
                    // Playback starts only after data has been written. The notification period is
                    // one buffer in frames, bufferSize bytes divided by 4 bytes per stereo frame.
                    if (audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
                        log.debug("starting playback");
                        audioTrack.setPlaybackPositionUpdateListener(this);
                        audioTrack.setPositionNotificationPeriod(bufferSize / (numChannels * 2));
                        audioTrack.play();
                        started = true;
                    } else {
                        log.warn("AudioTrack state is UNINITIALIZED. Unable to play track");
                    }
                }
            }
        }

        // The track is released when the loop exits, whether through interruption or a wait that
        // was interrupted.
        if (audioTrack != null) {
            audioTrack.release();
            audioTrack = null;
        }
        log.debug("play thread exiting");
    }

    @Override
    public void onMarkerReached(AudioTrack track) { /* Not used. */ }

    @Override
    public void onPeriodicNotification(AudioTrack track) {
        int numPlayed = 0;
        if (track.getState() == AudioTrack.STATE_UNINITIALIZED) {
            return;
        }
        log.verbose("got periodic notification, playback head at " + track.getPlaybackHeadPosition());
        List<Integer> completedIds = new ArrayList<>(playRequests.size());
        int playbackHead = track.getPlaybackHeadPosition();
        synchronized (playRequests) {
            for (Map.Entry<Integer, PlayRequest> entry : playRequests.entrySet()) {
                PlayRequest playRequest = entry.getValue();
                switch (playRequest.state) {
                    case FINISHED:
                        // endPosition and playbackHead are both AudioTrack frame positions, so the
                        // comparison needs no unit change.
                        if (playRequest.endPosition <= playbackHead) {
                            // The playback head has passed the end of this sound.
                            completedIds.add(playRequest.id);
                            continue;
                        }
                        // Still being played out of the audio buffer.
                    case PLAYING:
                        numPlayed++;
                        break;
                    case PAUSED:
                        break;
                }
            }
            // Removal waits until the entrySet iteration ends, because removing during a HashMap
            // iteration throws ConcurrentModificationException.
            for (int id : completedIds) {
                playRequests.remove(id);
            }
            if (numPlayed == 0) {
                // No clips are active in the audio buffer. Stop playback and write more data before
                // starting again.
                track.stop();
                started = false;
            }
        }
        // Callbacks run after the map's lock is released, so a callback that calls play or stop
        // does not run inside it.
        if (callback != null) {
            for (int id : completedIds) {
                callback.onFinished(id);
            }
        }
    }

    @Override
    protected void finalize() {
        if (audioTrack != null) {
            audioTrack.release();
            audioTrack = null;
        }
    }
}
