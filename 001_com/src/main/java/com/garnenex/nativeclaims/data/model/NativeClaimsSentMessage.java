package com.garnenex.nativeclaims.data.model;

/**
 * A chat message the user sent in Native Claims.
 */
public class NativeClaimsSentMessage extends NativeClaimsMessage {
    public NativeClaimsSentMessage(String message) {
        super(message);
    }

    @Override
    public boolean isSentMessage() {
        return true;
    }
}
