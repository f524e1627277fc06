/*
 * Contract for a chat response view that shows a message or an error given as a string resource
 * id.
 */
package com.garnenex.nativeclaims.ui.view;

import com.garnenex.nativeclaims.chat.ChatChoice;
import com.garnenex.nativeclaims.data.model.NativeClaimsMessage;

public interface NativeClaimsResponseView {
    /**
     * Reports back either a tapped option's position or free text typed for a choice.
     */
    interface ResponseListener {
        void onOptionSelected(ChatChoice choice, int position);
        void onTextEntered(ChatChoice choice, String text);
    }

    void setNativeClaimsResponseListener(ResponseListener responseListener);
    void showMessage(NativeClaimsMessage message);
    void showError(int errorResId);
}
