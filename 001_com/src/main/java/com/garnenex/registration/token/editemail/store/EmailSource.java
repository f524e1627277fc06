package com.garnenex.registration.token.editemail.store;

/**
 * Holds the email being edited.
 */
public interface EmailSource {
    String getEmail();

    void setEmail(String email);
}
