/*
 * Double-dispatch target that turns a session request into the matching service call: the
 * request's accept method calls one visit method, which stores the call, and getCall then returns
 * it. An instance holds one result, so it is meant for a single request.
 */
package com.mivilin.rescuesdk.internal.session.init.appsession;

import com.mivilin.rescuesdk.internal.session.init.ChannelIdSessionRequest;
import com.mivilin.rescuesdk.internal.session.init.ChannelNameAndCompanyIdSessionRequest;
import com.mivilin.rescuesdk.internal.session.init.PrivateCodeSessionRequest;
import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;
import com.mivilin.rescuesdk.internal.session.init.SessionRequest;

import retrofit2.Call;

/**
 * Creates the call for invoking the right app API call.
 */
public class AppSessionInitializerVisitor implements SessionRequest.Visitor {

    private final AppSessionService service;
    /**
     * Stays null until a visit method runs; a later visit overwrites it.
     */
    private Call<SessionDescriptor> call;

    public AppSessionInitializerVisitor(AppSessionService service) {
        this.service = service;
    }

    @Override
    public void visitPrivateCode(PrivateCodeSessionRequest request) {
        // Overload resolution on the parameter's static type picks the private-session endpoint.
        call = service.initSession(request);
    }

    @Override
    public void visitChannelNameAndCompanyId(ChannelNameAndCompanyIdSessionRequest request) {
        call = service.initSession(request);
    }

    @Override
    public void visitChannelId(ChannelIdSessionRequest request) {
        call = service.initSession(request);
    }

    /**
     * @return returns the request call after the visitor was invoked.
     */
    public Call<SessionDescriptor> getCall() {
        return call;
    }

}
