/*
 * Builds the Retrofit call that starts an app session, letting a Wrapper pick the endpoint that
 * fits the concrete request type.
 */
package com.mivilin.rescuesdk.internal.session.init.appsession;

import com.mivilin.rescuesdk.internal.session.RetrofitAdapter;
import com.mivilin.rescuesdk.internal.session.init.CallFactory;
import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;
import com.mivilin.rescuesdk.internal.session.init.SessionRequest;

import retrofit2.Call;

/**
 * Creates a call for an app API call.
 */
public class AppCallFactory implements CallFactory {

    @Override
    public Call<SessionDescriptor> createCall(RetrofitAdapter retrofitAdapter, SessionRequest request) {
        final AppSessionService service = retrofitAdapter.create(AppSessionService.class);
        // Nothing is cached; each invocation creates its own service and Wrapper.
        return new Wrapper(service).createCall(request);
    }

}
