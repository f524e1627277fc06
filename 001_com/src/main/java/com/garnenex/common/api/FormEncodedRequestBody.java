/*
 * Turns a string map into an OkHttp form-encoded request body, adding one field per entry in the
 * map's own iteration order.
 */
package com.garnenex.common.api;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class FormEncodedRequestBody {

    private FormEncodedRequestBody() {
        // no subtypes
    }

    public static RequestBody fromStringMap(Map<String, String> map) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }
}
