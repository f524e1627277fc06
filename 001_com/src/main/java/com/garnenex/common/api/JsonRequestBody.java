/*
 * Serializes any object to JSON with a Jackson mapper as an OkHttp request body, optionally under
 * a single wrapper key. ApiClient compresses only bodies of this type.
 */
package com.garnenex.common.api;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Collection;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class JsonRequestBody extends RequestBody {
    private final static MediaType jsonMediaType = MediaType.get("application/json");

    private final Object value;
    /**
     * Subclasses may replace this mapper; it is read only when writeTo runs.
     */
    protected ObjectMapper objectMapper = CustomObjectMapper.getDefault();

    public JsonRequestBody(Object value) {
        this.value = value;
    }

    /**
     * A collection is wrapped as a WrappedList, anything else as a Wrapped map holding data under
     * wrapperTag.
     */
    public JsonRequestBody(Object data, String wrapperTag) {
        if (data instanceof Collection) {
            //noinspection unchecked
            this.value = new WrappedList<>((Collection) data, wrapperTag);
        } else {
            this.value = new Wrapped<>(data, wrapperTag);
        }
    }

    @Override
    public MediaType contentType() {
        return jsonMediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        objectMapper.writeValue(sink.outputStream(), value);
    }
}
