package com.garnenex.registration.welcome.navigation;

public interface WelcomeNavigator {
    void goNext();
    void close();
}
