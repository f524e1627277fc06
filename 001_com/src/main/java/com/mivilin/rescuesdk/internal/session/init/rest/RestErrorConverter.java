/*
 * Turns the error body of a failed session-start response into a typed SDK event. convertError
 * decodes the body into a RestInitSessionErrorResponse through the adapter's converter,
 * handleError looks its numeric error code up in a map built once in the constructor, and the
 * matching ErrorCodeHandler calls back through a public static dispatch method into a private
 * on-method that sends the event with the injected session. Codes without an entry fall back to a
 * general error event carrying the server's message.
 */
package com.mivilin.rescuesdk.internal.session.init.rest;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.session.Session;
import com.mivilin.rescuesdk.api.session.event.ApiKeyAndPackageNameNotFromTheSameCompanyEvent;
import com.mivilin.rescuesdk.api.session.event.ApiKeyDisabledEvent;
import com.mivilin.rescuesdk.api.session.event.ApiKeyDoesNotExistEvent;
import com.mivilin.rescuesdk.api.session.event.ApiKeyMissingEvent;
import com.mivilin.rescuesdk.api.session.event.ChannelAndApiKeyNotFromTheSameCompanyEvent;
import com.mivilin.rescuesdk.api.session.event.ExpiredPinCodeEvent;
import com.mivilin.rescuesdk.api.session.event.GeneralErrorEvent;
import com.mivilin.rescuesdk.api.session.event.InvalidPinCodeEvent;
import com.mivilin.rescuesdk.api.session.event.InvalidPinCodeForSessionTypeEvent;
import com.mivilin.rescuesdk.api.session.event.NoSuchChannelEvent;
import com.mivilin.rescuesdk.api.session.event.NoSuchCompanyEvent;
import com.mivilin.rescuesdk.api.session.event.NoTechnicianAvailableEvent;
import com.mivilin.rescuesdk.api.session.event.NoTechnicianLicenseEvent;
import com.mivilin.rescuesdk.api.session.event.PackageNameMissingEvent;
import com.mivilin.rescuesdk.api.session.event.PinCodeAndApiKeyNotFromTheSameCompanyEvent;
import com.mivilin.rescuesdk.api.session.event.UnsupportedVersionEvent;
import com.mivilin.rescuesdk.internal.session.RetrofitAdapter;
import com.mivilin.rescuesdk.internal.session.init.ErrorConverter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * Converter responsible for converting the error message to the appropriate event the SDK can
 * dispatch.
 */
public class RestErrorConverter implements ErrorConverter {

    /**
     * Every event, mapped or general, goes out through this dispatcher and carries the injected
     * session below.
     */
    private final EventDispatcher dispatcher;
    private final Session session;
    /**
     * Keyed by REST error code; filled once by initHandlers and only read afterwards in
     * handleError.
     */
    private HashMap<Integer, ErrorHandler> handlers;

    @Inject
    public RestErrorConverter(EventDispatcher dispatcher, Session session) {
        this.dispatcher = dispatcher;
        this.session = session;
        // Must run in the constructor: handleError calls get on this map directly, so a converter
        // without it would fail on the first error.
        initHandlers();
    }

    /**
     * All on-methods except onNoTechnicianAvailable ignore the response; the event carries only
     * the session.
     */
    private void onApiKeyPackageMismatch(RestInitSessionErrorResponse response) {
        dispatcher.dispatch(new ApiKeyAndPackageNameNotFromTheSameCompanyEvent(session));
    }

    private void onPinCodeApiKeyMismatch(RestInitSessionErrorResponse response) {
        dispatcher.dispatch(new PinCodeAndApiKeyNotFromTheSameCompanyEvent(session));
    }

    private void onChannelApiKeyMismatch(RestInitSessionErrorResponse response) {
        dispatcher.dispatch(new ChannelAndApiKeyNotFromTheSameCompanyEvent(session));
    }

