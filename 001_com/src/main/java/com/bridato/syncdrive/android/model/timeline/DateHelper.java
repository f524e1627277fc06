package com.bridato.syncdrive.android.model.timeline;

import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;
import com.minonia.android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class DateHelper {
    public static final String logTag = "DateHelper";

    /**
     * The 'Z' is a literal, not a zone pattern, so the static block must keep the zone at UTC for
     * the output to be true.
     */
    public static final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
    static
    {
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Kept as a provider, not an instance, because each Mpeg4DateHelper keeps date state for a
     * single file.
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
}
