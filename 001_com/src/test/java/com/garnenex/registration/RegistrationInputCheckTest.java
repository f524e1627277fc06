package com.garnenex.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.garnenex.common.util.Maybe;
import com.garnenex.registration.data.model.TokenValidationResponse;
import com.garnenex.registration.token.api.TokenValidationService;
import com.garnenex.registration.token.validator.TokenChecksumValidator;
import com.garnenex.registration.validation.EmailValidator;
import com.garnenex.registration.validation.PasswordValidator;
import com.garnenex.registration.validation.Validator.ValidationResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The checks that registration's inputs pass before anything is sent: the account fields, and the
 * registration token's prefix and checksum.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationInputCheckTest {

    @Test
    public void accountFieldsAreMissingInvalidOrValid() {
        EmailValidator email = new EmailValidator();
        assertEquals(ValidationResult.VALID, email.validate("jane.doe@example.com"));
        assertEquals(ValidationResult.VALID, email.validate(" sam@example.org "));
        assertEquals(ValidationResult.MISSING, email.validate(""));
        assertEquals(ValidationResult.INVALID, email.validate("jane.doe@"));

        PasswordValidator password = new PasswordValidator();
        assertEquals(ValidationResult.VALID, password.validate("s3cret!"));
        assertEquals(ValidationResult.MISSING, password.validate(null));
        assertEquals(ValidationResult.INVALID, password.validate("short"));
        assertEquals(ValidationResult.INVALID, password.validate("has space1"));
        assertEquals(ValidationResult.INVALID, password.validate("abcdefghijklmnopqrstu"));
    }

    @Test
    public void onlyTokensWithKnownPrefixAndChecksumReachTheServer() {
        final List<String> asked = new ArrayList<>();
        final TokenValidationResponse answer = new TokenValidationResponse();
        TokenChecksumValidator validator = new TokenChecksumValidator(new TokenValidationService() {
            @Override
            public Maybe<TokenValidationResponse> fetchTokenValidation(String token) {
                asked.add(token);
                return Maybe.just(answer);
            }
        });

        Maybe<TokenValidationResponse> valid = validator.validateToken("Q7KBJ");
        assertTrue(valid.hasValue());
        assertSame(answer, valid.getValue());
        assertTrue(validator.validateToken("Z7KBJ").hasValue());

        assertFalse(validator.validateToken("Q7KBK").hasValue());
        assertFalse(validator.validateToken("X7KBJ").hasValue());
        assertFalse(validator.validateToken("").hasValue());
        assertEquals(2, asked.size());
    }
}
