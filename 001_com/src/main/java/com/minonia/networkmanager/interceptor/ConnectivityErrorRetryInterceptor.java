/*
 * OkHttp interceptor that sends each request through a loop of attempts. It retries plain
 * IOExceptions and stops at once on TLS failures, on failed preconditions and on errors it raised
 * itself. Before the loop it strips the internal Interceptor-Id header, reading a test-ping flag
 * from it, and it turns one special Connection value into keep-alive; in that mode a failed
 * attempt switches the header to close. Stop conditions surface as IOExceptions whose cause is a
 * coded OperationException, and the loop recognises these and rethrows them unchanged. All
 * settings come from the config cast to NetworkConfig.
 */
package com.minonia.networkmanager.interceptor;

import com.bridato.syncdrive.android.model.util.sync.NetworkLoggerImpl;
import com.bridato.syncdrive.android.network.model.networkconfig.NetworkConfig;
import com.minonia.networkmanager.exceptions.OperationException;
import com.minonia.networkmanager.interfaces.INetworkConfig;
import com.minonia.networkmanager.interfaces.NetworkEventHandler;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Retries requests that fail with an IOException, on the same session.
 */
public class ConnectivityErrorRetryInterceptor implements Interceptor {
    public INetworkConfig networkConfig;
    public NetworkLoggerImpl logger;

    public ConnectivityErrorRetryInterceptor(INetworkConfig pNetworkConfig) {
        networkConfig = pNetworkConfig;
        // The config must be a NetworkConfig; the logger is read once here, so a later change to
        // the config's logger is not picked up.
        logger = ((NetworkConfig) networkConfig).networkLogger;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest=chain.request();
        try {
            logger.logInfo("ConnectivityErrorRetryInterceptor", " interceptor invoked " + originalRequest.url().toString());
            return executeWithRetry(originalRequest, chain);
        } catch (InterruptedException e) {
            // An interrupted sleep between retries is reported as an IOException, since intercept
            // may throw only that.
            throw new IOException(e.toString());
        }
    }

