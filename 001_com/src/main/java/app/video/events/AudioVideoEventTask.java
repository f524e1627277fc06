/*
 * Runnable that forwards a name and two long values to a renderer listener, choosing among four
 * dispatcher classes by kind. Kind 0 uses ExoPlayer video, 1 media3 audio, 2 media3 video, and any
 * other kind ExoPlayer audio. Each branch casts the stored object, null-checks it with getClass,
 * reads a Util field, then calls the dispatcher's listener b. The kind must match the object's
 * real class, or the cast throws ClassCastException.
 */
package app.video.events;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class AudioVideoEventTask implements Runnable {
    public final int kind;
    public final Object dispatcherRef;
    public final String name;
    public final long elapsedMs;
    public final long durationMs;

    /**
     * Arguments are stored in the order (name, longs), but run hands the listener the two longs
     * first and the name last.
     */
    public AudioVideoEventTask(Object dispatcherRef, String name, long elapsedMs, long durationMs, int kind) {
        this.kind = kind;
        this.dispatcherRef = dispatcherRef;
        this.name = name;
        this.elapsedMs = elapsedMs;
        this.durationMs = durationMs;
    }

    @Override
    public final void run() {
        Object dispatcherRef = this.dispatcherRef;
        switch (this.kind) {
            case 0:
                VideoRendererEventListener.EventDispatcher videoDispatcher = (VideoRendererEventListener.EventDispatcher) dispatcherRef;
                // getClass throws NullPointerException on a null dispatcher before any listener
                // call happens.
                videoDispatcher.getClass();
                int ignored = Util.a;
                // The listener is read from the dispatcher when run executes, not when the task is
                // built.
                VideoRendererEventListener videoListener = videoDispatcher.b;
                String videoName = this.name;
                videoListener.t(this.elapsedMs, this.durationMs, videoName);
                return;
            case 1:
                AudioRendererEventListener.EventDispatcher audioDispatcher = (AudioRendererEventListener.EventDispatcher) dispatcherRef;
                audioDispatcher.getClass();
                int alsoIgnored = androidx.media3.common.util.Util.a;
                AudioRendererEventListener audioListener = audioDispatcher.b;
                String audioName = this.name;
                audioListener.k(this.elapsedMs, this.durationMs, audioName);
                return;
            case 2:
                androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher media3VideoDispatcher = (androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher) dispatcherRef;
                media3VideoDispatcher.getClass();
                int stillIgnored = androidx.media3.common.util.Util.a;
                androidx.media3.exoplayer.video.VideoRendererEventListener media3VideoListener = media3VideoDispatcher.b;
                String media3VideoName = this.name;
                media3VideoListener.t(this.elapsedMs, this.durationMs, media3VideoName);
                return;
            default:
                // This branch also receives negative kinds and kinds above 2, so such a task needs
                // an ExoPlayer audio dispatcher or the cast fails.
                com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher exoAudioDispatcher = (com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher) dispatcherRef;
                exoAudioDispatcher.getClass();
                int ignoredAgain = Util.a;
                com.google.android.exoplayer2.audio.AudioRendererEventListener exoAudioListener = exoAudioDispatcher.b;
                String exoAudioName = this.name;
                exoAudioListener.k(this.elapsedMs, this.durationMs, exoAudioName);
                return;
        }
    }
}
