/*
 * Retrofit converter factory for the session webservice. Every request body it builds treats the
 * value as a SessionRequest, whatever the declared type. Gson writes the request into a JSON tree,
 * and each injected RequestContentEnricher then edits that tree in place through one shared
 * RequestContent. The final tree is sent as a JSON body, and response bodies go to a standard Gson
 * converter.
 */
package com.mivilin.rescuesdk.internal.session.init;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.inject.Inject;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * This is a Retrofit body converter, that converts {@link SessionRequest} objects to JSON, using
 * the Retrofit specific {@link Converter} interface.
 */
public class SessionRequestConverterFactory extends Converter.Factory {
    private static final MediaType MEDIA_TYPE =
            MediaType.parse("application/json; charset=UTF-8");

    private final Gson gson;
    /**
     * Injected as a set, so enrichers run in the set's iteration order, not in an order this class
     * defines.
     */
    private final Set<RequestContentEnricher> enrichers;

    @Inject
    public SessionRequestConverterFactory(Set<RequestContentEnricher> enrichers, Gson gson) {
        this.enrichers = enrichers;
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
            Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new Converter<SessionRequest, RequestBody>() {
            @Override
            public RequestBody convert(SessionRequest sessionRequest) throws IOException {
                JsonElement jsonElement;
                if (sessionRequest == null) {
                    jsonElement = JsonNull.INSTANCE;
                } else {
                    JsonTreeWriter writer = new JsonTreeWriter();
                    // Serializing by the runtime class writes the subclass fields, such as the
                    // channel or code, along with the base fields.
                    gson.toJson(sessionRequest, sessionRequest.getClass(), writer);
                    jsonElement = writer.get();
                }
                JsonObject json = jsonElement.getAsJsonObject();
                RequestContent requestContent = new RequestContent(json);
                // Return values are ignored, so each enricher must change the shared JSON object
                // directly.
                for (RequestContentEnricher enricher : enrichers) {
                    enricher.enrich(requestContent);
                }

                String jsonString = requestContent.toJsonString();
                return RequestBody.create(MEDIA_TYPE, jsonString.getBytes());
            }
        };
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
            Annotation[] annotations,
            Retrofit retrofit) {
        // Built on each call with a default Gson instance rather than the injected one.
        return GsonConverterFactory.create().responseBodyConverter(type, annotations, retrofit);
    }
}
