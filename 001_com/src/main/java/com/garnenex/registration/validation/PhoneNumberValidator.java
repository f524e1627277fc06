/*
 * Classifies phone numbers by digit count after every non-digit is removed, so formatting
 * characters are ignored.
 */
package com.garnenex.registration.validation;

import com.garnenex.common.util.StringUtils;

import java.util.regex.Pattern;

public class PhoneNumberValidator extends Validator {
    private final static Pattern MOBILE_NUMBER_PATTERN = Pattern.compile("[0-9]{10,20}");

    public ValidationResult validate(String number) {
        ValidationResult validationResult = ValidationResult.VALID;

        if (StringUtils.isEmpty(number)) {
            validationResult = ValidationResult.MISSING;
        } else if (!MOBILE_NUMBER_PATTERN.matcher(stripNonDigits(number)).matches()) {
            validationResult = ValidationResult.INVALID;
        }

        return validationResult;
    }

    private String stripNonDigits(String s) {
        return s.replaceAll("[\\D]", "");
    }
}
