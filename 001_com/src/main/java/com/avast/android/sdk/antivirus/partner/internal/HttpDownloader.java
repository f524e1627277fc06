/*
 * Fetches a URL with an HTTP GET on a separate thread while the caller waits. download is
 * synchronized, so one call runs at a time: it starts a DownloadWorker, joins it for at most ten
 * minutes, interrupts it and returns the result the worker stored, or null. The worker reads the
 * whole response body into memory and packages it with the status code; for status 400 and above
 * it reads the error stream.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.inject.Inject;

public class HttpDownloader {

    public volatile DownloadWorker worker;

    @Inject
    public HttpDownloader() {
    }

    public static class DownloadResult {
        public int statusCode;
        public byte[] content;
    }

    /**
     * Downloads the given url on a worker thread - the calling thread gets blocked until the download is done or ten minutes have passed
     *
     * @param lastModified timestamp for "If-Modified-Since" header, if &lt;= 0, the header won't be used
     * @return response object or null if download failed
     */
    public final synchronized DownloadResult download(long lastModified, String url) {
        // Any worker still referenced is interrupted before a new one replaces it.
        if (worker != null) {
            worker.interrupt();
        }
        worker = new DownloadWorker(url, lastModified);
        try {
            worker.start();
            worker.join(600000L);
        } catch (InterruptedException e) {
            SdkLog.logger.logError(e, "CancelableHttpDownloader: download interrupted during download.");
        } finally {
            // A worker still running after the join is asked to stop at its next chunk check;
            // result is read without waiting further, so an unfinished download yields null unless
            // it completes in between.
            worker.interrupt();
        }

        DownloadResult result = worker.result;
        if (result == null)
            SdkLog.logger.logDebug("CancelableHttpDownloader: download failed");
        worker = null;
        return result;
    }

    public static class DownloadWorker extends Thread {

        public final String url;
        public final long ifModifiedSince;
        public DownloadResult result;

        public DownloadWorker(String url, long ifModifiedSince) {
            this.url = url;
            this.ifModifiedSince = ifModifiedSince;
            setName("HttpWorker");
        }

        @Override
        public final void run() {
            super.run();
            try {
                result = fetch();
            } catch (IOException e) {
                SdkLog.logger.logWarning("HttpWorker failed to download the content from %s", url);
                result = null;
            }
        }

        /**
         * Both timeouts are ten minutes, and an ifModifiedSince of zero or less sends no
         * If-Modified-Since header. The status code is returned with the body, so callers can
         * tell, for example, a 304 reply from a 200.
         */
        public final DownloadResult fetch() throws IOException {
            URL url_ = new URL(url);
            HttpURLConnection huc = (HttpURLConnection) url_.openConnection();
            huc.setConnectTimeout(10 * 60 * 1000);
            huc.setReadTimeout(10 * 60 * 1000);
            huc.setRequestMethod("GET");
            if (ifModifiedSince > 0) {
                huc.setIfModifiedSince(ifModifiedSince);
            }
            int responseCode = huc.getResponseCode();
            String responseMessage = huc.getResponseMessage();
            BufferedInputStream contentStream = null;
            ByteArrayOutputStream hash = null;
            try {
                if (responseCode >= 400) {
                    contentStream = new BufferedInputStream(huc.getErrorStream());
                } else {
                    contentStream = new BufferedInputStream(huc.getInputStream());
                }
                hash = new ByteArrayOutputStream(1024);
                byte[] buf = new byte[1024];
                int count;
                // Reads in 1 KiB chunks and checks the interrupt flag only between reads, so a
                // blocked read must first finish or hit the read timeout.
                while (!isInterrupted() && (count = contentStream.read(buf)) >= 0) {
                    hash.write(buf, 0, count);
                }

                if (isInterrupted()) {
                    SdkLog.logger.logDebug("HttpWorker: download interrupted");
                    return null;
                }

                byte[] resultData = hash.toByteArray();
                SdkLog.logger.logDebug("HttpWorker: got response: %d : %s", responseCode, responseMessage);
                DownloadResult result = new DownloadResult();
                result.statusCode = responseCode;
                result.content = resultData;
                return result;
            } finally {
                IoUtils2.closeQuietly(contentStream, hash);
            }
        }
    }
}
