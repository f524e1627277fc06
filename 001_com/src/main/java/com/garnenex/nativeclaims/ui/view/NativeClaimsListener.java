/*
 * Callback for chat interactions: a submitted form arrives as a map of responses, and a selected
 * choice arrives as its index.
 */
package com.garnenex.nativeclaims.ui.view;

import com.garnenex.nativeclaims.chat.ChatChoice;

import java.util.Map;

public interface NativeClaimsListener {
    void onFormSubmitted(ChatChoice chatChoice, Map<String, String> responses);
    void onChoiceSelected(ChatChoice chatChoice, int selectedIndex);
}
