/*
 * Sends one request with OkHttp for the retry loop in the base class. sendRequest posts data as a
 * WBXML body with a set of x-vox headers, plus the user agent and extra headers from parameters.
 * It runs the request through a client obtained from networkManager, and on a 2xx status drains
 * the body into receiveBuffer through readResponse. Other statuses and failures become
 * BHttpException codes, which send uses to decide whether to retry.
 */
package com.minonia.nab.vox.sync.http.okHttp;

import com.minonia.android.network.NetworkManager;
import com.minonia.android.network.wrapper.okhttp.OkHttpCall;
import com.minonia.nab.vox.sync.engine.engineclient.BSyncInfos;
import com.minonia.nab.vox.sync.engine.engineclient.ISyncEvent;
import com.minonia.nab.vox.sync.http.BAbstractHttpConnection;
import com.minonia.nab.vox.sync.http.BHttpException;
import com.minonia.nab.vox.sync.tools.device.DeviceTools;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpConnection extends BAbstractHttpConnection {

    /**
     * Must be assigned before sendRequest, because the constructor leaves it null; a null here
     * surfaces as error 16 through the generic catch.
     */
    public NetworkManager networkManager;

    /**
     * Holds the call only while a request is executing; the finally block resets it to null.
     */
    public OkHttpCall okHttpCall;

    public OkHttpConnection(BSyncInfos syncInfos, ISyncEvent syncEvent, byte[] receiveBuffer, DeviceTools deviceTools) {
        super(syncInfos, syncEvent, receiveBuffer, deviceTools);
    }

    /* (non-Javadoc)
     * @see com.minonia.nab.vox.sync.http.BAbstractHttpConnection#sendRequest(java.lang.String, byte[])
     */
    @Override
    public final int sendRequest(String url, byte[] data) throws BHttpException
    {
        // Headers are collected in a map first, so a later put with the same key replaces an
        // earlier one; for example, a "user-agent" entry in parameters.headers overrides the user
        // agent set below. Each key is then added to the request once.
        HashMap<String, String> headerFields = new HashMap<>();
        BHttpException bhe;

        int totalBytesReceived = 0;
        int bytesRead1 = 0;
        // Create the OkHttp request
        Request.Builder builder = new Request.Builder();
        builder.url(url);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/vnd.syncml+wbxml"), data);
        builder.post(requestBody);

        // data must be non-null: its length is read before the try block, so a null fails outside
        // the error mapping below.
        int dataSize = data.length;

        headerFields.put("x-vox-key", deviceTools.buildVoxKey(context, log));

        if (this.resumeFlag)
        {
            String Resumefield = "TRUE";
            headerFields.put("x-vox-resume", Resumefield);
        }

        if ( syncInfos.secure )
        {
            headerFields.put( "x-vox-first-use", "true" );
        }
        headerFields.put("x-vox-transport", syncInfos.userId);

        String deviceUUID = syncInfos.deviceUuid;
        if (deviceUUID != null && deviceUUID.length() > 0) {
            headerFields.put("appId", deviceUUID);
        }

        String contentLen = Integer.toString(dataSize);
        headerFields.put("x-vox-content-length", contentLen);

        if (parameters != null)
        {
            String userAgent = parameters.userAgent;
            // The default empty string is not null, so this header is sent even when no agent was
            // configured.
            if (userAgent != null)
            {
                log.d(LOG_TAG, "SYNC - setHTTPHeaderFields: User-Agent: " + userAgent);
                headerFields.put("user-agent", userAgent);
            }

            // additional header fields; those set to null are skipped
            HashMap headers = parameters.headers;
            if (headers != null && headers.size() > 0)
            {
                for (Object item : headers.entrySet())
                {
                    Map.Entry header = (Map.Entry) item;
                    String key = (String) header.getKey();
                    String value = (String) header.getValue();
                    if (value != null)
                    {
                        headerFields.put(key, value);
                        continue;
                    }
                    log.d(LOG_TAG, "SYNC - setHTTPHeaderFields: HTTP Header Field cancelled as key " + key + " is set to null");
                }
            }
        }

        // HashMap iteration order is unspecified, so the headers reach the request in no fixed
        // order.
        for (Map.Entry<String, String> entry : headerFields.entrySet())
        {
            log.d(LOG_TAG, "SYNC - addHTTPHeaderField: HTTP Header Field: " + entry.getKey());
            builder.addHeader(entry.getKey(), entry.getValue());
        }

        Request request = builder.build();
        try {
            OkHttpClient client = networkManager.getClient(
                    syncInfos.appSyncConfig.clientConfig);
            okHttpCall = new OkHttpCall(client, request);
            Response response = okHttpCall.execute();
            int contentSize;
            try {
                // response.header returns null when the header is absent, and parseInt(null)
                // throws NumberFormatException, so a missing or non-numeric value becomes 0.
                contentSize = Integer.parseInt(response.header("contentSize"));
            } catch (NumberFormatException e) {
                contentSize = 0;
            }
            ResponseBody responseBody = response.body();
            int code = response.code();
            if (code >= 200 && code < 300) {
                // The listener is notified only once a success status is known, before the body is
                // read.
                clearSyncEvent();
                InputStream responseStream = responseBody.byteStream();
                // contentLength() is -1 when the server gives no length; readResponse then falls
                // back to contentSize when that is positive, and to the whole buffer otherwise.
                bytesRead1 = (int) responseBody.contentLength();
                totalBytesReceived = readResponse(responseStream, receiveBuffer, bytesRead1, contentSize);

                log.d(LOG_TAG, "OK HTTP SYNC - RECEIVE - retcode : " + code + " size :" + totalBytesReceived);
            } else {
                String s;
                if (responseBody == null) {
                    s = null;
                } else {
                    // Reading the body as text consumes it; the text goes into the messages for
                    // 5xx and other statuses.
                    s = responseBody.string();
                }
            /* Error handling for response code */
                if (code == 401) {
                    bhe = new BHttpException("Bad credentials (401)");

                    bhe.errorCode = 25;
                    bhe.detailCode = code;

                    throw bhe;
                } else if (code == 403) {
                    bhe = new BHttpException(26,
                            code,
                            "Forbidden (403)");
                    throw bhe;
                } else if (code == 412) {
                    bhe = new BHttpException(29,
                            "PRECONDITION_FAILED (412)");
                    throw bhe;
                } else if(code == 500 ||
                        code == 502 ||
                        code == 503  ||
                        code == 504) {
                    bhe = new BHttpException(27,
                            code,
                            "Forbidden (500, 502, 503, 504), content=" + s);
                    throw bhe;
                } else {
                    bhe = new BHttpException(16,
                            code,
                            "Commnunication error: " + code + ", content=" + s);
                    throw bhe;
                }
            }
        } catch (BHttpException httpException) {
            throw httpException;
        } catch (IOException exception) {
            log.e(LOG_TAG, "OK HTTP SYNC - IOException", exception);

            // Code 23 makes send stop retrying at once.
            BHttpException httpException = new BHttpException(23,
                    exception.toString());
            throw httpException;
        } catch (Exception e) {
            log.e(LOG_TAG, "OK HTTP SYNC - UnknownException.", e);

            // Any other failure, including runtime errors, becomes code 16, which send may retry.
            BHttpException httpException = new BHttpException(16,
                    e.toString());
            throw httpException;
        } finally {
            log.d(LOG_TAG, "OK HTTP SYNC - BHttpConnection.send(): bytesRead = " + totalBytesReceived);
            okHttpCall = null;
        }
        return totalBytesReceived;
    }

}
