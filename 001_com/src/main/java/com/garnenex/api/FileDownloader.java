package com.garnenex.api;

import com.garnenex.common.util.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a URL into a file in the background and reports to the callback.
 */
public final class FileDownloader {
    private static final OkHttpClient client = new OkHttpClient();

    private FileDownloader() {
    }

    public static void downloadFile(final String url, final File target, final Callback<Void> callback) {
        final Call call = client.newCall(new Request.Builder().url(url).build());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.fail(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        callback.fail(new IOException("Download failed with code " + response.code()));
                        return;
                    }
                    try (InputStream in = response.body().byteStream();
                         OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                    callback.complete(null);
                } catch (IOException e) {
                    callback.fail(e);
                } finally {
                    response.close();
                }
            }
        });
    }
}
