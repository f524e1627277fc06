/*
 * Turns an alert tag into a help-article URL string.
 */
package com.garnenex.troubleshooting.api;

public interface AlertUrlFormatter {
    String formatAlertUrl(String alertTag);
}
