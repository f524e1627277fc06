package com.garnenex.registration.token.editemail.navigation;

/**
 * Where the edit email screen goes next.
 */
public interface EditEmailRouter {
    void closeActivity();

    void openOnboarding();

    void finishWithCallback();
}
