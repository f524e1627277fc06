/*
 * Sends user feedback text to an AnalyticsTracker as a FEEDBACK_SUBMITTED event with the text as
 * its FEEDBACK property. Text of 255 or more characters is rejected with an unchecked inner
 * exception and is not tracked.
 */
package com.garnenex.lean.data.provider;

import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.data.model.Analytic;

public class MixpanelFeedbackProvider implements FeedbackProvider {
    private AnalyticsTracker tracker;

    public MixpanelFeedbackProvider(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void submitFeedback(String feedback) {
        // The limit is exclusive: 254 characters are tracked and 255 throw. A null feedback fails
        // here with a NullPointerException before anything is tracked.
        if (feedback.length() < 255) {
            tracker.track(new Analytic.Builder().withEvent(Analytic.Event.FEEDBACK_SUBMITTED).withProperty(Analytic.Property.FEEDBACK, feedback).build());
        } else {
            throw MixpanelFeedbackProvider.this.new FeedbackException("Feedback too long");        }
    }

    /**
     * This is an inner class, not a static one, so creating it needs an enclosing instance, which
     * is why the qualified new is used when throwing.
     */
    public class FeedbackException extends RuntimeException {
        public FeedbackException(String message) {
            super(message);
        }
    }
}
