package com.garnenex.registration.token.validator;

import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.StringUtils;
import com.garnenex.registration.data.model.TokenValidationResponse;
import com.garnenex.registration.token.api.TokenValidationService;

/**
 * Validator that performs some checks, such as checksum, before validating with the server.
 */
public class TokenChecksumValidator implements TokenValidator {

    /**
     * Prefixes are case-sensitive, so a token starting with "q" fails.
     */
    private static final String[] validPrefixes = new String[]{"Q", "Z"};
    /**
     * Removing I, O, 1 and 0 leaves 32 characters, the modulus used by the checksum.
     */
    private static final String allowedChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".replaceAll("[IO10]", "");

    private TokenValidationService tokenApi;

    public TokenChecksumValidator(TokenValidationService tokenApi) {
        this.tokenApi = tokenApi;
    }

    @Override
    public Maybe<TokenValidationResponse> validateToken(String token) {
        // The local check runs first, so malformed tokens never reach the server.
        if (StringUtils.notEmpty(token) && hasValidChecksum(token)) {
            return tokenApi.fetchTokenValidation(token);
        } else {
            return Maybe.nothing();
        }
    }

    private boolean hasValidChecksum(String token) {
        // Together with the backwards loop in weightedChecksum, weighting starts at the character
        // right after the prefix.
        if (hasValidPrefix(token)) {
            // Start right after the first letter
            token = token.substring(1);

            // Flip to start computing from right most String
            token = new StringBuilder(new String(token.toCharArray())).reverse().toString();

            // Get the sum with the first multiplier as 1
            int sum = weightedChecksum(token, 1);

            // The checksum is valid if it's a multiple of the charset size
            return (sum % allowedChars.length()) == 0;
        } else {
            // An unknown prefix fails without any checksum being computed.
            return false;
        }
    }

    private boolean hasValidPrefix(String token) {
        boolean isValid = false;
        for (String prefix : validPrefixes) {
            if (token.startsWith(prefix)) {
                isValid = true;
                break;
            }
        }

        return isValid;
    }

    /**
     * Characters outside allowedChars, including lower case, are skipped and leave the multiplier
     * unchanged. A token with no counted characters sums to 0 and passes the check.
     */
    private int weightedChecksum(String data, int multiplier) {
        int sum = 0;

        for (int i = data.length() - 1; i >= 0; --i) {
            int charValue = allowedChars.indexOf(data.charAt(i));
            if (charValue != -1) {
                // Example: 'W' is index 20. With multiplier 2 that gives 40, which adds 40/32 +
                // 40%32 = 1 + 8 = 9.
                int total = charValue * multiplier;

                // Toggle the multiplier for the next calculation
                multiplier = (multiplier == 2) ? 1 : 2;

                // Get the division and modulus, and add them
                int quotient = total / allowedChars.length();
                int remainder = total % allowedChars.length();
                sum += quotient + remainder;
            }
        }

        return sum;
    }

}
