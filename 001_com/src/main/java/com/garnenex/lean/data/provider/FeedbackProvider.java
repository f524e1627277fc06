package com.garnenex.lean.data.provider;

/**
 * Takes the feedback text a user wrote.
 */
public interface FeedbackProvider {
    void submitFeedback(String feedback);
}
