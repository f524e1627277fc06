/*
 * Posts a request through the subclass's sendRequest and collects the reply into a shared receive
 * buffer. send runs sendRequest in a retry loop: it tags each attempt's URL with a message id when
 * configured, turns a zero-byte result into an error, and rethrows errors that must not be
 * retried. OkHttpConnection calls clearSyncEvent once a success status arrives and readResponse to
 * drain the reply stream into receiveBuffer. msgCounter is static, so message ids keep growing
 * across all instances.
 */
package com.minonia.nab.vox.sync.http;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.nab.vox.sync.engine.engineclient.BSyncInfos;
import com.minonia.nab.vox.sync.engine.engineclient.ISyncEvent;
import com.minonia.nab.vox.sync.tools.device.DeviceTools;

import java.io.IOException;
import java.io.InputStream;

public abstract class BAbstractHttpConnection
{
    /**
     * Bumped once per send call, not per attempt, so the retries of one message share this counter
     * and differ only in the attempt suffix.
     */
    public static int msgCounter = 0;
    public final DeviceTools deviceTools;
    /**
     * Running sum of the bytes read by readResponse over this object's lifetime; nothing here
     * resets it.
     */
    public int totalBytesRead;
    public final BSyncInfos syncInfos;
    public final Log log;
    public final HttpParameters parameters;
    public final Context context;
    public ISyncEvent syncEvent;
    /**
     * Destination for every response body; a reply longer than this buffer is cut to its length.
     */
    public final byte[] receiveBuffer;
    /**
     * Checked only at the top of each send attempt, so setting it stops further retries but not a
     * request that is already running.
     */
    public boolean cancelled;
    /**
     * When set, OkHttpConnection adds the x-vox-resume header to each request.
     */
    public boolean resumeFlag;

    public BAbstractHttpConnection(BSyncInfos syncInfos, ISyncEvent syncEvent, byte[] receiveBuffer, DeviceTools deviceTools)
    {
        this.syncInfos = syncInfos;
        this.syncEvent = syncEvent;
        this.receiveBuffer = receiveBuffer;
        totalBytesRead = 0;
        this.context = syncInfos.context;
        this.log = syncInfos.log;
        // After this line parameters is never null; a missing configuration gives the defaults,
        // including zero retries.
        parameters = (syncInfos.httpParameters != null) ? syncInfos.httpParameters : new HttpParameters();
        this.deviceTools = deviceTools;
    }

    /**
     * Fires event 2 on the listener at most once, because the listener is dropped afterwards and
     * later calls do nothing.
     */
    public final void clearSyncEvent()
    {
        if (syncEvent != null)
        {
            syncEvent.event(2, 0, null);
            syncEvent = null;
        }
    }

    /**
     * Reads up to contentLen bytes into buf from offset 0 and returns the count, and always closes
     * input; a failed close is logged, not thrown. Example: contentLen -1, real_size 0 and a
     * 4096-byte buf read until end of stream or until 4096 bytes.
     */
    public final int readResponse(InputStream input, byte[] buf, int contentLen, int real_size) throws IOException
    {
        int contentLenReceived = 0;
        int readTotal = 0;

        try
        {
            if (input == null)
            {
                log.d(LOG_TAG, "SYNC - uncompressResponse: no input stream.");
            }
            else
            {
                log.d(LOG_TAG, "SYNC - uncompressResponse: response not in GZIP - " + "empty");
            }

            // An unknown length (-1) falls back to the caller's real_size when that is positive.
            if (contentLen == -1 && real_size > 0)
            {
                contentLen = real_size;
            }
            contentLenReceived = contentLen;

            int readOnce = 0;

            log.d(LOG_TAG, "HTTP SYNC - readResponse len " + contentLen);

            // Caps the length at the buffer size so reads never run past its end; for example,
            // contentLen 10000 with a 4096-byte buffer reads at most 4096 bytes and leaves the
            // rest unread.
            if (contentLen > buf.length)
            {
                log.w(LOG_TAG, "HTTP SYNC - BHttpConnection.send(): size received greater than max expected (" + contentLen + ", " + buf.length + ")");
                contentLen = buf.length;
            }
            else if (contentLen == -1)
            {
                contentLen = buf.length;
            }

            contentLenReceived = contentLen;

            // Stops when the target is reached or the stream reports end (-1); a short stream
            // returns fewer bytes than contentLen.
            while (readTotal < contentLen && readOnce != -1)
            {
                readOnce = input.read(buf, readTotal, contentLen - readTotal);
                log.d(LOG_TAG, "HTTP SYNC - readResponse input.read " + readOnce);

                if (readOnce > 0)
                {
                    readTotal += readOnce;
                }

            }

            totalBytesRead += readTotal;
        }
        finally
        {
            log.d(LOG_TAG, "HTTP SYNC - BHttpConnection.send(): size received = " + contentLenReceived + ", bytesRead = " + readTotal);

            try
            {
                if (input != null)
                {
                    input.close();
                }
            }
            catch (IOException ioe)
            {
                log.e(LOG_TAG, "HTTP SYNC - IOException on inputStream.close().", ioe);
            }
        }
        return readTotal;
    }

