/*
 * Turns a claims session's outcome into chat messages on the queue. A successful prompt becomes
 * one received message per option, followed by one message for the current step's text and
 * choices. A failure becomes a single message carrying the localized error text. start and advance
 * both go through handleResult, and the boolean they return is whatever the final enqueue returns.
 */
package com.garnenex.nativeclaims.claims;

import android.content.res.Resources;

import com.garnenex.common.util.Maybe;
import com.garnenex.nativeclaims.chat.ChoicePrompt;
import com.garnenex.nativeclaims.data.model.NativeClaimsReceivedMessage;
import com.garvimex.android.R;

import java.util.Map;

public class ClaimsMessageDispatcher {
    private final ClaimsSession session;
    private final ClaimsMessageQueue queue;
    private final String errorMessage;

    public ClaimsMessageDispatcher(
            ClaimsSession session,
            ClaimsMessageQueue queue,
            Resources resources) {
        this(session,
                queue,
                resources.getString(R.string.native_claims_error_message));
    }

    /**
     * Takes the error text directly instead of reading it from Resources.
     */
    public ClaimsMessageDispatcher(ClaimsSession session, ClaimsMessageQueue queue, String message) {
        this.session = session;
        this.queue = queue;
        this.errorMessage = message;
    }

    /**
     * Package-private, so ClaimsAsyncRunner can call it from its background task.
     */
    boolean advance(String stepId, Map<String, String> values) {
        return handleResult(session.advanceSession(stepId, values));
    }

    boolean start() {
        return handleResult(session.startSession());
    }

    private boolean handleResult(Maybe<ChoicePrompt> response) {
        // ClaimsMessageQueue.enqueue returns true unconditionally, so this result is true on both
        // the success path and the error path.
        return response.hasValue()
                ? handleSession(response.getValue())
                : handleError();
    }

    /**
     * For example, a prompt with options [A, B] leaves three messages in the queue: A, then B,
     * then the step message.
     */
    private boolean handleSession(ChoicePrompt response) {
        // Queue a received message for each option, in order.
        for (String option : response.options) {
            NativeClaimsReceivedMessage received = new NativeClaimsReceivedMessage(option);
            queue.enqueue(received);
        }

        // Finish with the message for the current step.
        NativeClaimsReceivedMessage received = new NativeClaimsReceivedMessage(
                response.step.text,
                response.step.choices);
        return queue.enqueue(received);
    }

    private boolean handleError() {
        NativeClaimsReceivedMessage received = new NativeClaimsReceivedMessage(errorMessage);
        return queue.enqueue(received);
    }
}
