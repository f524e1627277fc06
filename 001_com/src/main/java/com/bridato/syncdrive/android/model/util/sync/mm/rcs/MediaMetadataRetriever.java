/*
 * Reads the playback duration of a media item through Android's platform metadata reader, which it
 * opens with the injected Context.
 */
package com.bridato.syncdrive.android.model.util.sync.mm.rcs;

import android.content.Context;
import android.net.Uri;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MediaMetadataRetriever
{
    public final Context context;

    @Inject
    public MediaMetadataRetriever(Context context)
    {
        this.context = context;
    }

    /**
     * Parses the path as a Uri and returns the duration metadata, which the platform reports in
     * milliseconds as a string, or null when the media has none.
     */
    public String getDuration(String filepath)
    {
        try
        {
            Uri uri = Uri.parse(filepath);
            android.media.MediaMetadataRetriever mmr
                = new android.media.MediaMetadataRetriever();
            try
            {
                mmr.setDataSource(context, uri);
                return mmr.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
            }
            finally
            {
                // Runs even when setDataSource throws, so the platform reader is always released.
                mmr.release();
            }
        }
        catch (Throwable thrown)
        {
            // release() may declare a checked exception; pass it on unchanged
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased at run time, so the original throwable is rethrown unwrapped. The
     * RuntimeException return type lets callers write throw sneakyThrow(...), so the compiler
     * treats the calling method as ending there.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
