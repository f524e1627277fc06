/*
 * Builds a repository URL from ApiConfigManager: the server URL, the user path, the given link,
 * and the repository path without its last character.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;

import javax.inject.Inject;

public class RepositoryRequestBuilder {
    public final RequestHeaderBuilder requestHeaderBuilder;

    /**
     * If repositoryPath is "/repository/", the URL ends in the link followed by "/repository". An
     * empty repository path makes substring throw.
     */
    public static String buildUrl(ApiConfigManager apiConfigManager, String fdLink) {
        return apiConfigManager.getServerUrl() + apiConfigManager.userPath +
               fdLink + apiConfigManager.repositoryPath.substring(0,
                       apiConfigManager.repositoryPath.length() -1 ); // drop the last character of the repository path
    }

    @Inject
    public RepositoryRequestBuilder(RequestHeaderBuilder requestHeaderBuilder) {
        this.requestHeaderBuilder = requestHeaderBuilder;
    }
}
