package com.garnenex.registration.token.navigation;

/**
 * Where the token validation screen goes next.
 */
public interface TokenNavigator {
    void closeActivity();

    void openEditEmail();

    void openOnboarding();

    void openMainScreen();

    void openSetup();

    void openAlternate();
}
