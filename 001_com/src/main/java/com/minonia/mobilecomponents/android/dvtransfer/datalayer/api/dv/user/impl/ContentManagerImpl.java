/*
 * Uploads one file chunk as a multipart POST to the user's content endpoint and relays pause,
 * resume and cancel to the ContentCreateOperation held by the upload service. create builds the
 * multipart body, sends it through DvApi, and maps the HTTP status to a returned body, a resend or
 * a DvtException. cancel and onPaused set flags on that shared operation. create reads the paused
 * flag before each attempt and the cancelled flag after the response and before it reports
 * progress. fillResponseFromChallenge is a separate static helper that copies challenge content
 * into a query response when the checksums match.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl;

import app.dispatch.ComposeUtilsKt;

import android.content.Context;

import com.google.auto.factory.AutoFactory;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants;
import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.bridato.syncdrive.android.network.model.dv.chunk.ChunkBody;
import com.bridato.syncdrive.android.network.model.dv.query.Content;
import com.bridato.syncdrive.android.network.model.dv.query.QueryChallengeDetails;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ContentCreateRequestOkHttp;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ContentRequest;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.ContentQueryResponse;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.features.unavailable.ServiceUnavailable;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl;
import com.minonia.mobilecomponents.android.dvtransfer.transport.OkHttp.RequestBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.upload.network.ContentCreateOperation;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.ChunkedUploadService;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.UploadServiceable;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.HashMap;

import javax.inject.Provider;

import okhttp3.Headers;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

@AutoFactory(className = "ContentManagerFactory", allowSubclasses = true)
public class ContentManagerImpl {
    public final Log log;
    /**
     * Local pause flag. onResumed clears the operation's pause only when this flag is set, so a
     * resume without an earlier onPaused on this instance does nothing.
     */
    public boolean paused;
    /**
     * create copies this field when it starts. A later cancel nulls the field, and from then on
     * progress is suppressed by the operation's cancelled flag.
     */
    public TransportCallback transportCallback;
    public final UploadServiceable uploadService;

    public ContentManagerImpl(Log log, TransportCallback transportCallback, Provider uploadServiceProvider) {
        this.log = log;
        this.transportCallback = transportCallback;
        // Resolved once, at construction. Every method casts it to ChunkedUploadService, so the
        // provider must yield that type.
        this.uploadService = (UploadServiceable) uploadServiceProvider.get();
    }

    /**
     * Returns true and fills response only when the challenge has content, a non-empty token and a
     * checksum equal to the request's. Otherwise it returns false and leaves response untouched.
     * For example, token "t1" with a matching checksum copies the checksum, "t1" and the size into
     * response.
     */
    public static boolean fillResponseFromChallenge(ContentRequest request, QueryChallengeDetails queryChallengeDetails, ContentQueryResponse response) {
        if (queryChallengeDetails == null || queryChallengeDetails.getContent() == null) {
            return false;
        }
        Content content = queryChallengeDetails.getContent();
        String contentToken = content.getContentToken();
        String checksum = content.getChecksum();
        if (contentToken == null || checksum == null) {
            return false;
        }
        if (contentToken.isEmpty()) {
            return false;
        }
        // contentEquals compares characters exactly, so two checksums that differ only in letter
        // case count as a mismatch.
        if (!checksum.contentEquals(request.getChecksum())) {
            return false;
        }
        response.setChecksum(checksum);
        response.setContentToken(contentToken);
        response.setSize(content.getSize());
        return true;
    }

    /**
     * Nulls the callback and marks the service's current ContentCreateOperation as cancelled. A
     * second call finds the callback already null and does nothing.
     */
    public final void cancel() {
        ((LogImpl) this.log).debug("ContentManagerImpl", "cancel[0x%h]", this);
        // Locking this instance makes the null test and the clearing of the callback one step when
        // two threads cancel at once.
        synchronized (this) {
            if (this.transportCallback != null) {
                ((LogImpl) this.log).debug("ContentManagerImpl", "cancel: transportCallback set to null", new Object[0]);
                this.transportCallback = null;
                ChunkedUploadService chunkedUploadService = (ChunkedUploadService) this.uploadService;
                ((LogImpl) chunkedUploadService.log).debug(ChunkedUploadService.TAG, "cancelUpload", new Object[0]);
                ContentCreateOperation contentCreateOperation = chunkedUploadService.getContentCreateOperation();
                ((LogImpl) contentCreateOperation.log).debug("ContentCreateOperation", "cancel[0x%h]", contentCreateOperation);
                // create reads cancelled under this same lock before it calls onProgress, so once
                // cancel returns no new progress report can start.
                synchronized (contentCreateOperation) {
                    contentCreateOperation.cancelled = true;
                }
            }
        }
    }

    /**
     * Sends one chunk. It returns the server's ChunkBody on 201, or the parsed body for statuses
     * it doesn't handle. It returns null when paused or cancelled, or when the first attempt times
     * out. It throws DvtException on I/O failure, an invalid part, a null response, 200, 400, 404
     * and a repeated 403.
     */
    public final ChunkBody create(ContentCreateRequestOkHttp contentCreateRequest) throws DvtException {
        ChunkBody chunkBody = null;
        ((LogImpl) this.log).debug("ContentManagerImpl", "> create() ---- process chunk", new Object[0]);
        UploadServiceable uploadServiceable = this.uploadService;
        TransportCallback transportCallback = this.transportCallback;
        ChunkedUploadService chunkedUploadService = (ChunkedUploadService) uploadServiceable;
        ((LogImpl) chunkedUploadService.log).debug(ChunkedUploadService.TAG, ComposeUtilsKt.concatTwoStrings("contentCreateOperation for fileName - ", contentCreateRequest.getFileName()), new Object[0]);
        ContentCreateOperation contentCreateOperation = chunkedUploadService.getContentCreateOperation();
        // At most two attempts are made. retryCount rises only for a first 403 or a first 400 with
        // error code 2216.
        int maxUploadRetries = 2;
        int retryCount = 0;
        while (retryCount < maxUploadRetries) {
            // Checked at the start of each attempt, so a pause that arrives between a rejected
            // attempt and the resend ends the loop with null.
            if (!contentCreateOperation.paused) {
                int chunkSize;
                try {
                    // The chunk size is narrowed to int. The same value is sent in the size form
                    // field and later passed to onProgress.
                    chunkSize = (int) contentCreateRequest.getChunkSize();
                } catch (IOException e11) {
                    throw new DvtException("err_io", e11.getMessage());
                }
                ((LogImpl) contentCreateOperation.log).debug("ContentCreateOperation", "create new entity for chunk size %d", Integer.valueOf(chunkSize));
                ((LogImpl) contentCreateOperation.log).debug("ContentCreateOperation", "create HttpPost", new Object[0]);
                RequestBuilder requestBuilder = contentCreateOperation.requestBuilder;
                String requestFileName = contentCreateRequest.getFileName();
                int extensionIndex = requestFileName.lastIndexOf('.');
                String extension;
                // An extension needs a dot after the first character and at least two characters
                // after that dot. "a.xml" gives "xml", while ".xml" and "a.x" both give an empty
                // extension.
                if (extensionIndex > 0 && extensionIndex < requestFileName.length() - 2) {
                    extension = requestFileName.substring(extensionIndex + 1);
                } else {
                    extension = "";
                }
                ((LogImpl) requestBuilder.log).debug("RequestBuilder", "FileBody created", new Object[0]);
                // xml files are sent under the "files" part
                String xmlUploadPartName = extension.contentEquals("xml") ? "files"
                        : "4b4020b71a4512cd56a9b9bad2073525402017b91ea62d31d37d894da75f5ecf";
                String fileName = contentCreateRequest.getFileName();
                RequestBody contentBody = contentCreateRequest.getContentBody();
                MultipartBody multipartBody;
                try {
                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    builder.addFormDataPart("size", String.valueOf(chunkSize));
                    builder.addFormDataPart("chunk", "true");
                    ((LogImpl) requestBuilder.log).debug("RequestBuilder", "add part to entity", new Object[0]);
                    Converter converter = requestBuilder.converter;
                    String encodedFileName;
                    if (fileName != null) {
                        try {
                            // The file name is URL-encoded as UTF-8 and used as the part's
                            // filename. A null name or an encoding failure leaves the filename
                            // null.
                            encodedFileName = URLEncoder.encode(fileName, "utf-8");
                        } catch (UnsupportedEncodingException e11) {
                            ((LogImpl) converter.log).error("Converter", "Error in Encoding fileName ", e11, new Object[0]);
                            encodedFileName = null;
                        }
                    } else {
                        encodedFileName = null;
                    }
                    builder.addFormDataPart(xmlUploadPartName, encodedFileName, contentBody);
                    multipartBody = builder.build();
                } catch (IllegalArgumentException e11) {
                    ((LogImpl) requestBuilder.log).error("RequestBuilder",
                            "IllegalArgumentException due to file name with unknown characters", e11);
                    // An IllegalArgumentException while building the parts becomes a DvtException
                    // with code err_url, and no request is sent.
                    DvtException exception = new DvtException();
                    exception.code = "err_url";
                    throw exception;
                }
                // The cast requires the configurable to be a DvtConfigurableImpl.
                DvtConfigurableImpl dvtConfigurableImpl = (DvtConfigurableImpl) contentCreateOperation.requestBuilder.dvtConfigurable;
                // No slash is added before "user/", so the base URL must end with one. Base B and
                // user id U give B + "user/" + U + "/content".
                String retrofitforContentCreate = dvtConfigurableImpl.getBaseUrl() + "user/" + dvtConfigurableImpl.getUserUid() + "/content";
                HashMap<String, String> hashMap = new HashMap<>();
                contentCreateOperation.requestBuilder.requestHeaderBuilder.addRequestHeaders(hashMap, false);
                ((LogImpl) contentCreateOperation.log).debug("ContentCreateOperation", "prepare http", new Object[0]);
                // The DvApi is taken from the provider again on each attempt.
                Call<ChunkBody> sendChunk = ((DvApi) contentCreateOperation.dvApiProvider.get()).sendChunk(retrofitforContentCreate, hashMap, multipartBody);
                Response<ChunkBody> execute;
                try {
                    ((LogImpl) contentCreateOperation.log).debug("ContentCreateOperation", "execute()...", new Object[0]);
                    // Retrofit's execute is synchronous, so create blocks the calling thread until
                    // the chunk is sent or fails.
                    execute = sendChunk.execute();
                    if (execute == null) {
                        ((LogImpl) contentCreateOperation.log).warn("ContentCreateOperation", "< create(): response == null, throwing ERR_CONN ModelException", new Object[0]);
                        DvtException exception = new DvtException();
                        exception.code = "err_conn";
                        throw exception;
                    }
                    ((LogImpl) contentCreateOperation.log).debug("ContentCreateOperation", "response is not null and response code is = %d", Integer.valueOf(execute.code()));
                    chunkBody = execute.body();
                    // A cancel that lands while the request is in flight discards the body and
                    // returns null, and status handling is skipped.
                    if (contentCreateOperation.cancelled) {
                        ((LogImpl) contentCreateOperation.log).debug("ContentCreateOperation", "< create(): aborted", new Object[0]);
                        chunkBody = null;
                        break;
                    }
                } catch (SocketTimeoutException e11) {
                    ((LogImpl) contentCreateOperation.log).error("ContentCreateOperation", "SocketTimeoutException, retry this chunk! %s", e11, new Object[0]);
                    // A timeout ends the loop without resending or throwing. The finally block
                    // runs first, then create returns the current chunkBody, which is null on a
                    // first attempt.
                    break;
                } catch (IOException e11) {
                    ((LogImpl) contentCreateOperation.log).error("ContentCreateOperation", "< create(): failed", e11, new Object[0]);
                    throw new DvtException("err_io", e11.getMessage());
                } finally {
                    ((LogImpl) contentCreateOperation.log).info("ContentCreateOperation", "forced garbage collection", new Object[0]);
                    // Runs after every execute, whether it returned, threw, timed out or was
                    // aborted.
                    System.gc();
                }
                // execute is non-null here, because a null response threw above and a timeout left
                // the loop.
                int code = execute.code();
                ((LogImpl) contentCreateOperation.log).debug("ContentCreateOperation", "response code %d", Integer.valueOf(code));
                // Only 201 counts as success. A 200 sends an analytics debug event and then throws
                // DvtException(200).
                if (code == 200) {
                    DvtConfigurableImpl dvtConfigurableImpl2 = (DvtConfigurableImpl) contentCreateOperation.dvtConfigurable;
                    HashMap hashMap2 = new HashMap();
                    hashMap2.put("chunkResponse", "200 response from server");
                    hashMap2.put("TYPE", "DEBUG");
                    dvtConfigurableImpl2.getAnalyticsService().trackEvent(AnalyticsEventConstants.eventDebugChunkResponse, hashMap2);
                    throw new DvtException(code);
                }
                if (code != 201) {
                    if (code != 400) {
                        // retryCount is shared with the 400/2216 path, so a 403 that follows a
                        // 2216 resend throws at once without another attempt.
                        if (code == 403) {
                            // a 403 is retried once
                            if (retryCount == 1) {
                                ((LogImpl) contentCreateOperation.log).warn("ContentCreateOperation", "< create(): no more retries", new Object[0]);
                                throw new DvtException(code);
                            }
                            retryCount++;
                            continue;
                        } else if (code != 404) {
                            // For any status other than 200, 201, 400, 403 and 404, a
                            // service-unavailable code passes Retry-After to the handler, or null
                            // when the header is missing or empty. No exception is thrown, and the
                            // loop ends returning the parsed body.
                            ServiceUnavailableHandler serviceUnavailableHandler = contentCreateOperation.serviceUnavailableHandler;
                            Context context = contentCreateOperation.context;
                            Headers headers = execute.headers();
                            boolean serviceUnavailable = ServiceUnavailable.Companion.isServiceUnavailable(code);
                            if (serviceUnavailable) {
                                String retryAfter = headers.get("Retry-After");
                                serviceUnavailableHandler.handleRetryAfter(context, retryAfter == null || retryAfter.isEmpty() ? null : retryAfter);
                            }
                            if (!serviceUnavailable) {
                                ((LogImpl) contentCreateOperation.log).verbose("ContentCreateOperation", "unsupported HTTP code", new Object[0]);
                            }
                        } else {
                            // A 404 throws straight away with no resend.
                            throw new DvtException(code);
                        }
                    } else if ("2216".equals(contentCreateOperation.errorCodeParser.getErrorCodeFromResponse(execute)) && !contentCreateOperation.paused && retryCount < 1) {
                        ((LogImpl) contentCreateOperation.log).debug("ContentCreateOperation", ComposeUtilsKt.concatIntString(retryCount, "retrying for Http 400/2216 error code , retry attempt :"), new Object[0]);
                        // A 400 is resent only when its error code is 2216, the operation isn't
                        // paused and no resend has been used yet. Any other 400 throws.
                        retryCount++;
                        continue;
                    } else {
                        throw new DvtException(code);
                    }
                } else {
                    // On 201, progress equal to the chunk size is reported only if the operation
                    // isn't cancelled and a callback was present when create started. The lock is
                    // the same one cancel takes.
                    synchronized (contentCreateOperation) {
                        if (!contentCreateOperation.cancelled) {
                            if (transportCallback != null) {
                                transportCallback.onProgress(chunkSize);
                            }
                        }
                    }
                }
                // Every handled status, success or not, ends the loop here. Only the continue
                // statements above cause a resend.
                break;
            } else {
                ((LogImpl) contentCreateOperation.log).debug("ContentCreateOperation", "create(): retry not necessary, paused already", new Object[0]);
                // A paused operation ends the upload with no request and a null result.
                chunkBody = null;
                break;
            }
        }
        ((LogImpl) this.log).debug("ContentManagerImpl", "< create(): ok", new Object[0]);
        return chunkBody;
    }

    /**
     * Sets this instance's flag and the operation's flag. create sees the pause at the start of
     * its next attempt, not during a request already sent.
     */
    public final void onPaused() {
        ((LogImpl) this.log).debug("ContentManagerImpl", "onPaused[0x%h]", this);
        this.paused = true;
        ChunkedUploadService chunkedUploadService = (ChunkedUploadService) this.uploadService;
        ((LogImpl) chunkedUploadService.log).debug(ChunkedUploadService.TAG, "pauseUpload", new Object[0]);
        ContentCreateOperation contentCreateOperation = chunkedUploadService.getContentCreateOperation();
        ((LogImpl) contentCreateOperation.log).debug("ContentCreateOperation", "onPaused[0x%h]", contentCreateOperation);
        contentCreateOperation.paused = true;
    }

    /**
     * Undoes only a pause made through this instance. If this flag is false, the operation's flag
     * is left as it is even when it was set elsewhere.
     */
    public final void onResumed() {
        ((LogImpl) this.log).debug("ContentManagerImpl", "onResumed[0x%h]", this);
        if (this.paused) {
            this.paused = false;
            ChunkedUploadService chunkedUploadService = (ChunkedUploadService) this.uploadService;
            ((LogImpl) chunkedUploadService.log).debug(ChunkedUploadService.TAG, "resumeUpload", new Object[0]);
            ContentCreateOperation contentCreateOperation = chunkedUploadService.getContentCreateOperation();
            ((LogImpl) contentCreateOperation.log).debug("ContentCreateOperation", "onResumed[0x%h]", contentCreateOperation);
            if (contentCreateOperation.paused) {
                contentCreateOperation.paused = false;
            }
        }
    }
}
