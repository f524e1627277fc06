/*
 * Uploads file chunks to the DV server and answers content challenges from it. createChunk posts
 * one multipart chunk through DvApi, retries once for some error codes, and reports progress to
 * the TransportCallback on a 201. cancel clears that callback under this object's lock, which
 * makes an upload in flight return null, and the paused flag, cleared by onResumed, stops sending.
 * queryChallengeDetails joins a challenge token with the key bytes selected by the challenge's
 * offset and length, encodes the result, posts it as XML to a URL built by buildUrl, and returns
 * the server's details. fillResponse then copies the content token, checksum and size into a
 * ContentQueryResponse when the checksum matches the request's upload id.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.auth.AuthenticationManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.ContentManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ContentCreateRequestOkHttp;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ContentRequest;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.ContentQueryResponse;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.util.ResponseConverterUtil;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TransportCallback;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.bridato.syncdrive.android.model.transport.OkHttp.RequestBuilder;
import com.bridato.syncdrive.android.model.util.IOUtils;
import com.bridato.syncdrive.android.model.util.Security;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.bridato.syncdrive.android.network.model.dv.chunk.ChunkBody;
import com.bridato.syncdrive.android.network.model.dv.query.Content;
import com.bridato.syncdrive.android.network.model.dv.query.ContentChallenge;
import com.bridato.syncdrive.android.network.model.dv.query.QueryChallengeDetails;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants;
import com.minonia.android.util.Log;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.xmlpull.v1.XmlSerializer;

import retrofit2.Call;
import retrofit2.Response;

public class  ContentManagerImpl implements ContentManager {

    /**
     * Media type of the XML challenge response body that queryChallengeDetails posts.
     */
    private static final String CONTENT_CHALLENGE_RESPONSE_APPLICATION_TYPE =
                      "application/vnd.bridato.dv-1.0+xml";
    public final Context context;
    public final Log log;
    public final ApiConfigManager apiConfigManager;
    public final AuthenticationManager authenticationManager;
    public final Security security;
    public final ServiceUnavailableHandler serviceUnavailableHandler;
    public final Provider<DvApi> dvApiProvider;
    public final AnalyticsService analyticsService;
    /**
     * Upload listener. cancel sets it to null, after which createChunk stops reporting progress
     * and returns null once its current request finishes. The write in cancel and the progress
     * call both happen under this object's lock.
     */
    public TransportCallback callback;
    /**
     * While true, createChunk returns null before sending, and a 400/2216 error is not retried;
     * onResumed resets it to false.
     */
    public boolean paused;
    public final RequestBuilder requestBuilder;
    public final RequestHeaderBuilder requestHeaderBuilder;
    public final ResponseConverterUtil responseConverter;
    /**
     * Stores all dependencies as given. A null callback makes every createChunk call send its
     * request and then return null.
     */
    public ContentManagerImpl(Context context, Log log, ApiConfigManager apiConfigManager,
                              AuthenticationManager authenticationManager,
                              Security security, ServiceUnavailableHandler serviceUnavailableHandler,
                              RequestBuilder requestBuilder, AnalyticsService analyticsService,
                              Provider<DvApi> dvApiProvider ,
                              RequestHeaderBuilder requestHeaderBuilder,
                              TransportCallback callback, ResponseConverterUtil responseConverter) {
        this.context = context;
        this.log = log;
        this.apiConfigManager = apiConfigManager;
        this.authenticationManager = authenticationManager;
        this.security = security;
        this.serviceUnavailableHandler = serviceUnavailableHandler;
        this.callback = callback;
        this.requestBuilder = requestBuilder;
        this.analyticsService = analyticsService;
        this.dvApiProvider = dvApiProvider;
        this.requestHeaderBuilder = requestHeaderBuilder;
        this.responseConverter = responseConverter;
    }

    /**
     * Sends one chunk and returns the server's ChunkBody on a 201, making at most two attempts. A
     * 400 with error code 2216, or a 403, on the first attempt leads to a second one. Returns null
     * when paused or cancelled. Throws ModelException for 200, 404, a 400 or 403 that is not
     * retried, and any IOException other than a socket timeout.
     */
    public ChunkBody createChunk(ContentCreateRequestOkHttp request)
            throws ModelException, IOException {
        log.debug("ContentManagerImpl", "> create() ---- process chunk", new Object[0]);
        // The token is refreshed once, before the first attempt, and not again before a retry.
        authenticationManager.refreshAuthTokenIfNeeded();
        ChunkBody response = null;
        // Every path in the second pass returns or throws, so the loop can only end early through
        // the socket-timeout break.
        for (int i = 0; i < 2; ++i) {
            Response<ChunkBody> sendChunkreq;
            if (paused) {
                log.debug("ContentManagerImpl", "create(): retry not necessary, paused already",
                        new Object[0]);
                return null;
            }
            ContentCreateRequestOkHttp chunkRequest = request;

            // The long content length is narrowed to int; the same value sizes the multipart body
            // and is reported to onProgress.
            final int len = (int) chunkRequest.getContentLength();
            log.debug("ContentManagerImpl", "create new entity for chunk size %d", len);
            final String url;
            Map<String, String> headers;
            log.debug("ContentManagerImpl", "create HttpPost", new Object[0]);
            // The body, URL and headers are rebuilt on each attempt, so a retry sends a fresh
            // request built from the same chunk request.
            final MultipartBody multipartBody = requestBuilder.buildMultipartBody(chunkRequest, len, apiConfigManager);
            url = requestBuilder.buildUrl(apiConfigManager, authenticationManager);
            headers = requestBuilder.createDefaultHeaders();
            log.debug("ContentManagerImpl", "prepare http", new Object[0]);
            Call<ChunkBody> sendChunkCall = dvApiProvider.get().sendChunk(url, headers, multipartBody);
            try {
                log.debug("ContentManagerImpl", "execute()...", new Object[0]);
                sendChunkreq = sendChunkCall.execute();
                // Retrofit gives a null body for a non-2xx status, so response is non-null only
                // after a successful code.
                response = sendChunkreq.body();
                log.debug("ContentManagerImpl", "response = %s", sendChunkreq.code());

                // A cancel that happened during the request is detected here, after the request
                // has already been sent.
                if (callback == null) {
                    log.debug("ContentManagerImpl", "< create(): aborted", new Object[0]);
                    return null;
                }
            } catch (SocketTimeoutException e) {
                log.error("ContentManagerImpl", "SocketTimeoutException, retry this chunk! %s", e,
                        new Object[0]);
                // This break leaves the for loop, not a switch, so no retry follows. The method
                // then returns response, which is null when the timeout happens on the first
                // attempt.
                break;
            } catch (IOException e) {
                log.debug("ContentManagerImpl", "< create(): failed", new Object[0]);
                throw new ModelException("err_io", e.getMessage());
            } finally {
                log.info("ContentManagerImpl", "forced garbage collection");
                // Runs after every attempt, including attempts that return or throw.
                System.gc();
            }

            // sendChunkreq is always set here, because every catch branch above either leaves the
            // loop or throws.
            final int rc = sendChunkreq.code();
            log.debug("ContentManagerImpl", "response code %d", rc);
            switch(rc) {
                // A plain 200 counts as a failure: a debug analytics event is sent and
                // ModelException(200) is thrown.
                case 200:
                    Map<String, String> chunkRespEventMap = new HashMap<>();
                    String chunkResMsg = "200 response from server";
                    chunkRespEventMap.put("chunkResponse", chunkResMsg);
                    chunkRespEventMap.put("TYPE", "DEBUG");
                    analyticsService.trackEvent(AnalyticsEventConstants.eventDebugChunkResponse, chunkRespEventMap);
                    throw new ModelException(rc);
                case 201:
                    // Locks together with cancel, so progress is never reported after cancel has
                    // cleared the callback.
                    synchronized (this) {
                        if (callback != null) {
                            callback.onProgress(len);
                        }
                    }
                    log.debug("ContentManagerImpl", "< create(): ok", new Object[0]);
                    return response;
                case 400:
                    String errorResponse =
                                            responseConverter.getErrorMessage(sendChunkreq);
                    // Example: a 400 carrying "2216" at i = 0 while not paused breaks out of the
                    // switch and loops to i = 1. The same answer at i = 1 throws.
                    if ("2216".equals(errorResponse) && !paused
                                    && i < 1) {
                        log.debug("ContentManagerImpl",
                                "retrying for Http 400/2216 error code , retry attempt :" + i,
                                new Object[0]);
                        break;
                    } else {
                        throw new ModelException(rc);
                    }
                case 403:
                    // A 403 on the first attempt is retried; on the second attempt it throws.
                    if (i != 1) {
                        break;
                    } else {
                        log.warn("ContentManagerImpl", "< create(): no more retries");
                        throw new ModelException(rc);
                    }
                case 404:
                    throw new ModelException(rc);
                default:
                    // Any other code goes to the service-unavailable handler, and the body,
                    // possibly null, is returned without throwing.
                    if(!serviceUnavailableHandler.
                            handleStatusCode(context, rc, sendChunkreq.headers())) {
                        log.error("ContentManagerImpl", "unsupported HTTP code");
                    }
                    log.debug("ContentManagerImpl", "< create(): ok", new Object[0]);
                    return response;
            }
        }
        // Reached only after a socket timeout.
        log.debug("ContentManagerImpl", "< create(): ok", new Object[0]);
        return response;
    }

    /**
     * Only clears the paused flag; it does not restart any upload.
     */
    public void onResumed() {
        log.debug("ContentManagerImpl", "onResumed[0x%h]", this);
        if (paused) {
            paused = false;
        }
    }

    /**
     * @param relativeUriComponent
     * @return A URL string composed of the members' primitive data. the parameter may be null
     */

    public final String buildUrl(String relativeUriComponent) {
        // Joins the DV server URL, the user path and the uid, then the DV path segment and the
        // challenge path, each after a slash.
        final StringBuilder builder = new StringBuilder();
        builder.append(apiConfigManager.getDvServerUrl());
        builder.append(apiConfigManager.getUserPath());
        builder.append(authenticationManager.getUserUid());
        builder.append("/");
        builder.append(apiConfigManager.getDvPathSegment());
        builder.append("/");
        builder.append(apiConfigManager.getContentChallengePath());
        // A null argument adds nothing and gives the bare challenge path; queryChallengeDetails
        // passes "/response". No slash is inserted between the user path and the uid, so the
        // configured user path must supply its own.
        if (relativeUriComponent != null) {
            builder.append(relativeUriComponent);
        }
        return builder.toString();
    }


    /**
     * Answers a content challenge. The token's UTF-8 bytes are followed by length key bytes taken
     * from offset, encoded by Security, wrapped in XML and posted to the challenge response URL.
     * Returns the parsed QueryChallengeDetails, which may be null. A missing key slice, an empty
     * encoding, an XML error, a handled error status or an IOException becomes a ModelException.
     */
    public QueryChallengeDetails queryChallengeDetails(String aKey, ContentChallenge challenge)
            throws ModelException {

        log.debug("ContentManagerImpl", "queryChallengeDetail()", new Object[0]);

        // Both values are unboxed below, so a challenge without an offset or a length throws
        // NullPointerException.
        final Integer offset = challenge.getOffset();
        final Integer length = challenge.getLength();
        final byte[] paddingRet =
                security.getKeyBytes(aKey, offset.intValue(), length.intValue());
        // A null key slice is reported as an illegal argument before any encoding or request.
        if (paddingRet == null) {
            throw new ModelException("err_illegalargument");
        } else {
            String string2Use = challenge.getToken();
            byte[] bytes2Use = null;
            try {
                // Every Java platform supports UTF-8, so this conversion does not fail in
                // practice; the null check after it covers only the catch path.
                bytes2Use = string2Use.getBytes("UTF-8");
            } catch (UnsupportedEncodingException exp) {
                log.error("ContentManagerImpl", exp.getMessage(), exp, new Object[0]);
            }
            if (bytes2Use == null) {
                throw new ModelException("err_illegalargument");
            } else {
                // Example: a 3-byte token and 4 key bytes give a 7-byte array, with the token in
                // indices 0–2 and the key bytes in 3–6.
                byte[] completeBytes = new byte[bytes2Use.length + paddingRet.length];
                String encContentChallenge = null;
                System.arraycopy(bytes2Use, 0, completeBytes, 0, bytes2Use.length);
                System.arraycopy(paddingRet, 0, completeBytes, bytes2Use.length,
                        paddingRet.length);
                encContentChallenge = security.encode(completeBytes);
                // An empty or null encoding stops the method before the token refresh and the
                // request.
                if (TextUtils.isEmpty(encContentChallenge)) {
                    throw new ModelException("err_illegalargument");
                } else {
                    // The token is refreshed just before the request, after all local checks have
                    // passed.
                    authenticationManager.refreshAuthTokenIfNeeded();
                    final String url = buildUrl("/response");
                    QueryChallengeDetails queryChallengeDetail = null;
                    String entity = null;
                    // Builds a document with the root contentChallengeResponses, which declares
                    // its default namespace and the a and dvi prefixes as plain attributes. The
                    // root holds one contentChallengeResponse element with response and token
                    // attributes.
                    final XmlSerializer ser = Xml.newSerializer();
                    final StringWriter writer = new StringWriter();
                    final String NULLSTR = "";
                    final String NS = "http://dv.bridato.com/ns/1.0";
                    final String aNS = "http://alternate.bridato.com/ns/1.0";
                    final String dviNS = "http://internal.dv.bridato.com/ns/1.0";
                    final String  xmlns= "xmlns";
                    try {
                        ser.setOutput(writer);
                        ser.startDocument("UTF-8", null);
                        ser.startTag(NULLSTR, "contentChallengeResponses");
                        ser.attribute(NULLSTR, xmlns, NS);
                        ser.attribute(NULLSTR, "xmlns:a", aNS);
                        ser.attribute(NULLSTR, "xmlns:dvi", dviNS);
                        ser.startTag(NULLSTR, "contentChallengeResponse");
                        ser.attribute(NULLSTR, "response", encContentChallenge);
                        ser.attribute(NULLSTR, "token", challenge.getToken());
                        ser.endTag(NULLSTR, "contentChallengeResponse");
                        ser.endTag(NULLSTR, "contentChallengeResponses");
                        ser.endDocument();
                        entity = writer.toString();
                    } catch (IllegalArgumentException e) {
                        throw new ModelException("err_illegalargument", e.getMessage(), e);
                    } catch (IllegalStateException e) {
                        throw new ModelException("err_illegalargument", e.getMessage(), e);
                    } catch (IOException e) {
                        throw new ModelException("err_io", e.getMessage(), e);
                    } finally {
                        // Closing a StringWriter has no effect on the text already taken from it.
                        IOUtils.closeQuietly(writer);
                    }
                    try {
                        final RequestBody body =
                        RequestBody.create(MediaType.parse(CONTENT_CHALLENGE_RESPONSE_APPLICATION_TYPE), entity);
                        Map<String,String> headers = requestHeaderBuilder.buildDvHeaders();
                        Call<QueryChallengeDetails> queryChallengeDetailsCall =
                        dvApiProvider.get().queryChallengeDetail(url,headers,body);
                        Response<QueryChallengeDetails> queryChallengeDetailsResponse = queryChallengeDetailsCall.execute();
                        // When the handler claims the response, its status code is thrown as a
                        // ModelException; otherwise the body is returned as parsed.
                        if(serviceUnavailableHandler.handleResponse(context , queryChallengeDetailsResponse)) {
                            throw new ModelException(queryChallengeDetailsResponse.code());
                        } else {
                            queryChallengeDetail = queryChallengeDetailsResponse.body();
                        }

                    } catch (IOException e) {
                        throw new ModelException("err_io", e.getMessage(), e);
                    }

                    return queryChallengeDetail;
                }
            }
        }
    }


    /**
     * Copies the token, checksum and size into response and returns true only when qcd and its
     * content are present, the token is non-empty and the checksum equals cqr's upload id exactly.
     * Otherwise it returns false and leaves response untouched. A matching content with a null
     * size throws NullPointerException on unboxing.
     */
    public boolean fillResponse(ContentRequest cqr, QueryChallengeDetails qcd,
                                ContentQueryResponse response) {

        if (qcd != null && qcd.getContent() != null) {
            Content c = qcd.getContent();

            final String contentToken = c.getContentToken();
            final String checksum = c.getChecksum();

            if (contentToken != null && checksum != null
                    && !contentToken.isEmpty()) {

                if (checksum.contentEquals(cqr.getUploadId())) {

                    response.setChecksum(checksum);
                    response.setContentToken(contentToken);
                    response.setSize(c.getSize().longValue());

                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clears the callback under the same lock used for progress, so an upload in flight returns
     * null after its request. A second call finds the callback already null and does nothing. The
     * canceled flag only decides whether to log.
     */
    public void cancel() {
        log.debug("ContentManagerImpl", "cancel[0x%h]", this);
        final boolean canceled;
        synchronized (this) {
            canceled = callback == null;
            if (!canceled) {
                log.debug("ContentManagerImpl", "cancel: mCallback set to null", new Object[0]);
                callback = null;
            }
        }
    }
}
