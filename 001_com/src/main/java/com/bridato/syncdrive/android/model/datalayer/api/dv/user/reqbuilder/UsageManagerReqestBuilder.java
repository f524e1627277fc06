/*
 * Builds usage request URLs by joining the server URL, the user path, a caller-given relative path
 * and the usage path.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.minonia.android.authentication.atp.AuthenticationManager;

import javax.inject.Inject;

public class UsageManagerReqestBuilder {

    public final ApiConfigManager apiConfigManager;
    public final RequestHeaderBuilder requestHeaderBuilder;

    /**
     * The configuration values are read on every call rather than cached here. The relative path
     * is inserted between the user path and the usage path without any separator being added.
     */
    public final String buildUrl(String relativePath) {
        return apiConfigManager.getServerUrl() + apiConfigManager.userPath + relativePath +
                apiConfigManager.usagePath;
    }

    /**
     * Only the ApiConfigManager and the RequestHeaderBuilder are kept in fields.
     */
    @Inject
    public UsageManagerReqestBuilder(ApiConfigManager apiConfigManager,
            AuthenticationManager authenticationManager, RequestHeaderBuilder requestHeaderBuilder) {
        this.apiConfigManager = apiConfigManager;
        this.requestHeaderBuilder = requestHeaderBuilder;
    }
}
