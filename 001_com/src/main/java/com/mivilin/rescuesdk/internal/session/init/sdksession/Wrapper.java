/*
 * Creates a new visitor for each call so no pending call carries over between requests. It then
 * runs the request through the visitor and returns the call that was built.
 */
package com.mivilin.rescuesdk.internal.session.init.sdksession;

import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;
import com.mivilin.rescuesdk.internal.session.init.SessionRequest;

import retrofit2.Call;

public class Wrapper {

    private SdkSessionService service;

    public Wrapper(SdkSessionService service) {
        this.service = service;
    }


    public Call<SessionDescriptor> initSession(String appId, String apiKey, SessionRequest sessionRequest) {
        SdkSessionInitializerVisitor visitor = new SdkSessionInitializerVisitor(service, appId, apiKey);
        sessionRequest.accept(visitor);
        return visitor.getCall();
    }
}
