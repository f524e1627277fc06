package com.garnenex.api;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Body for a POST or PUT that sends no content.
 */
public final class EmptyRequestBody {
    private EmptyRequestBody() {
    }

    public static RequestBody empty() {
        return RequestBody.create(new byte[0], MediaType.parse("application/json; charset=utf-8"));
    }
}