    /**
     * Makes up to maxRetries + 1 attempts. GET and POST read the config's retry count. Other
     * methods keep 1, which means two attempts.
     */
    public Response executeWithRetry(Request request, Chain chain) throws InterruptedException, IOException {
        int maxRetries = 1;

        if ("GET".equals(request.method())) {
            maxRetries = ((NetworkConfig) networkConfig).maxRetries; // Failed case retry count
        } else if ("POST".equals(request.method())) {
            maxRetries = ((NetworkConfig) networkConfig).maxRetries; // Failed case retry count
        }


        // A delay of 0 or less means the next attempt follows immediately.
        long delay = ((NetworkConfig) networkConfig).retryDelay; // delay in milliseconds before retry
        // Used as the final cause only if the loop never runs, which happens when maxRetries is
        // negative.
        Throwable ioException = new OperationException("Unknown error");
        boolean isTestPing = false;
        // The header is checked for null first; any value containing test_ping marks a test ping.
        if (request.header("Interceptor-Id") != null) {
            isTestPing = request.header("Interceptor-Id").contains("test_ping");
            logger.logInfo("ConnectivityErrorRetryInterceptor", "executeRequest invoked INTERCEPTOR_ID TestPing:%b", isTestPing);
        }
        // Interceptor-Id is removed from what goes to the network in every case.
        Request newRequest = request.newBuilder().removeHeader("Interceptor-Id").build();
        String headerConnection=newRequest.header("Connection");
        boolean isHybridRetryEnabled = false;
        if( headerConnection!= null ) {
            // Only this exact value turns on hybrid mode: the first attempt uses keep-alive, and
            // after an IOException later attempts use close.
            isHybridRetryEnabled = headerConnection.equals("hydrid-keep-alive");
        }
        logger.logInfo("ConnectivityErrorRetryInterceptor", "executeRequest invoked isHybridRetryEnabled:%b", isHybridRetryEnabled);
        if (isHybridRetryEnabled) {
            Request.Builder newBuider = newRequest.newBuilder();
            newBuider.removeHeader("Connection");
            newBuider.addHeader("Connection", "keep-alive");
            newRequest = newBuider.build();
        }
        NetworkEventHandler networkEventHandler = ((NetworkConfig) networkConfig).eventHandler;
        // Makes maxRetries + 1 attempts; for example, maxRetries 2 gives attempts 0, 1 and 2. Any
        // response returned by proceed ends the loop, whatever its HTTP status.
        for (int i = 0; i <= maxRetries; i++) {
            try {
                // The IOException thrown when the preconditions fail carries an OperationException
                // cause, so the catch below rethrows it without retrying.
                if (isPreconditionMet(networkEventHandler, isTestPing)) {
                    logger.logInfo("ConnectivityErrorRetryInterceptor", "executing %s (attempt:%d)", newRequest.url(), i);
                    return proceedRequest(chain, newRequest);
                } else {
                    logger.logInfo("ConnectivityErrorRetryInterceptor", "executeRequest failed with isNetworkActivityBlocked True");
                    throw new IOException(new OperationException("Pin Mismatch", 54));
                }
            } catch (SSLPeerUnverifiedException sslPeerUnverifiedException) {
                logger.logInfo("ConnectivityErrorRetryInterceptor", "executeRequest failed with SSLPeerUnVerifiedException");
                logger.logInfo("ConnectivityErrorRetryInterceptor", sslPeerUnverifiedException + " for request=" + newRequest.url());
                String message = sslPeerUnverifiedException.getMessage();
                NetworkEventHandler networkEventHandlerLocal = ((NetworkConfig) networkConfig).eventHandler;
                if (networkEventHandlerLocal != null) {
                    networkEventHandlerLocal.onRequest(message, newRequest);
                }
                throw new IOException(new OperationException(message, 54));
            } catch (IOException ioe) {
                ioException = ioe;
                // A handshake failure clears the handler's session and ends the loop with code 54.
                if (ioException instanceof SSLHandshakeException) {
                    logger.logInfo("ConnectivityErrorRetryInterceptor", "SSLHandshakeException:%s", ioException);
                    String message = ioe.getMessage();
                    NetworkEventHandler networkEventHandlerLoc = ((NetworkConfig) networkConfig).eventHandler;
                    if (networkEventHandlerLoc != null) {
                        networkEventHandlerLoc.clearSession();
                    }
                    throw new IOException(new OperationException(message, 54));
                } else if (ioException.getCause() instanceof OperationException || (("exceeded maximum retry count or value for request: " + newRequest.url()).equals(ioException.getMessage()))) {
                    logger.logInfo("ConnectivityErrorRetryInterceptor", "Client thrown exception not to retry : %s", ioException.getMessage());
                    throw ioe;
                }
                logger.logDebug("ConnectivityErrorRetryInterceptor", "IOException(attempt:%d):%s", i, ioe.getMessage());
                // After a failure in hybrid mode, every later attempt asks for a fresh connection.
                if (isHybridRetryEnabled) {
                    Request.Builder newBuilder = newRequest.newBuilder();
                    newBuilder.removeHeader("Connection");
                    newBuilder.addHeader("Connection", "close");
                    newRequest = newBuilder.build();
                }
                // There is no sleep after the last attempt; for example, maxRetries 1 sleeps once,
                // between attempts 0 and 1.
                if (i + 1 <= maxRetries && 0 < delay) {
                    waitBeforeRetry(delay);
                }
            }
        }

        logger.logDebug("ConnectivityErrorRetryInterceptor", "exceeded max attempts for exception for:%s", ioException.getMessage());
        logger.logDebug("ConnectivityErrorRetryInterceptor", "throwing IOexception to caller");
        // The last caught IOException becomes the cause, and this message text is what the check
        // above treats as final.
        throw new IOException("exceeded maximum retry count or value for request: " + newRequest.url(), ioException);
    }

    /**
     * Decides whether an attempt may go ahead. With no handler it returns true. Otherwise it
     * throws an IOException with code 57 when isOffline returns false, and else returns true when
     * isAuthorized returns false or the request is a test ping.
     */
    public boolean isPreconditionMet(NetworkEventHandler networkEventHandler, boolean isTestPing) throws IOException {
        boolean result = false;
        if (networkEventHandler != null) {
            if (!networkEventHandler.isOffline()) {
                logger.logInfo("ConnectivityErrorRetryInterceptor", "No Network to perform call, throwing exception");
                throw new IOException(new OperationException("No Network to perform call", 57));
            }
            result = (!networkEventHandler.isAuthorized()) ||isTestPing ;
            logger.logInfo("ConnectivityErrorRetryInterceptor", "isPreConditionForNetworkCallMet with  networkEventHandler not null:" + result);
        } else {
            result = true;
            logger.logInfo("ConnectivityErrorRetryInterceptor", "no preconditions to check since networkEventHandler null");
        }
        return result;
    }


    /**
     * Does nothing for a delay of zero or less; an interrupt during the sleep throws
     * InterruptedException.
     */
    public void waitBeforeRetry(long delay) throws InterruptedException {
        if (0 < delay) {
            Thread.sleep(delay);
        }
    }

    /**
     * An IllegalArgumentException from proceed is wrapped without an OperationException cause, so
     * executeWithRetry retries it like a connectivity error.
     */
    public Response proceedRequest(Chain chain, Request request) throws IOException {
        Response response = null;
        try {
            logger.logInfo("ConnectivityErrorRetryInterceptor", " proceedRequest invoked ");
            response = chain.proceed(request);
        } catch (IllegalArgumentException e) {
            logger.logDebug("ConnectivityErrorRetryInterceptor", "proceedRequest failed with IllegalArgumentException");
            throw new IOException(e);
        }
        return response;
    }
}
