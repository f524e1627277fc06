package app.media.codec;

import android.media.MediaCodec;

import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter;
import com.google.android.exoplayer2.mediacodec.SynchronousMediaCodecAdapter;

/**
 * Forwards a rendered frame's presentation time to a codec adapter's listener: kind 0 for
 * ExoPlayer 2 adapters, any other kind for Media3 adapters.
 */
public final class FrameRenderedListener implements MediaCodec.OnFrameRenderedListener {

    /**
     * k must match the library of both codecAdapter and listener, or the casts throw.
     */
    public final int k;
    public final Object codecAdapter;
    public final Object listener;

    public FrameRenderedListener(int k, Object codecAdapter, Object listener) {
        this.k = k;
        this.codecAdapter = codecAdapter;
        this.listener = listener;
    }

    @Override
    public void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
        // In each branch, getClass() on the cast adapter only fails fast. A null adapter throws
        // NullPointerException and a wrong type throws ClassCastException, before the listener
        // runs. The listener hears the adapter, not the platform codec.
        switch (k) {
            case 0:
                ((SynchronousMediaCodecAdapter) codecAdapter).getClass();
                ((MediaCodecAdapter.OnFrameRenderedListener) listener)
                        .onFrameRendered((MediaCodecAdapter) codecAdapter, presentationTimeUs, nanoTime);
                break;
            default:
                ((androidx.media3.exoplayer.mediacodec.SynchronousMediaCodecAdapter) codecAdapter).getClass();
                ((androidx.media3.exoplayer.mediacodec.MediaCodecAdapter.OnFrameRenderedListener) listener)
                        .onFrameRendered((androidx.media3.exoplayer.mediacodec.MediaCodecAdapter) codecAdapter,
                                presentationTimeUs, nanoTime);
                break;
        }
    }
}
