/*
 * Creates a share of one or more resources on the share server. createShare builds the share
 * headers, takes its URL from buildSharesUrl and its XML body from buildShareXml with visibility
 * fixed to "private", then posts the request synchronously through ShareApi. It bumps a share
 * count kept in PreferenceManager only when the server answers with a success status.
 */
package com.bridato.syncdrive.android.model.datalayer.api.cs;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.auth.AuthenticationManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.cs.dto.CsDtoBuilder;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.bridato.syncdrive.android.model.util.Converter;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.network.interfaces.share.ShareApi;
import com.bridato.syncdrive.android.network.model.share.Resource;
import com.bridato.syncdrive.android.network.model.share.Share;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

@Singleton
public class ShareManager {

    public final AuthenticationManager mAuthenticationManager;
    public final RequestHeaderBuilder mRequestHeaderBuilder;
    /**
     * Resolved through get() on each createShare call, not once at construction.
     */
    public final Provider<ShareApi> mShareApi;
    public final ApiConfigManager mApiConfigManager;
    public final PreferenceManager mPreferenceManager;
    /**
     * Content type of every share request body that createShare sends.
     */
    public static final MediaType XML_MEDIA_TYPE = MediaType.parse("application/xml");

    @Inject
    public ShareManager(AuthenticationManager authenticationManager,
                        Converter converter,
                        CsDtoBuilder csDtoBuilder,
                        RequestHeaderBuilder requestHeaderBuilder, Provider<ShareApi> shareApi, ApiConfigManager apiConfigManager, PreferenceManager preferenceManager) {
        mAuthenticationManager = authenticationManager;
        mRequestHeaderBuilder = requestHeaderBuilder;
        mShareApi = shareApi;
        mApiConfigManager = apiConfigManager;
        mPreferenceManager = preferenceManager;
    }

    /**
     * Blocks the calling thread until the server replies. Returns the parsed Share, or null for an
     * unsuccessful status, because Retrofit leaves body() null in that case. An IOException from
     * the call is rethrown as a ModelException that carries only its message. expiresIn is written
     * into the XML unchanged.
     */
    public Share createShare(List<Resource> resources, int expiresIn) throws ModelException {
        final Share share;
        Response<Share> response;
        Map<String, String> shareheaders = mRequestHeaderBuilder.buildShareHeaders();
        String url = buildSharesUrl();
        String shareXML = buildShareXml(resources, "private", expiresIn);
        RequestBody share_body = RequestBody.create(XML_MEDIA_TYPE, shareXML);
        Call<Share> shareCall = mShareApi.get().newCreateShare(url, share_body, shareheaders);
        try {
            response = shareCall.execute();
            share = response != null ? response.body() : null;
            // The counter moves only on a 2xx status, so failed shares are not counted.
            if(response != null && response.isSuccessful())
                incrementShareCounter();
        } catch (IOException  e) {
            throw new ModelException(e.getMessage());
        }
        return share;
    }

    /**
     * Reads the stored count, adds one and writes it back, so a count of 4 becomes 5.
     */
    public void incrementShareCounter(){
        int share_counter = mPreferenceManager.getShareCount()+1;
        mPreferenceManager.setShareCount(share_counter);
    }

    /**
     * Joins the share server URL, the user path, the user uid and "/shares" without adding any
     * separators, so the configured parts must carry their own slashes.
     */
    @NonNull
    public String buildSharesUrl() {
        return mApiConfigManager.getShareServerUrl() + mApiConfigManager.getUserPath() + mAuthenticationManager.getUserUid() + "/shares";
    }

    /**
     * Writes one n0:resource element per list entry in list order, then expiresIn and visibility.
     * An empty list yields a share with only those two elements. Only name and location pass
     * through escapeXml; the other resource values are appended in their string form.
     */
    public String buildShareXml(List<Resource> resources, String shareScope, int shareExpire) {
        StringBuilder inputXmlStrBuf = new StringBuilder();

        inputXmlStrBuf.append("<n0:share ");
        inputXmlStrBuf.append(
                "xmlns=\"http://cloud.share.bridato.com/ns/1.0\" xmlns:n0=\"http://cloud.share.bridato.com/ns/1.0\"> ");
        for(Resource resource: resources){
            inputXmlStrBuf.append("<n0:resource>");
            inputXmlStrBuf.append("<n0:name>");
            inputXmlStrBuf.append(escapeXml(resource.getName()));
            inputXmlStrBuf.append("</n0:name>");
            inputXmlStrBuf.append("<n0:type>");
            inputXmlStrBuf.append(resource.getType());
            inputXmlStrBuf.append("</n0:type>");

            // subType is optional, and its element is left out entirely when it is null. Every
            // other element is always written, and a null value appears in it as the text "null".
            if (resource.getSubType() != null) {
                inputXmlStrBuf.append("<n0:subType>");
                inputXmlStrBuf.append(resource.getSubType());
                inputXmlStrBuf.append("</n0:subType>");
            }
            inputXmlStrBuf.append("<n0:mimeType>");
            inputXmlStrBuf.append(resource.getMimeType());
            inputXmlStrBuf.append("</n0:mimeType>");

            inputXmlStrBuf.append("<n0:location>");
            inputXmlStrBuf.append(escapeXml(resource.getLocation()));
            inputXmlStrBuf.append("</n0:location>");
            inputXmlStrBuf.append("<n0:contentToken>");
            inputXmlStrBuf.append(resource.getContentToken());
            inputXmlStrBuf.append("</n0:contentToken>");
            inputXmlStrBuf.append("<n0:size>");
            inputXmlStrBuf.append(resource.getSize());
            inputXmlStrBuf.append("</n0:size>");
            inputXmlStrBuf.append("</n0:resource>");
        }

        inputXmlStrBuf.append("<n0:expiresIn>");
        inputXmlStrBuf.append(shareExpire);
        inputXmlStrBuf.append("</n0:expiresIn>");
        inputXmlStrBuf.append("<n0:visibility>");
        inputXmlStrBuf.append(shareScope);
        inputXmlStrBuf.append("</n0:visibility>");
        inputXmlStrBuf.append("</n0:share>");
        return inputXmlStrBuf.toString();
    }

    // Escapes a value so it can be placed as XML element text.
    private static String escapeXml(Object value) {
        // String.valueOf turns null into "null" before encoding. htmlEncode then replaces
        // characters such as & and <, so "a&b" becomes "a&amp;b".
        return TextUtils.htmlEncode(String.valueOf(value));
    }


}
