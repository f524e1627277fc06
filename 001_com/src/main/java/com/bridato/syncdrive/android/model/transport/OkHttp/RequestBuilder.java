/*
 * Turns an HttpRequestData into an OkHttp Request and builds the multipart bodies used for chunked
 * content uploads. createRequest appends the query string and then delegates to
 * setRequestHeaders2, which layers headers in a fixed order: RequestHeaderBuilder defaults, an
 * optional gzip header, the request's own headers, and finally removals. The multipart helpers
 * pick the file part name from ApiConfigManager based on the file's extension. The only fields are
 * the final injected collaborators, so calls share no per-request state.
 */
package com.bridato.syncdrive.android.model.transport.OkHttp;

import androidx.annotation.NonNull;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.auth.AuthenticationManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.DebugProperties;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ContentCreateRequestOkHttp;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.bridato.syncdrive.android.model.transport.http.HttpElement;
import com.bridato.syncdrive.android.model.transport.http.HttpRequestData;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.Request;

public class RequestBuilder {
    public final Log log;
    public final RequestHeaderBuilder requestHeaderBuilder;
    public final DebugProperties debugProperties;

    @Inject
    public RequestBuilder(Log log,
                          RequestHeaderBuilder requestHeaderBuilder, DebugProperties debugProperties,
                          TextUtils textUtils) {
        this.log = log;
        this.requestHeaderBuilder = requestHeaderBuilder;
        this.debugProperties = debugProperties;
    }

    public Request createRequest(final HttpRequestData requestData) throws ModelException {
        Request request = null;
        try {
            String url = requestData.url;
            if (requestData.buildQueryString() != null && !requestData.buildQueryString().isEmpty()) {
                url = url + "?" + requestData.buildQueryString();
            }
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            setRequestHeaders2(requestBuilder, requestData);
            request = requestBuilder.build();
        } catch (IllegalArgumentException e) {
            // OkHttp throws IllegalArgumentException both for a URL it cannot parse and for
            // invalid header names or values added by setRequestHeaders2, so both cases surface as
            // the same err_url ModelException.
            throw new ModelException("err_url");
        }
        return request;
    }

    public Map<String, String> createDefaultHeaders() {
        Map<String, String> allHeaders = newHeaderMap();
        // The map starts empty, so the result holds only what addAuthHeaders puts in, called here
        // with false.
        requestHeaderBuilder.addAuthHeaders(allHeaders, false);
        return allHeaders;
    }

    @NonNull
    public MultipartBody buildMultipartBody(ContentCreateRequestOkHttp contentCreateRequestOkHttp, int i, ApiConfigManager apiConfigManager) throws ModelException {
        MultipartBody multipartBody;
        String ext = getFileExtension(contentCreateRequestOkHttp);
        String fileBody = getFileBodyFormat(ext, apiConfigManager);
        MultipartBody.Builder multiPartEntityBuilder = new MultipartBody.Builder();
        // Each chunk is posted as three form fields: its index i under the configured chunk-number
        // name, a literal chunk=true flag, and the file data under a name chosen by extension.
        multiPartEntityBuilder.addFormDataPart(apiConfigManager.getChunkNumberPartName(), String.valueOf(i));
        multiPartEntityBuilder.addFormDataPart("chunk", "true");
        log.d("RequestBuilder", "add part to entity", new Object[0]);
        multiPartEntityBuilder.addFormDataPart(fileBody, contentCreateRequestOkHttp.getFilename(), contentCreateRequestOkHttp.getBody());
        multipartBody = multiPartEntityBuilder.build();
        return multipartBody;
    }

    @NonNull
    public String getFileExtension(ContentCreateRequestOkHttp contentCreateRequestOkHttp) {
        String ext;
        int pos = contentCreateRequestOkHttp.getFilename().lastIndexOf('.');
        // An extension needs a dot that is not the first character and at least two characters
        // after it. For example, 'photo.jpg' (pos 5 < 7) gives 'jpg', while 'a.b' (pos 1, not < 1)
        // and '.hidden' (pos 0) both give an empty string.
        if (pos > 0 && pos < contentCreateRequestOkHttp.getFilename().length() - 2) {
            ext = contentCreateRequestOkHttp.getFilename().substring(pos + 1);
        } else {
            ext = "";
        }
        return ext;
    }

    public String getFileBodyFormat(String ext, ApiConfigManager apiConfigManager) {
        log.d("RequestBuilder", "FileBody created", new Object[0]);
        // Only an exact, case-sensitive 'xml' selects the XML part name; 'XML' or an empty
        // extension falls back to the generic file part name.
        if (ext.contentEquals("xml")) {
            ext = apiConfigManager.getXmlFilePartName();
        } else {
            ext = apiConfigManager.getFilePartName();
        }
        return ext;
    }

    public final void setRequestHeaders2(Request.Builder request, HttpRequestData requestData) {
        log.d("RequestBuilder", "setRequestHeaders(HttpGet)", new Object[0]);
        log.d("RequestBuilder", "addDefaultRequestHeaders(httpRequest)", new Object[0]);
        // An empty headerValue is treated the same as null, so RequestHeaderBuilder receives
        // either a non-empty value or null.
        boolean hasHeaderValue = requestData.headerValue != null && requestData.headerValue.length() != 0;
        if (hasHeaderValue) {
            requestHeaderBuilder.addDefaultRequestHeaders(request, requestData.headerValue);
        } else {
            requestHeaderBuilder.addDefaultRequestHeaders(request, null);
        }

		/*
         * Add gzip headers only when following conditions are met:
		 * 1. Properties does not have DISABLE_GZIP set.
		 * 2. The request itself does not disable gzip.
		 */
        if (debugProperties.getBooleanProperty("disable.gzip", false) || requestData.disableGzip) {
            // Either flag on its own suppresses the header, and the debug property counts as false
            // when it is absent.
            log.e("RequestBuilder", "Using DISABLE_GZIP or request.getDisableGzip(): no gzip header added");
        } else {
            log.e("RequestBuilder", "adding GZIP");
            request.addHeader("Accept-encoding", "gzip, deflate");
        }

        // addHeader appends rather than replaces, so a name already set by the defaults ends up
        // with two values. Entries whose value is null are skipped entirely.
        for (HttpElement httpElement : requestData.headers) {
            String key = httpElement.name;
            Object param = httpElement.value;

            if (param == null) {
                continue;
            }
            request.addHeader(key, param.toString());
        }

        // Removal runs last, so it strips a header whatever added it, including the defaults and
        // the gzip header.
        for (String removeHeader : requestData.headersToRemove) {
            request.removeHeader(removeHeader);
        }
    }

    public String buildUrl(ApiConfigManager apiConfigManager, AuthenticationManager authenticationManager) {
        return new StringBuilder().append(apiConfigManager.getBaseUrl()).append(apiConfigManager.getUserPath())
                .append(authenticationManager.getUserUid()).append("/").append(apiConfigManager.getUrlSuffix()).toString();
    }

    public Map<String, String> newHeaderMap() {
        return new HashMap<String, String>();
    }
}
