package com.garnenex.registration.token.validator;

import com.garnenex.common.util.Maybe;
import com.garnenex.registration.data.model.TokenValidationResponse;

/**
 * Checks a registration token and, when it is good, returns what the backend knows of it.
 */
public interface TokenValidator {
    Maybe<TokenValidationResponse> validateToken(String token);
}
