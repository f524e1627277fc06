package com.mivilin.rescuesdk.internal.streaming.remoteinput;

import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.KeyboardPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.MousePacket;

/**
 * Replays the technician's mouse and keyboard input on the device.
 */
public interface RemoteInputHandler {

    void injectMouse(MousePacket packet);

    void injectKey(KeyboardPacket packet);
}
