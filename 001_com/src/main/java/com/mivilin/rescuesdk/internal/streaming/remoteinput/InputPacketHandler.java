package com.mivilin.rescuesdk.internal.streaming.remoteinput;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.clipboard.ClipboardHandler;
import com.mivilin.rescuesdk.internal.streaming.comm.RcPacketHandler;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.KeyboardPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.MousePacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.Packet;

/**
 * Hands the technician's mouse and keyboard packets to a {@link RemoteInputHandler}.
 */
public class InputPacketHandler implements RcPacketHandler {

    private final RemoteInputHandler inputHandler;
    private final ClipboardHandler clipboardHandler;
    private final EventDispatcher eventDispatcher;

    public InputPacketHandler(RemoteInputHandler inputHandler, ClipboardHandler clipboardHandler, EventDispatcher eventDispatcher) {
        this.inputHandler = inputHandler;
        this.clipboardHandler = clipboardHandler;
        this.eventDispatcher = eventDispatcher;
    }

    @Override
    public boolean handlePacket(Packet packet) {
        if (packet instanceof MousePacket) {
            inputHandler.injectMouse((MousePacket) packet);
            return true;
        }
        if (packet instanceof KeyboardPacket) {
            inputHandler.injectKey((KeyboardPacket) packet);
            return true;
        }
        return false;
    }
}
