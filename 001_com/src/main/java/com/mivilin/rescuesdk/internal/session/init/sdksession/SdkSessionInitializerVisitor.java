/*
 * Turns a session request into a pending init-session call using the visitor pattern. The
 * request's accept method is given this visitor, and each visit method passes the request, typed
 * as its concrete class, to the service along with the stored app id and API key. The call is only
 * built here, not executed. The caller reads it back with getCall after accept returns.
 */
package com.mivilin.rescuesdk.internal.session.init.sdksession;

import com.mivilin.rescuesdk.internal.session.init.ChannelIdSessionRequest;
import com.mivilin.rescuesdk.internal.session.init.ChannelNameAndCompanyIdSessionRequest;
import com.mivilin.rescuesdk.internal.session.init.PrivateCodeSessionRequest;
import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;
import com.mivilin.rescuesdk.internal.session.init.SessionRequest;

import retrofit2.Call;

public class SdkSessionInitializerVisitor implements SessionRequest.Visitor {

    private final SdkSessionService service;
    private final String appId;
    private final String apiKey;
    /**
     * Null until a visit method runs. A later visit overwrites it, so one instance holds only the
     * last call built.
     */
    private Call<SessionDescriptor> pendingCall;

    public SdkSessionInitializerVisitor(SdkSessionService sdkSessionService, String appId, String apiKey) {
        super();
        this.service = sdkSessionService;
        this.appId = appId;
        this.apiKey = apiKey;
    }

    @Override
    public void visitPrivateCode(PrivateCodeSessionRequest request) {
        pendingCall = service.initSession(this.appId, this.apiKey, request);
    }

    @Override
    public void visitChannelNameAndCompanyId(ChannelNameAndCompanyIdSessionRequest request) {
        pendingCall = service.initSession(this.appId, this.apiKey, request);
    }

    @Override
    public void visitChannelId(ChannelIdSessionRequest request) {
        pendingCall = service.initSession(this.appId, this.apiKey, request);
    }

    /**
     * Returns null if no visit method has run on this instance.
     */
    public Call<SessionDescriptor> getCall() {
        return pendingCall;
    }
}
