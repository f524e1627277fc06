/*
 * Gives all validators a shared three-valued result: missing, invalid or valid.
 */
package com.garnenex.registration.validation;

public abstract class Validator {
    public enum ValidationResult {
        MISSING, INVALID, VALID
    }
}
