/*
 * Declares the single method that fills a ChatActivity's dependencies.
 */
package com.garnenex.nativeclaims;

import com.garnenex.nativeclaims.ui.activity.ChatActivity;

public interface ChatActivityInjector {
    void inject(ChatActivity activity);
}
