package com.minonia.android.network.wrapper.okhttp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One request on a client. rawCall is kept so that a running request can be cancelled.
 */
public class OkHttpCall {

    public final Call rawCall;

    public OkHttpCall(OkHttpClient client, Request request) {
        this.rawCall = client.newCall(request);
    }

    public Response execute() throws IOException {
        return rawCall.execute();
    }
}