    private void onNoSuchChannel(RestInitSessionErrorResponse response) {
        dispatcher.dispatch(new NoSuchChannelEvent(session));
    }

    private void onNoSuchCompany(RestInitSessionErrorResponse response) {
        dispatcher.dispatch(new NoSuchCompanyEvent(session));
    }

    private void onInvalidPinCode(RestInitSessionErrorResponse response) {
        dispatcher.dispatch(new InvalidPinCodeEvent(session));
    }

    /**
     * Example: code 14 maps to handler index 7 and yields a NoTechnicianAvailableEvent; code 10
     * has no entry, so the general event below is sent instead.
     */
    private void handleError(RestInitSessionErrorResponse response) {
        final ErrorHandler errorHandler = handlers.get(response.getErrorCode());
        if (errorHandler != null) {
            errorHandler.handle(response);
        } else {
            // The fallback passes the server's error message through, so unmapped codes still
            // reach listeners with some detail.
            dispatcher.dispatch(new GeneralErrorEvent(session, response.getErrorMessage()));
        }
    }

    /**
     * These public static forwarders let ErrorCodeHandler, a separate class, reach the private
     * on-methods; each takes the converter explicitly and calls exactly one on-method.
     */
    public static void dispatchApiKeyDoesNotExist(RestErrorConverter converter, RestInitSessionErrorResponse response) {
        converter.onApiKeyDoesNotExist(response);
    }

    public static void dispatchInvalidPinCodeForSessionType(RestErrorConverter converter, RestInitSessionErrorResponse response) {
        converter.onInvalidPinCodeForSessionType(response);
    }

    public static void dispatchInvalidPinCode(RestErrorConverter converter, RestInitSessionErrorResponse response) {
        converter.onInvalidPinCode(response);
    }

    public static void dispatchUnsupportedVersion(RestErrorConverter converter, RestInitSessionErrorResponse response) {
        converter.onUnsupportedVersion(response);
    }

    public static void dispatchApiKeyDisabled(RestErrorConverter converter, RestInitSessionErrorResponse response) {
        converter.onApiKeyDisabled(response);
    }

    /**
     * Also reached by ErrorCodeHandler's default branch, so any unrecognized handler index ends
     * here.
     */
    public static void dispatchApiKeyPackageMismatch(RestErrorConverter converter, RestInitSessionErrorResponse response) {
        converter.onApiKeyPackageMismatch(response);
    }

    public static void dispatchNoTechnicianAvailable(RestErrorConverter converter, RestInitSessionErrorResponse response) {
        converter.onNoTechnicianAvailable(response);
    }

    public static void dispatchChannelApiKeyMismatch(RestErrorConverter converter, RestInitSessionErrorResponse response) {
        converter.onChannelApiKeyMismatch(response);
    }

    public static void dispatchExpiredPinCode(RestErrorConverter converter, RestInitSessionErrorResponse response) {
        converter.onExpiredPinCode(response);
    }

    public static void dispatchNoTechnicianLicense(RestErrorConverter converter, RestInitSessionErrorResponse response) {
        converter.onNoTechnicianLicense(response);
    }

    public static void dispatchNoSuchChannel(RestErrorConverter converter, RestInitSessionErrorResponse response) {
        converter.onNoSuchChannel(response);
    }

    public static void dispatchPackageNameMissing(RestErrorConverter converter, RestInitSessionErrorResponse response) {
        converter.onPackageNameMissing(response);
    }

    public static void dispatchPinCodeApiKeyMismatch(RestErrorConverter converter, RestInitSessionErrorResponse response) {
        converter.onPinCodeApiKeyMismatch(response);
    }

    public static void dispatchNoSuchCompany(RestErrorConverter converter, RestInitSessionErrorResponse response) {
        converter.onNoSuchCompany(response);
    }

    public static void dispatchApiKeyMissing(RestErrorConverter converter, RestInitSessionErrorResponse response) {
        converter.onApiKeyMissing(response);
    }

