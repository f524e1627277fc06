/*
 * Holds key-value settings loaded in the background from a debug file and answers typed lookups
 * with caller-supplied defaults. The constructor starts with an empty Properties and launches a
 * DebugPropertiesLoader. The loader's completion callback later replaces the properties field and
 * may notify the ApiConfigManager stored here. Lookups read whatever the field holds at call time,
 * so calls made before loading ends, or after it stores null, get the default.
 */
package com.bridato.syncdrive.android.model.configuration;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.io.FileInputStreamFactory;
import com.minonia.mockable.android.widget.ToastFactory;
import com.minonia.mockable.java.io.FileFactory;

import java.util.Properties;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class DebugProperties {
    public final ToastFactory toastFactory;

    /**
     * Replaced by the loader on completion, possibly with null; each getter checks for null before
     * reading.
     */
    public Properties properties;

    /**
     * Back-reference the loader reads once loading ends. When it is non-null, the loader notifies
     * that manager and clears the field.
     */
    public ApiConfigManager apiConfigManager;

    @Inject
    public DebugProperties(final Log log,
                           final FileFactory fileFactory,
                           final FileInputStreamFactory fileInputStreamFactory,
                           final @Named("applicationDebugFile") String debuggingFilePath,
                           final Storage storage,
                           ToastFactory toastFactory,
                           final CoroutineContextProvider coroutineContextProvider) {
        this.toastFactory = toastFactory;
        properties = new Properties();
        // Any exception while creating or starting the loader is logged and swallowed, leaving the
        // empty Properties so every lookup returns its default.
        try {
            LoadDebugPropertiesBackground loadDebugPropertiesBackground = new DebugPropertiesLoader(
                    this, fileFactory, fileInputStreamFactory, debuggingFilePath, storage,
                    coroutineContextProvider);
            loadDebugPropertiesBackground.execute();
        } catch (Exception e) {
            ((LogImpl) log).error("DebugProperties", "ERROR in init", e);
        }
    }

    public final boolean getBooleanProperty(String propertyName, boolean defaultValue) {
        if (properties != null) {
            String valueString = properties.getProperty(propertyName);
            // An empty string counts as missing. Otherwise only "true", in any letter case, gives
            // true; "yes" or "1" give false.
            if (TextUtils.isEmpty(valueString)) {
                return defaultValue;
            }
            return Boolean.parseBoolean(valueString);
        }
        return defaultValue;
    }

    public final int getScaledIntProperty( int defaultValue, int scaleFactor, String propertyName) {
        if (properties != null) {
            String valueString = properties.getProperty(propertyName);
            if (!TextUtils.isEmpty(valueString)) {
                // A value of "3" with scaleFactor 1000 gives 3000. A non-numeric value throws
                // NumberFormatException, and a product past the int range wraps without error.
                defaultValue = Integer.parseInt(valueString) * scaleFactor;
            }
        }
        return defaultValue;
    }

    /**
     * The value of the property, or null when it is not set.
     */
    public final String getStringProperty(String propertyName) {
        return getStringProperty(propertyName, null);
    }

    /**
     * A missing or empty value returns the default.
     */
    public final String getStringProperty(String propertyName, String defaultValue) {
        if (properties != null) {
            String valueString = properties.getProperty(propertyName);
            if (!TextUtils.isEmpty(valueString)) {
                return valueString;
            }
        }
        return defaultValue;
    }
}
