/*
 * Fetches an HTTP resource into memory on a separate worker thread, so the waiting caller can stop
 * it. download starts an HttpWorker, waits up to ten minutes for it, then interrupts it and takes
 * whatever Result it stored, or null. The worker sends a GET and copies the body in 1024-byte
 * chunks, checking its interrupt flag between chunks. Calls to download run one at a time because
 * the method is synchronized.
 */
package com.avast.android.sdk.antivirus.internal.util;

import com.avast.android.logging.Alf;
import com.avast.android.sdk.antivirus.partner.internal.IoUtils2;
import com.avast.android.sdk.antivirus.partner.internal.Loggers;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.inject.Inject;

/**
 * Cancelable HTTP downloader implementation. Allows to get content of any HTTP server, but the download operation can be canceled by another thread.
 */
public class CancelableHttpDownloader {

    /**
     * Outcome of a finished request; the body is kept whether the server answered with success or
     * with an error code.
     */
    public static class Result {
        public int responseCode;
        public byte[] content;

        public Result(int responseCode, String responseMessage, byte[] content) {
            this.responseCode = responseCode;
            this.content = content;
        }
    }

    public static class HttpWorker extends Thread {
        public final String url;
        public final long ifModifiedSince;
        public Result result;

        public HttpWorker(String url, long ifModifiedSince) {
            this.url = url;
            this.ifModifiedSince = ifModifiedSince;
            setName("HttpWorker");
        }

        public Result download() throws IOException {
            BufferedInputStream is = null;
            ByteArrayOutputStream baos = null;
            HttpURLConnection urlConnection = null;

            // 600000 ms, ten minutes, used for both the connect and the read timeout, the same
            // limit the caller waits in join.
            int downloadTimeout = 10 * 60 * 1000;

            try {
                final URL url = new URL(this.url);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setConnectTimeout(downloadTimeout);
                urlConnection.setReadTimeout(downloadTimeout);

                urlConnection.setRequestMethod("GET");

                // Zero or negative sends no conditional header; a positive millisecond timestamp
                // lets the server answer 304 with no body.
                if (ifModifiedSince > 0) {
                    urlConnection.setIfModifiedSince(ifModifiedSince);
                }

                final int responseCode = urlConnection.getResponseCode();
                final String responseMessage = urlConnection.getResponseMessage();

                // Codes of 400 and up carry their body in the error stream, so a 404 page is still
                // returned as content.
                if (responseCode >= HttpURLConnection.HTTP_BAD_REQUEST) {
                    is = new BufferedInputStream(urlConnection.getErrorStream());
                } else {
                    is = new BufferedInputStream(urlConnection.getInputStream());
                }

                baos = new ByteArrayOutputStream(1024);
                final byte[] buffer = new byte[1024];
                int read;
                // The interrupt flag is checked before every read, so cancellation takes effect
                // between chunks; a read that is already blocked waits for data or for the read
                // timeout.
                while (!isInterrupted() && (read = is.read(buffer)) >= 0) {
                    baos.write(buffer, 0, read);
                }

                // A cancelled transfer returns null rather than a partial body.
                if (isInterrupted()) {
                    Alf logger = Loggers.updates;
                    String message = logger.formatMessage("HttpWorker: download interrupted");
                    Alf.coreLogger.warn(logger.getTag(), message);
                    return null;
                }

                final byte[] payload = baos.toByteArray();
                Loggers.updates.debug("HttpWorker: got response: " + responseCode + " : " + responseMessage);
                return new Result(responseCode, responseMessage, payload);
            } finally {
                IoUtils2.closeQuietly(is, baos);
            }
        }

        @Override
        public void run() {
            super.run();
            try {
                // An IOException leaves result null, which download then reports as a failure.
                result = download();
            } catch (IOException e) {
                Alf logger = Loggers.updates;
                String message = logger.formatMessage("HttpWorker failed to download the content. " + e.getMessage());
                Alf.coreLogger.warnException(logger.getTag(), message, e);
                result = null;
            }
        }
    }

    /**
     * Current worker, volatile so that other threads see the latest reference; it is null between
     * calls.
     */
    public volatile HttpWorker worker;

    @Inject
    public CancelableHttpDownloader() {
    }

    public synchronized Result download(String url, long ifModifiedSince) {
        Result result = null;

        // cancel previous worker if any
        if (worker != null) {
            worker.interrupt();
        }

        worker = new HttpWorker(url, ifModifiedSince);

        try {
            worker.start();
            // If the join times out, the finally block still interrupts the worker and reads
            // result, which stays null unless the worker stored one in time.
            worker.join(10 * 60 * 1000);    // wait for up to 10 minutes
        } catch (InterruptedException e) {
            Loggers.updates.debug("CancelableHttpDownloader: download interrupted during download, " + e.getMessage());
        } finally {
            worker.interrupt();
            result = worker.result;
        }

        if (result == null) {
            Alf logger = Loggers.updates;
            String message = logger.formatMessage("CancelableHttpDownloader: download failed");
            Alf.coreLogger.warn(logger.getTag(), message);
        }

        // Cleared so a later call finds no worker to cancel.
        worker = null;

        return result;
    }
}
