/*
 * Routes one REST error response to the converter's handler chosen by a fixed index, so
 * RestErrorConverter can keep its per-error methods private and still store one handler object per
 * error code in its map.
 */
package com.mivilin.rescuesdk.internal.session.init.rest;

/**
 * Single method class to handle the different codes.
 */
public final class ErrorCodeHandler implements RestErrorConverter.ErrorHandler {

    /**
     * Fixed at construction; decides the branch taken on every handle call.
     */
    public final int handlerIndex;
    /**
     * The converter whose private handler the static dispatch method forwards to; it holds the
     * dispatcher and session for the event.
     */
    public final RestErrorConverter converter;

    public ErrorCodeHandler(RestErrorConverter errorConverter, int handlerIndex) {
        this.handlerIndex = handlerIndex;
        converter = errorConverter;
    }

    @Override
    public final void handle(RestInitSessionErrorResponse errorResponse) {
        // Example: RestErrorConverter registers error code 12 with index 5, so handle calls
        // dispatchInvalidPinCode and an InvalidPinCodeEvent is sent.
        switch (handlerIndex) {
            case 0:
                RestErrorConverter.dispatchApiKeyMissing(converter, errorResponse);
                break;
            case 1:
                RestErrorConverter.dispatchPinCodeApiKeyMismatch(converter, errorResponse);
                break;
            case 2:
                RestErrorConverter.dispatchChannelApiKeyMismatch(converter, errorResponse);
                break;
            case 3:
                RestErrorConverter.dispatchNoSuchChannel(converter, errorResponse);
                break;
            case 4:
                RestErrorConverter.dispatchNoSuchCompany(converter, errorResponse);
                break;
            case 5:
                RestErrorConverter.dispatchInvalidPinCode(converter, errorResponse);
                break;
            case 6:
                RestErrorConverter.dispatchExpiredPinCode(converter, errorResponse);
                break;
            case 7:
                RestErrorConverter.dispatchNoTechnicianAvailable(converter, errorResponse);
                break;
            case 8:
                RestErrorConverter.dispatchNoTechnicianLicense(converter, errorResponse);
                break;
            case 9:
                RestErrorConverter.dispatchInvalidPinCodeForSessionType(converter, errorResponse);
                break;
            case 10:
                RestErrorConverter.dispatchUnsupportedVersion(converter, errorResponse);
                break;
            case 11:
                RestErrorConverter.dispatchPackageNameMissing(converter, errorResponse);
                break;
            case 12:
                RestErrorConverter.dispatchApiKeyDoesNotExist(converter, errorResponse);
                break;
            case 13:
                RestErrorConverter.dispatchApiKeyDisabled(converter, errorResponse);
                break;
            // Any index outside 0 to 13, including 14 registered for error code 5 and negative
            // values, lands here and dispatches the API key and package mismatch event.
            default:
                RestErrorConverter.dispatchApiKeyPackageMismatch(converter, errorResponse);
                break;
        }
    }

}
