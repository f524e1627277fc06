/*
 * Holds one process-wide ConfigDownloadThread, which is created and started on the first
 * getInstance call; later calls return that same instance and ignore their context and client.
 */
package com.avast.android.shepherd2.internal;

import android.content.Context;

import okhttp3.OkHttpClient;

public class ConfigDownloader {
    public static ConfigDownloader instance;

    public final ConfigDownloadThread downloader;

    public ConfigDownloader(final Context context, OkHttpClient client) {
        downloader = new ConfigDownloadThread(context, client);
        downloader.start();
    }

    /**
     * Being synchronized keeps two concurrent first calls from each starting a thread.
     */
    public static synchronized ConfigDownloader getInstance(Context context, OkHttpClient client) {
        if (instance == null) {
            instance = new ConfigDownloader(context, client);
        }
        return instance;
    }

    public interface ConfigDownloadListener {

    }
}
