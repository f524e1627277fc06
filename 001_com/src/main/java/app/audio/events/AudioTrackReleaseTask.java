/*
 * Runnable with two unrelated jobs chosen by type. Type 0 flushes and releases an AudioTrack, then
 * posts a b_2 task for the sink listener, calls b on a ConditionVariable and decrements
 * DefaultAudioSink's static pending-release count, shutting the release executor down at zero. Any
 * other type forwards the five stored objects to OverlayPresenter.a.
 */
package app.audio.events;

import android.app.Activity;
import android.media.AudioTrack;
import android.os.Handler;

import androidx.media3.common.util.ConditionVariable;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.overlay.OverlayPresenter;

import java.util.List;

public final class AudioTrackReleaseTask implements Runnable {
    public final int type;
    /**
     * The five slots are untyped and named for type 0, and other types store an OverlayPresenter,
     * String, List, visibility and Activity in them, in that order.
     */
    public final Object audioTrack;
    public final Object listener;
    public final Object handler;
    public final Object config;
    public final Object conditionVariable;

    public AudioTrackReleaseTask(Object first, Object second, Object third, Object fourth, Object fifth, int type) {
        this.type = type;
        this.audioTrack = first;
        this.listener = second;
        this.handler = third;
        this.config = fourth;
        this.conditionVariable = fifth;
    }

    @Override
    public final void run() {
        switch (this.type) {
            default: {
                Intercom.Visibility visibility = (Intercom.Visibility)this.config;
                Activity activity = (Activity)this.conditionVariable;
                OverlayPresenter.a((OverlayPresenter)this.audioTrack, (String)this.listener, (List)this.handler, visibility, activity);
                return;
            }
            case 0: 
        }
        AudioTrack audioTrack = (AudioTrack)this.audioTrack;
        AudioSink.Listener listener = (AudioSink.Listener)this.listener;
        Handler handler = (Handler)this.handler;
        AudioSink.AudioTrackConfig audioTrackConfig = (AudioSink.AudioTrackConfig)this.config;
        ConditionVariable conditionVariable = (ConditionVariable)this.conditionVariable;
        // The cleanup sits in finally, so it also runs when flush or release throws.
        try {
            audioTrack.flush();
            audioTrack.release();
            return;
        }
        finally {
            // The listener is tested first, so handler is only read when a listener exists, and a
            // dead looper thread skips the post.
            if (listener != null && handler.getLooper().getThread().isAlive()) {
                handler.post(new androidx.media3.exoplayer.audio.b_2(listener, audioTrackConfig));
            }
            conditionVariable.b();
            Object lock = DefaultAudioSink.releaseExecutorLock;
            // The decrement and the zero test share one lock, so two tasks finishing together
            // cannot both act on the same count.
            synchronized (lock) {
                int remaining = --DefaultAudioSink.pendingReleaseCount;
                if (remaining == 0) {
                    DefaultAudioSink.releaseExecutor.shutdown();
                    DefaultAudioSink.releaseExecutor = null;
                }
            }
        }
    }
}