    // Maps the REST error codes to the handler indices of ErrorCodeHandler.
    private void initHandlers() {
        // A fresh map per converter; each handler keeps a reference back to this instance, so
        // handlers are not shared between converters.
        handlers = new HashMap<>();
        // Codes 1 to 9, 12 to 15, 25 and 27 are mapped; codes 10, 11 and every other unlisted
        // value fall through to GeneralErrorEvent.
        handlers.put(1, new ErrorCodeHandler(this, 0));
        handlers.put(2, new ErrorCodeHandler(this, 11));
        handlers.put(3, new ErrorCodeHandler(this, 12));
        handlers.put(4, new ErrorCodeHandler(this, 13));
        // Index 14 is outside ErrorCodeHandler's numbered cases and is served by its default
        // branch, the API key and package mismatch event.
        handlers.put(5, new ErrorCodeHandler(this, 14));
        handlers.put(6, new ErrorCodeHandler(this, 1));
        handlers.put(7, new ErrorCodeHandler(this, 2));
        handlers.put(8, new ErrorCodeHandler(this, 3));
        handlers.put(9, new ErrorCodeHandler(this, 4));
        handlers.put(12, new ErrorCodeHandler(this, 5));
        handlers.put(13, new ErrorCodeHandler(this, 6));
        handlers.put(14, new ErrorCodeHandler(this, 7));
        handlers.put(15, new ErrorCodeHandler(this, 8));
        handlers.put(25, new ErrorCodeHandler(this, 9));
        handlers.put(27, new ErrorCodeHandler(this, 10));
    }

    /**
     * Single-method callback stored per error code; ErrorCodeHandler is the implementation
     * registered by initHandlers.
     */
    public interface ErrorHandler {
        void handle(RestInitSessionErrorResponse response);
    }

    private void onApiKeyMissing(RestInitSessionErrorResponse response) {
        dispatcher.dispatch(new ApiKeyMissingEvent(session));
    }

    private void onPackageNameMissing(RestInitSessionErrorResponse response) {
        dispatcher.dispatch(new PackageNameMissingEvent(session));
    }

    private void onApiKeyDoesNotExist(RestInitSessionErrorResponse response) {
        dispatcher.dispatch(new ApiKeyDoesNotExistEvent(session));
    }

    private void onApiKeyDisabled(RestInitSessionErrorResponse response) {
        dispatcher.dispatch(new ApiKeyDisabledEvent(session));
    }

    private void onExpiredPinCode(RestInitSessionErrorResponse response) {
        dispatcher.dispatch(new ExpiredPinCodeEvent(session));
    }

    /**
     * The only on-method that forwards response data: the server's additional info travels with
     * the event.
     */
    private void onNoTechnicianAvailable(RestInitSessionErrorResponse response) {
        dispatcher.dispatch(new NoTechnicianAvailableEvent(session, response.getAdditionalInfo()));
    }

    private void onNoTechnicianLicense(RestInitSessionErrorResponse response) {
        dispatcher.dispatch(new NoTechnicianLicenseEvent(session));
    }

    private void onInvalidPinCodeForSessionType(RestInitSessionErrorResponse response) {
        dispatcher.dispatch(new InvalidPinCodeForSessionTypeEvent(session));
    }

    private void onUnsupportedVersion(RestInitSessionErrorResponse response) {
        dispatcher.dispatch(new UnsupportedVersionEvent(session));
    }

    /**
     * An IOException from decoding the error body propagates to the caller, and in that case no
     * event is dispatched.
     */
    @Override
    public void convertError(RetrofitAdapter retrofitAdapter, Response response) throws IOException {
        // The adapter picks a body converter for the error type with no annotations, and the
        // result is cast to RestInitSessionErrorResponse before handling.
        final RestInitSessionErrorResponse error = (RestInitSessionErrorResponse) retrofitAdapter.responseBodyConverter(RestInitSessionErrorResponse.class, new Annotation[0]).convert(response.errorBody());
        handleError(error);
    }
}