    public abstract int sendRequest(String url, byte[] data) throws BHttpException, IOException;

    /**
     * Tries sendRequest up to parameters.maxRetries + 1 times; with maxRetries 2, the third
     * failure is rethrown. Returns the last received count, or 0 when cancelled before any attempt
     * succeeded.
     */
    public final int send(String url, byte[] data) throws BHttpException, IOException
    {
        String message = "HTTP SYNC - SEND , Url : " + url;
        if (data != null)
        {
            message = message + " data size = " + data.length;
        }
        if (parameters != null)
        {
            message += "";
        }
        log.d(LOG_TAG, message);
        msgCounter ++;

        int received = 0;
        int redo = -1;

        boolean done = false;

        while (!done && !cancelled)
        {
            // redo starts at -1 so that the first attempt is numbered 0.
            redo = redo + 1;

            String connectionUrl = url;

            boolean addMessageIdToUrl = syncInfos.appSyncConfig.messageIdInUrl;

            // Example: msgCounter 5 on the second attempt appends msgId=5-1, joined with & when
            // the URL already has a query.
            if (addMessageIdToUrl)
            {
                int separatorIndex = connectionUrl.indexOf('?');

                if (separatorIndex == -1)
                {
                    connectionUrl = connectionUrl + "?msgId=" + msgCounter + "-" + redo;
                }
                else
                {
                    connectionUrl = connectionUrl + "&msgId=" + msgCounter + "-" + redo;
                }
            }

            try
            {
                received = sendRequest(connectionUrl, data);


                // A reply with no bytes counts as error 27, which the handler below treats as
                // retryable.
                if (received == 0)
                {
                    log.w(LOG_TAG, "SYNC - received 0 bytes. Communication error.");

                    BHttpException httpException = new BHttpException(27, "Empty server response.");

                    throw httpException;
                }
                done = true;
            }
            catch (BHttpException httpException)
            {
                // these errors are never retried
                if (httpException.errorCode == 25 ||
                        httpException.errorCode == 26)
                {
                    throw httpException;
                }
                else
                {
                    int redoIndex = redo + 1;
                     log.w(LOG_TAG, "SYNC - redo = " + redoIndex);

                    // Error 23, which OkHttpConnection uses for I/O failures, is never retried;
                    // other codes are retried while attempts remain.
                    if (redoIndex <= parameters.maxRetries && httpException.errorCode != 23)
                    {
                        try
                        {
                            // no delay between retries
                            Thread.sleep(0);
                        }
                        catch (Exception sleepException)
                        {
                            log.e(LOG_TAG, "", sleepException);
                        }
                    }
                    else
                    {
                        throw httpException;
                    }
                }
            }
            catch (IOException e)
            {
                throw e;
            }

        }
        return received;
    }

    protected static final String LOG_TAG = "NabCoreServices";
}
