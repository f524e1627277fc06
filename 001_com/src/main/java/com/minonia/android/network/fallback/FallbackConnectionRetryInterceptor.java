/*
 * Retries an OkHttp request after connection-level IOExceptions. intercept hands the chain to
 * executeRequest, which strips two marker headers, picks a retry limit by HTTP method from
 * okHttpSession, and then loops: isPreconditionMet checks networkSession for network and blocked
 * domains, and proceedRequest sends the request down the chain. Peer verification and SSL
 * handshake failures, and IOExceptions wrapping a NetworkException, end the loop at once. Other
 * IOExceptions are retried after connectionRetryDelay milliseconds. Each request-handling method
 * casts the logger to LogImpl, so it must be one or a ClassCastException follows.
 */
package com.minonia.android.network.fallback;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.network.core.CloudSdkNetworkSession;
import com.minonia.android.network.core.NetworkSession;
import com.minonia.android.network.core.OkHttpSession;
import com.minonia.android.network.exceptions.NetworkException;
import com.minonia.android.network.exceptions.OperationException;
import com.minonia.android.network.utils.NetworkLogger;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public abstract class FallbackConnectionRetryInterceptor implements Interceptor {

    private static final String INTERCEPTOR_ID = "FallbackConnectionRetryInterceptor";
    /**
     * Marker headers that executeRequest reads and removes before the request is sent; only a
     * value of exactly "true" turns each feature on.
     */
    private static final String HEADER_NETWORK_RECOVERY = "nrp#network_recovery";
    private static final String HEADER_HYBRID_KEEP_ALIVE_RETRY = "nrp#hybrid_keep_alive";
    private static final String CONNECTION = "Connection";
    /**
     * Error codes passed to handleNetworkException and carried by the wrapped OperationException,
     * so an SSL handshake failure, a pin or blocked-domain failure and a missing network can be
     * told apart.
     */
    private static final int ERROR_SSL_EXCEPTION = 54;
    private static final int ERROR_PINNED_FAILED = 56;
    private static final int ERROR_NO_NETWORK = 57;
    /**
     * Prefix of the message thrown once retries run out. executeRequest does not retry an
     * IOException whose message equals this prefix plus the same request URL, and the subclass
     * throws with it too.
     */
    static final String MAX_RETRY_EXCEEDED_AT = "exceeded maximum retry count or value for request: ";

    public final NetworkLogger logger;
    public final CloudSdkNetworkSession networkSession;
    public final OkHttpSession okHttpSession;

    public FallbackConnectionRetryInterceptor(
            NetworkLogger logger,
            CloudSdkNetworkSession nwSession,
            OkHttpSession okHttpSession) {
        this.logger = logger;
        this.networkSession = nwSession;
        this.okHttpSession = okHttpSession;
    }

    public final Response executeRequest(Chain chain, Request request)
            throws IOException, InterruptedException {
        LogImpl log = (LogImpl) logger;
        NetworkSession nwSession = networkSession;
        String method = request.method();
        // Methods other than GET and POST keep a limit of 1. The loop makes limit + 1 tries, so a
        // GET limit of 2 gives tries 0, 1 and 2; a negative limit skips the loop and throws at
        // once.
        int maxRetryCount = 1;

        if(method.equals("GET")) {
            maxRetryCount = okHttpSession.maxGetRetryCount;
        } else if(method.equals("POST")) {
            maxRetryCount = okHttpSession.maxPostRetryCount;
        }
        int attempt = 0;
        // Serves as the cause of the final exception when no try fails with an IOException, for
        // example when the loop does not run.
        OperationException unknownError = new OperationException();
        unknownError.message = "Unknown error";
        Exception cause = unknownError;
        String isRecoveryHeader = request.header(HEADER_NETWORK_RECOVERY);
        boolean isRecoveryPing = false;
        if(isRecoveryHeader!=null) {
            isRecoveryPing = "true".equals(request.header(HEADER_NETWORK_RECOVERY));
            log.debug(INTERCEPTOR_ID, "executeRequest invoked INTERCEPTOR_ID TestPing:%b", isRecoveryPing);
            // A "true" value lets this request pass isPreconditionMet even while domains are
            // blocked; any value present is removed before sending.
            request =  request.newBuilder().removeHeader(HEADER_NETWORK_RECOVERY).build();
        }
        String isHybridRetryHeader = request.header(HEADER_HYBRID_KEEP_ALIVE_RETRY);
        boolean isHybridRetryEnabled = false;
        if(isHybridRetryHeader!=null) {
            isHybridRetryEnabled = isHybridRetryHeader.equals("true");
        }
        log.debug(INTERCEPTOR_ID, "executeRequest invoked isHybridRetryEnabled:%b",isHybridRetryEnabled);
        if(isHybridRetryEnabled) {
            request = request.newBuilder().removeHeader(HEADER_HYBRID_KEEP_ALIVE_RETRY).build();
        }
        while (attempt <= maxRetryCount) {
            try {
                // A false precondition throws an IOException wrapping an OperationException. The
                // catch below sees the NetworkException cause and rethrows without retrying, as it
                // also does for the no-network case.
                if (isPreconditionMet(isRecoveryPing)) {
                    log.debug(INTERCEPTOR_ID, "executing %s (attempt:%d)", request.url(), attempt);
                    return proceedRequest(chain, request);
                } else {
                    log.debug(INTERCEPTOR_ID, "executeRequest failed with isNetworkActivityBlocked True");
                    throw new IOException(new OperationException("Pin Mismatch", ERROR_PINNED_FAILED));
                }
            } catch (SSLPeerUnverifiedException e) {
                log.debug(INTERCEPTOR_ID, "executeRequest failed with SSLPeerUnVerifiedException");
                log.error(INTERCEPTOR_ID, "%s for request=%s", e.getClass(), request.url());
                nwSession.addBlockedDomain(request.url().url().getAuthority());
                nwSession.handleNetworkException(ERROR_PINNED_FAILED, e, request);
                throw new IOException(new OperationException(e.getMessage(), ERROR_PINNED_FAILED));
            } catch (IOException cloudSDKException) {
                cause = cloudSDKException;
                if (cause instanceof SSLHandshakeException) {
                    log.debug(INTERCEPTOR_ID, "SSLHandshakeException:%s", cause);
                    nwSession.handleNetworkException(ERROR_SSL_EXCEPTION, cause, request);
                    throw new IOException(new OperationException(cause.getMessage(), ERROR_SSL_EXCEPTION));
                }
                else if(cause.getCause() instanceof NetworkException ||
                        (MAX_RETRY_EXCEEDED_AT + request.url()).equals(cause.getMessage())) {
                    log.logException(INTERCEPTOR_ID, "Client thrown exception not to retry:", cause);
                    throw cloudSDKException;
                }
                log.logException(INTERCEPTOR_ID, "IOException(attempt:%d) at:", cause, attempt);
                // On a retry with hybrid keep-alive, the Connection header is replaced by "close"
                // on the request used for the next try.
                if(isHybridRetryEnabled) {
                    Request.Builder builder = request.newBuilder();
                    builder.removeHeader(CONNECTION);
                    builder.addHeader(CONNECTION, "close");
                    request = builder.build();
                }
            }
            attempt++;

            long retryInterval = okHttpSession.connectionRetryDelay;
            // No sleep follows the last failed try or a zero or negative delay; an interrupt
            // during the sleep propagates and intercept turns it into an IOException.
            if (attempt <= maxRetryCount && 0 < retryInterval) {
                Thread.sleep(retryInterval);
            }
        }
        log.error(INTERCEPTOR_ID, "exceeded max attempts for exception for:", cause.getMessage());
        log.error(INTERCEPTOR_ID, "throwing IOexception to caller");
        throw new IOException(MAX_RETRY_EXCEEDED_AT + request.url(), cause);
    }

    public final boolean isPreconditionMet(boolean bypassBlockedDomain) throws IOException {
        LogImpl log = (LogImpl) logger;
        boolean isNetworkActivityNotBlocked = false;
        if(networkSession.isNetworkAvailable()) {
            isNetworkActivityNotBlocked = !networkSession.hasBlockedDomains() || bypassBlockedDomain;
        } else {
            log.debug(INTERCEPTOR_ID, "No Network to perform call, throwing exception");
            throw new IOException(new OperationException("No Network to perform call", ERROR_NO_NETWORK));
        }
        log.debug(INTERCEPTOR_ID, "isPreConditionForNetworkCallMet with  networkEventHandler not null:%b", isNetworkActivityNotBlocked);
        return isNetworkActivityNotBlocked;
    }

    /**
     * An IllegalArgumentException from the chain becomes an IOException, so executeRequest retries
     * it like any connection failure.
     */
    public final Response proceedRequest(Chain chain, Request request) throws IOException {
        LogImpl log = (LogImpl) logger;
        Response response = null;
        try {
            log.debug(INTERCEPTOR_ID, " proceedRequest invoked ");
            response = chain.proceed(request);
        } catch (IllegalArgumentException e) {
            log.error(INTERCEPTOR_ID, "proceedRequest failed with IllegalArgumentException");
            throw new IOException(e);
        }
        return response;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {
            ((LogImpl) logger).debug(INTERCEPTOR_ID, " core invoked %s", request.url().toString());
            return executeRequest(chain, request);
        } catch (InterruptedException e) {
            throw new IOException(e.toString());
        }
    }
}
