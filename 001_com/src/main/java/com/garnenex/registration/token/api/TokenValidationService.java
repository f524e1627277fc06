package com.garnenex.registration.token.api;

import com.garnenex.common.util.Maybe;
import com.garnenex.registration.data.model.TokenValidationResponse;

/**
 * The backend's token lookup.
 */
public interface TokenValidationService {
    Maybe<TokenValidationResponse> fetchTokenValidation(String token);
}
