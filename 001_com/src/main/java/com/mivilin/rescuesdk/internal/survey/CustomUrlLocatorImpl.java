/*
 * Fetches a JSON document over HTTP with OkHttp and reports the survey link it contains. locate
 * queues an asynchronous GET built by buildRequest. On a successful response, Gson parses the body
 * into CustomSurveyUrlResponseModel and its URL is handed to the callback. Transport errors,
 * non-success status codes and parse errors all end in onFailure.
 */
package com.mivilin.rescuesdk.internal.survey;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.inject.Inject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CustomUrlLocatorImpl implements CustomUrlLocator {
    private final Gson gson;
    private final OkHttpClient httpClient;

    @Inject
    public CustomUrlLocatorImpl(OkHttpClient httpClient) {
        this.httpClient = httpClient;
        this.gson = new GsonBuilder().create();
    }

    private static Request buildRequest(String url) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.get();
        builder.addHeader("Accept", "application/json");
        return builder.build();
    }

    private CustomSurveyUrlResponseModel parseResponse(String response) {
        return gson.fromJson(response, CustomSurveyUrlResponseModel.class);
    }

    @Override
    public void locate(final LocatorCallback callback, String requestUrl) {
        httpClient.newCall(buildRequest(requestUrl)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CustomSurveyUrlResponseModel model;
                // A response outside the 2xx range is closed here so its connection is released
                // before failure is reported.
                if (response == null || !response.isSuccessful()) {
                    if (response != null) response.close();
                    callback.onFailure();
                    return;
                }
                try {
                    // Reading the body with string() consumes and closes it. A null body, or a
                    // body that parses to a null model, throws inside the try and is reported as
                    // failure.
                    model = parseResponse(response.body().string());
                    callback.onUrlLocated(model.getSurveyUrl());
                } catch (Exception e) {
                    callback.onFailure();
                }
            }
        });
    }
}
