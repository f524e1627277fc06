/*
 * Callback that receives each raw websocket message as a ByteBuffer.
 */
package com.mivilin.rescuesdk.internal.session.ws;

import java.nio.ByteBuffer;

public interface WebsocketMessageCallback {

    void onMessage(ByteBuffer data);

}
