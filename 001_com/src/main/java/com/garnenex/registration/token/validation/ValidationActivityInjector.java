package com.garnenex.registration.token.validation;

import com.garnenex.registration.token.RegistrationTokenValidationActivity;

/**
 * Token Validation Injector for Dependency Injection
 */
public interface ValidationActivityInjector {
    /**
     * Inject dependencies to the TokenValidationActivity given its dependencies
     *
     * @param tokenValidationActivity TokenValidationActivity.
     */
    void inject(RegistrationTokenValidationActivity tokenValidationActivity);
}
