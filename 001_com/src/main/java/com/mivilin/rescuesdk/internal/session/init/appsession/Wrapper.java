package com.mivilin.rescuesdk.internal.session.init.appsession;

import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;
import com.mivilin.rescuesdk.internal.session.init.SessionRequest;

import retrofit2.Call;

/**
 * Wrapper instance to call the right Retrofit api service call for a session request.
 */
public class Wrapper {

    private AppSessionService service;

    public Wrapper(AppSessionService service) {
        this.service = service;
    }

    /**
     * A fresh visitor is built per call so no call state is shared between requests. The result is
     * null if the request's accept does not visit.
     */
    public Call<SessionDescriptor> createCall(SessionRequest sessionRequest) {
        final AppSessionInitializerVisitor initializer = new AppSessionInitializerVisitor(service);
        sessionRequest.accept(initializer);
        return initializer.getCall();
    }
}
