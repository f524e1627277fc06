/*
 * Declares the two blocking calls of a claim conversation, opening a session and sending values to
 * a session URL, each returning the next prompt.
 */
package com.garnenex.nativeclaims.api;

import android.support.annotation.WorkerThread;

import com.garnenex.nativeclaims.chat.ChoicePrompt;
import com.garnenex.nativeclaims.chat.KeyedValues;

public interface PartnerGatewayClaimsApi {

    @WorkerThread
    ChoicePrompt startSession() throws Exception;

    @WorkerThread
    ChoicePrompt advance(String sessionUrl, KeyedValues values) throws Exception;

    /**
     * Inside this interface the name Exception means this nested class, so both calls throw only
     * this type.
     */
    class Exception extends java.lang.Exception {
        public Exception(String message) {
            super(message);
        }

        public Exception(String message, java.lang.Exception e) {
            super(message, e);
        }
    }
}
