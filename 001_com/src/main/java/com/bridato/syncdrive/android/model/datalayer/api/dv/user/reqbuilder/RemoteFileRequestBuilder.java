package com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.salt.LinkBuilder;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Keeps the injected header builder, link builder and log in final fields that are set once.
 */
public class RemoteFileRequestBuilder {

    public final RequestHeaderBuilder requestHeaderBuilder;
    public final LinkBuilder linkBuilder;
    public final Log log;

    @Inject
    public RemoteFileRequestBuilder(Log log, TextUtils textUtils,
            LinkBuilder linkBuilder, RequestHeaderBuilder requestHeaderBuilder) {
        this.log = log;
        this.linkBuilder = linkBuilder;
        this.requestHeaderBuilder = requestHeaderBuilder;
    }

    /**
     * The files-create address of a repository: base URL, "user/", the user's id, "/repository/",
     * the repository and "/file". With copyOnConflict a name that already stands there is kept
     * and the new file is stored as a copy.
     */
    public String buildCreateRequest(String repositoryPath, ApiConfigManager apiConfigManager, String userUid,
            boolean copyOnConflict) {
        StringBuilder url = new StringBuilder().append(apiConfigManager.getBaseUrl())
                .append(apiConfigManager.getUserPath()).append(userUid)
                .append(apiConfigManager.getRepositoryPath()).append(repositoryPath)
                .append(apiConfigManager.getFilePath());
        if (copyOnConflict) {
            url.append("?conflictSolve=copy");
        }
        return url.toString();
    }

    /** The headers sent with a files-create request's metadata body: client, Accept and Authorization. */
    public Map<String, String> buildMetaDataPart() {
        Map<String, String> headers = new HashMap<>();
        requestHeaderBuilder.addAuthHeaders(headers, false);
        return headers;
    }
}
