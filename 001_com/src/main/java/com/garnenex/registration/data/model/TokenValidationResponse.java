package com.garnenex.registration.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The backend's answer for a registration token: the token's user, if it has one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TokenValidationResponse {
    @JsonProperty("token")
    public String token;
    @JsonProperty("user")
    public TokenUser user;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class TokenUser {
        @JsonProperty("email")
        public String email;
        @JsonProperty("password")
        public boolean password;
        @JsonProperty("edit_email")
        public boolean editEmail;
    }
}
