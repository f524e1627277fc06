/*
 * Returns MISSING when StringUtils.isEmpty reports the password empty. Otherwise it returns VALID
 * only if the whole string is 6 to 20 characters from letters, digits and the listed punctuation.
 */
package com.garnenex.registration.validation;

import com.garnenex.common.util.StringUtils;

import java.util.regex.Pattern;

public class PasswordValidator extends Validator {
    /**
     * Space, comma and backtick are not in the allowed set; for example "abc12" fails on length
     * (5) and "abc 123" fails on the space.
     */
    private final static String PASSWORD_PATTERN_STRING =
            "^([a-zA-Z0-9!\"?$%&+\\-./:;<=>'()@*#\\[\\]\\{\\}\\\\^_~|]{6,20})$";

    private final static Pattern PASSWORD_PATTERN = Pattern.compile(PASSWORD_PATTERN_STRING);

    public ValidationResult validate(String password) {
        ValidationResult validationResult = ValidationResult.VALID;

        if (StringUtils.isEmpty(password)) {
            validationResult = ValidationResult.MISSING;
        } else if (!PASSWORD_PATTERN.matcher(password).matches()) {
            validationResult = ValidationResult.INVALID;
        }

        return validationResult;
    }
}
