/*
 * Request settings: maxRetries bounds the extra attempts in send, and userAgent and headers become
 * request headers in OkHttpConnection.
 */
package com.minonia.nab.vox.sync.http;

import java.util.HashMap;

public class HttpParameters {
    /**
     * 0 means a single attempt with no retry.
     */
    public int maxRetries = 0;

    public final int defaultCode = -1;

    public HashMap headers = new HashMap();

    public int sendTimeout = -1;
    public int readTimeout = -1;

    public String userAgent = "";
}
