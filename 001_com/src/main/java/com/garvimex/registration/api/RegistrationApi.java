/*
 * Type with no methods; the controller holds it but casts it to RegistrationApiClient to register.
 */
package com.garvimex.registration.api;

public interface RegistrationApi {
}
