/*
 * Response message that echoes a request's id and type together with a result code and data. It is
 * serialized as "RES:id:type:code:length", a newline, then the data.
 */
package com.mivilin.rescuesdk.internal.deviceinfo;

import com.mivilin.rescuesdk.internal.chat.messages.ProtocolMessage;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

public class ChatActionResponseMessage implements ProtocolMessage {

    private String requestType;
    private int requestId;
    private int resultCode;
    private String data;

    public ChatActionResponseMessage(ChatActionRequestMessage request, int resultCode, String data) {
        this.requestId = request.getId();
        this.requestType = request.getType();
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public String serialize() {
        try {
            return String.format(
                    Locale.US,
                    "RES:%d:%s:%d:%d\n%s",
                    requestId,
                    requestType,
                    resultCode,
                    data.getBytes("UTF-8").length,
                    data
            );
        } catch (UnsupportedEncodingException e) {
        }
        // Reached only if UTF-8 encoding were unavailable, in which case the caller gets null.
        return null;
    }
}
