/*
 * Opens a JSON config from the app's assets or from a file and parses it with the shared Gson into
 * the requested type. Context gives asset access, and the flag in AppConfigUtils decides whether a
 * successful open is logged. Every failure, from opening through parsing, is caught and logged,
 * and the caller gets null.
 */
package com.minonia.android.appconfigs;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.appconfigs.utils.AppConfigUtils;
import com.minonia.android.appconfigs.utils.GsonUtils;
import com.minonia.android.util.IOUtils;
import com.minonia.android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import javax.inject.Inject;

public class AppConfigUpdater {
    public final Context context;
    public final Log log;
    public final GsonUtils gsonUtils;
    public final AppConfigUtils appConfigUtils;

    @Inject
    public AppConfigUpdater(Context context, Log logger, GsonUtils gsonUtils, AppConfigUtils appConfigUtils) {
        this.context = context;
        log = logger;
        this.gsonUtils = gsonUtils;
        this.appConfigUtils = appConfigUtils;
    }

    /** Gives the file that keeps the selected environment. */
    public AppConfigUtils getConfigFileProvider() {
        return appConfigUtils;
    }

    // Reads from the assets when an asset name is given, otherwise from the given file.
    @Nullable
    public final <T> T readConfigs(@Nullable String assetFileName, @Nullable final File file, Class<T> type) {
        // Starts as null so the finally block has something to close even when opening throws.
        InputStream inputStream = null;
        T config = null;
        try {
            // An asset name wins when both sources are given; with neither, new
            // FileInputStream(null) throws a NullPointerException, which is caught, so the result
            // is null.
            if (assetFileName != null) {
                inputStream = context.getAssets().open(assetFileName);
            } else {
                inputStream = new FileInputStream(file);
            }
            // No charset is passed, so the platform default charset is used to decode the bytes.
            final Reader reader = new InputStreamReader(inputStream);
            // This Success entry is written once the stream is open, before parsing, so it can
            // appear even when parsing then fails.
            if (appConfigUtils.developerOptionsEnabled) {
                ((LogImpl) log).debug("AppConfigUpdater", "loadAppConfigFile(%s): Success",
                        new Object[] {assetFileName != null ? assetFileName : file});
            }
            // Gson returns null for empty input and throws on malformed JSON; the exception is
            // caught below and config stays null.
            config = gsonUtils.gson.fromJson(reader, type);
        } catch (Exception e) {
            ((LogImpl) log).error("AppConfigUpdater", "LoadAppConfigFileException", new Object[0]);
        } finally {
            // Runs on success and failure alike, so the stream is released either way.
            IOUtils.closeQuietly(inputStream);
        }
        return config;
    }
}
