/*
 * Decides eligibility by sending the user to the UserPasswordApi and, only if that succeeds,
 * turning on the password flag in RegistrationPreferences. It then packs the outcome and the API
 * error code into an EligibilityResult.
 */
package com.garnenex.protection.controller;

import android.content.Context;

import com.garnenex.base.data.model.User;
import com.garnenex.protection.model.EligibilityResult;
import com.garnenex.protection.remote.UserPasswordApi;
import com.garnenex.registration.status.RegistrationPreferences;

public class EligibilityController {

    private final UserPasswordApi provider;
    private final RegistrationPreferences registrationProvider;

    public EligibilityController(
            UserPasswordApi provider,
            RegistrationPreferences registrationProvider) {

        this.provider = provider;
        this.registrationProvider = registrationProvider;
    }

    public static EligibilityController create(Context context) {
        return new EligibilityController(
                new UserPasswordApi(context),
                RegistrationPreferences.create(context)
        );
    }

    public EligibilityResult checkEligibility(User user) {
        int errorCode = provider.updatePassword(user);
        // Only a code of zero counts as success. Because && short-circuits, the preference is
        // written only for code zero, and eligibility also needs setPasswordEnabled to return
        // true. The error code is returned whatever it is.
        boolean eligible = errorCode == 0 && registrationProvider.setPasswordEnabled(true);
        return new EligibilityResult(eligible, errorCode);
    }
}
