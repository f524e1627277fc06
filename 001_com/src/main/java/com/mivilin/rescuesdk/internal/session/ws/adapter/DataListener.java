/*
 * Callback that receives each binary message payload from a web socket adapter.
 */
package com.mivilin.rescuesdk.internal.session.ws.adapter;

import java.nio.ByteBuffer;

public interface DataListener {

    void onData(ByteBuffer data);
}
