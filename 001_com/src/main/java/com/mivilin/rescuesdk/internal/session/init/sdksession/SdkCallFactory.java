/*
 * Builds the Retrofit call that starts a session from the injected app id, the API key and a
 * session request. Wrapper picks the service call that matches the request's concrete type.
 */
package com.mivilin.rescuesdk.internal.session.init.sdksession;

import com.google.inject.name.Named;
import com.mivilin.rescuesdk.internal.session.RetrofitAdapter;
import com.mivilin.rescuesdk.internal.session.init.CallFactory;
import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;
import com.mivilin.rescuesdk.internal.session.init.SessionRequest;

import javax.inject.Inject;

import retrofit2.Call;

public class SdkCallFactory implements CallFactory {
    private final String appId;
    private final String apiKey;

    @Inject
    public SdkCallFactory(@Named("appId") String appId, @Named("apiKey") String apiKey) {
        this.appId = appId;
        this.apiKey = apiKey;
    }

    @Override
    public Call<SessionDescriptor> createCall(RetrofitAdapter retrofit, SessionRequest sessionRequest) {
        // The service is obtained from the adapter on every call, not kept in a field.
        SdkSessionService service = retrofit.create(SdkSessionService.class);
        return new Wrapper(service).initSession(appId, apiKey, sessionRequest);
    }
}
