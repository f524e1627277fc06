/*
 * Resolves a single date for a file request item by trying sources in order: the MPEG-4 header for
 * videos, then the media store for videos and pictures, then, when the caller asks, the item's
 * last-modified date. Each source reports no date with a non-positive result or an exception,
 * which is logged and lets the next source run. A positive millisecond value is then formatted as
 * a UTC ISO-style string through the shared static formatter.
 */
package com.bridato.syncdrive.android.model.timeline;

import android.net.Uri;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.FileRequestItem;
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;
import com.minonia.android.util.Log;
import com.bridato.syncdrive.android.model.util.LogImpl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class DateHelper {
    public static final String logTag = "DateHelper";

    /**
     * Shared by every caller and every instance; SimpleDateFormat keeps mutable state, so each use
     * locks on it. With the UTC zone set below, 1000 ms formats as 1970-01-01T00:00:01Z.
     */
    public static final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
    static
    {
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Raw Provider, so each get() result is cast to Mpeg4DateHelper; when Mpeg4DateHelper_Factory
     * is the provider, each get() builds a new helper whose accumulated parse state starts at zero
     * for every file.
     */
    public final Provider mpeg4DateHelperProvider;
    public final MediaStoreDateHelper mediaStoreDateHelper;
    public final Log log;
    public final TypeRecognized typeRecognized;

    @Inject
    public DateHelper(Provider<Mpeg4DateHelper> mpeg4DateHelperProvider,
                      MediaStoreDateHelper mediaStoreDateHelper,
                      Log log,
                      TypeRecognized typeRecognized) {
        this.mpeg4DateHelperProvider = mpeg4DateHelperProvider;
        this.mediaStoreDateHelper = mediaStoreDateHelper;
        this.log = log;
        this.typeRecognized = typeRecognized;
    }

    /**
     * The item's earliest valid date, formatted as dateFormat gives it: for a video the earliest
     * date in its MPEG-4 header, else the media store's; for a picture the media store's. When no
     * date is found there, the item's last-modified date is used only where a date is expected
     * (postProcessingTriggered); otherwise, and for other files, null is returned.
     */
    public String findEarliestValidDate(FileRequestItem item, Boolean postProcessingTriggered) {
        String path = item.getFileName();
        Uri uri = item.getUri();
        String extension = null;
        // The extension is the text after the last dot: "clip.mp4" gives "mp4", "a.tar.gz" gives
        // "gz", "name." gives an empty string, and a name with no dot leaves null.
        if (path != null && path.lastIndexOf('.') >= 0) {
            extension = path.substring(path.lastIndexOf('.') + 1);
        }
        long earliest = 0L;
        boolean video = typeRecognized.isVideoFile(extension);
        if (video) {
            try {
                // Any exception here is logged and leaves earliest at 0, so the media store is
                // tried next; this includes the helper's IllegalArgumentException for a header
                // with no date.
                earliest = ((Mpeg4DateHelper) mpeg4DateHelperProvider.get()).findEarliestValidDate(uri, path);
            } catch (Exception e) {
                ((LogImpl) log).debug(logTag, "no MPEG-4 date for %s: %s", path, e);
            }
        }
        if (earliest <= 0L && (video || typeRecognized.isImageFile(extension))) {
            try {
                // Only IllegalArgumentException is caught, and the media store helper throws that
                // when none of its columns holds a positive time.
                earliest = mediaStoreDateHelper.findEarliestValidDate(path, uri, video);
            } catch (IllegalArgumentException e) {
                ((LogImpl) log).debug(logTag, "no media store date for %s", path);
            }
        }
        // Boolean.TRUE.equals treats a null flag as false, so the last-modified fallback needs an
        // explicit TRUE.
        if (earliest <= 0L && Boolean.TRUE.equals(postProcessingTriggered) && item.getLastModifiedDate() != null) {
            earliest = item.getLastModifiedDate().getTime();
        }
        if (earliest <= 0L) {
            return null;
        }
        synchronized (dateFormat) {
            return dateFormat.format(new Date(earliest));
        }
    }
}
