/*
 * Sends a byte array as an HTTPS POST with the caller's headers and collects the reply into a
 * DownloadResult. The status code goes into index, the status message into message, and the body
 * into data; the body comes from the input stream on 200 and from the error stream otherwise. An
 * IOException is logged and stored in the result instead of thrown, and the connection is
 * disconnected in every case.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public  class Uploader2 {



    public EncodedEntry host;

    public final DownloadResult upload(byte[] data, URL urlUrl, HashMap headers) {
        HttpsURLConnection urlConnection = null;
        DownloadResult result = new DownloadResult();

        try {
            // A Content-Encoding header of exactly gzip makes the body compressed before sending;
            // any other value sends it unchanged.
            boolean dataCompressionEnabled = "gzip".equals(headers.get("Content-Encoding"));
            Log2.logTrace("Compression enabled: %b, connecting to url: %s", dataCompressionEnabled, urlUrl.toString());

            if(dataCompressionEnabled) {
                data = BinaryUtils.gzip(data);
            }

            final ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
            // The URL must be https: other connection types fail this cast with a
            // ClassCastException, which is not caught below.
            urlConnection = (HttpsURLConnection) urlUrl.openConnection();

            // 30 seconds each for connecting and for reading.
            urlConnection.setConnectTimeout(30000);
            urlConnection.setReadTimeout(30000);

            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod("POST");

            // headers is a raw map, so every key and value must be a String, or the loop throws
            // ClassCastException.
            for (Map.Entry<String, String> e : (Set<Map.Entry<String, String>>) headers.entrySet()) {
                urlConnection.addRequestProperty(e.getKey(), e.getValue());
            }

            OutputStream outputStream = urlConnection.getOutputStream();
            OutputStream outputWriter = new BufferedOutputStream(outputStream);

            byte[] inBuffer = new byte[65536];
            int readBytes;

            // The body is copied in 64 KiB chunks until the input stream reports the end of data.
            while ((readBytes = inputStream.read(inBuffer)) >= 0) {
                outputWriter.write(inBuffer, 0, readBytes);


            }

            outputWriter.flush();
            inputStream.close();

            outputWriter.flush();
            outputWriter.close();

            int responseCode = urlConnection.getResponseCode();
            result.index = responseCode;

            String responseMessage = urlConnection.getResponseMessage();
            result.message = responseMessage;

            Log2.logTrace("Uploaded (byte): %d, response code=%d, message=%s, isDataUploaded: true", data.length, responseCode, responseMessage);

            // getErrorStream can return null, for example when the server sent no body, so the
            // read loop below checks for null.
            InputStream inputStream2 = responseCode == 200 ? urlConnection.getInputStream() : urlConnection.getErrorStream();

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            inBuffer = new byte[65536];

            while (inputStream2 != null && (readBytes = inputStream2.read(inBuffer)) >= 0) {
                byteArrayOutputStream.write(inBuffer, 0, readBytes);
            }

            byteArrayOutputStream.flush();
            byteArrayOutputStream.close();

            result.data = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            Log2.logFailure(e, "Exception caught");
            result.exception = e;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return result;
    }



}
