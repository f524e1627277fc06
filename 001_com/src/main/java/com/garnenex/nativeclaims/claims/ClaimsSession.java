/*
 * Calls the claims API to start and advance a conversation. It stores the conversationUrl of each
 * response under the preference key conversation_state_key, and the next advance sends that value
 * back. In both methods a PartnerGatewayClaimsApi.Exception is logged and becomes an empty Maybe.
 * A successful response is stored first and then returned wrapped in a Maybe.
 */
package com.garnenex.nativeclaims.claims;

import android.content.Context;
import android.support.annotation.WorkerThread;

import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.common.util.Maybe;
import com.garnenex.nativeclaims.api.PartnerGatewayClaimsApi;
import com.garnenex.nativeclaims.api.PartnerGatewayClaimsApiClient;
import com.garnenex.nativeclaims.chat.ChoicePrompt;
import com.garnenex.nativeclaims.chat.KeyedValues;

import java.util.Map;

public class ClaimsSession {
    private final PartnerGatewayClaimsApi api;
    private final PreferenceHelper preferences;
    private final ErrorReporter2 logger;

    /**
     * Takes its collaborators directly; the Context constructor builds the API client, the
     * preference helper and the shared error reporter itself.
     */
    public ClaimsSession(
            PartnerGatewayClaimsApi api,
            PreferenceHelper preferences,
            ErrorReporter2 logger) {
        this.api = api;
        this.preferences = preferences;
        this.logger = logger;
    }

    public ClaimsSession(Context context) {
        this(
                new PartnerGatewayClaimsApiClient(context),
                new PreferenceHelper(context),
                ErrorReporter2.getInstance());
    }

    /**
     * Blocking API call marked for worker threads; ClaimsAsyncRunner reaches it through the
     * dispatcher inside a background task.
     */
    @WorkerThread
    public Maybe<ChoicePrompt> startSession() {
        Maybe<ChoicePrompt> prompt;
        try {
            final ChoicePrompt response = api.startSession();
            // Overwrites any earlier conversation state, so a new session replaces the previous
            // one.
            preferences.setString("conversation_state_key",
                    response.conversationUrl);
            prompt = Maybe.just(response);
        } catch (PartnerGatewayClaimsApi.Exception e) {
            logger.logError("Unable to start a new claims session.", e);
            prompt = Maybe.nothing();
        }
        return prompt;
    }

    @WorkerThread
    public Maybe<ChoicePrompt> advanceSession(String stepId, Map<String, String> values) {
        Maybe<ChoicePrompt> prompt;
        // Reads the state saved by the last successful start or advance. If none exists, whatever
        // PreferenceHelper returns for a missing key is sent to the API.
        final String conversationState = preferences
                .getString("conversation_state_key");
        final KeyedValues keyedValues = new KeyedValues(conversationState, values);
        try {
            final ChoicePrompt response = api.advance(stepId, keyedValues);
            // Saving the new state only after a successful call leaves the previous state in place
            // when advance fails, so a retry resends it.
            preferences.setString("conversation_state_key",
                    response.conversationUrl);
            prompt = Maybe.just(response);
        } catch (PartnerGatewayClaimsApi.Exception e) {
            logger.logError("Unable to advance claims session to the next step.", e);
            prompt = Maybe.nothing();
        }
        return prompt;
    }
}
