package com.garnenex.registration.validation;

import android.util.Patterns;

import com.garnenex.common.util.StringUtils;

public class EmailValidator extends Validator {
    /**
     * Empty is MISSING; anything that is not an email address is INVALID.
     */
    public ValidationResult validate(String email) {
        ValidationResult validationResult = ValidationResult.VALID;

        if (StringUtils.isEmpty(email)) {
            validationResult = ValidationResult.MISSING;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
            validationResult = ValidationResult.INVALID;
        }

        return validationResult;
    }
}
