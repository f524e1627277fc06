package com.garvimex.registration.data.model;

/**
 * The register endpoint's answer: the API key the client uses from then on, and its group.
 */
public class RegistrationResponse {
    public String apiKey;
    public String group;

    public RegistrationResponse() {
    }

    public RegistrationResponse(String apiKey, String group) {
        this.apiKey = apiKey;
        this.group = group;
    }
}
