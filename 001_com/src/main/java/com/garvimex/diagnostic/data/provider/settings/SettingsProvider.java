/*
 * Contract for five device settings, each returned as its raw string value.
 */
package com.garvimex.diagnostic.data.provider.settings;

public interface SettingsProvider {
    String getHapticFeedback();

    String getDataRoaming();

    String getAdbEnabled();

    String getStayOnWhilePluggedIn();

    String getAirplaneMode();
}
