/*
 * Accepts connections for the CHAT protocol and builds one ChatSocketClient per connection, each
 * over a new virtual channel made by the channel factory. The channel item list given at
 * construction is passed to every channel created and is also used by sendFxLog, which writes one
 * formatted log line to selected items.
 */
package com.mivilin.rescuesdk.internal.chat;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.comm.Connection;
import com.mivilin.rescuesdk.internal.comm.RescueClient;
import com.mivilin.rescuesdk.internal.comm.VChannel;
import com.mivilin.rescuesdk.internal.comm.VChannelImpl;
import com.mivilin.rescuesdk.internal.comm.VChannelItem;
import com.mivilin.rescuesdk.internal.comm.socket.SocketHandler;
import com.mivilin.rescuesdk.internal.util.Util;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Handler for chat socket connections.
 * <p>
 * For each connection a new RescueClient is created.
 */
public class ChatSocketHandler extends SocketHandler {
    public static final int PORT = 19000;
    private static final String PROTOCOL_NAME = "CHAT";

    private Executor executor;
    private final List<VChannelItem> channelItems;
    private final EventDispatcher eventDispatcher;
    private final VChannel.Factory channelFactory;

    /**
     * The channelItems list is stored as given, not copied.
     */
    public ChatSocketHandler(Executor executor, List<VChannelItem> channelItems, EventDispatcher eventDispatcher, VChannel.Factory channelFactory) {
        super(PROTOCOL_NAME);
        this.executor = executor;
        this.channelItems = channelItems;
        this.eventDispatcher = eventDispatcher;
        this.channelFactory = channelFactory;
    }

    @Override
    public RescueClient createClient(Connection connection) {
        VChannelImpl channel = channelFactory.create(connection, PROTOCOL_NAME, channelItems);
        return new ChatSocketClient(executor, eventDispatcher, connection, channel);
    }

    @Deprecated
    public void sendFxLog(int fxId, String action, String value, long time, byte[] params, String checksum) {
        // Null arguments become empty strings so that none of the formatted fields is printed as
        // null; a null hex result for params is treated the same way.
        final String paramString = Util.toHex(params);
        final String s_params = (paramString != null) ? paramString : "";
        final String s_action = (action != null) ? action : "";
        final String s_value = (value != null) ? value : "";
        final String s_checksum = (checksum != null) ? checksum : "";

        for (VChannelItem channelItem : channelItems) {
            // Only items whose id is 2 receive the line, and if there are none nothing is sent.
            // Example: fxId 7, action "set", value null and time 10 give "FXLOG:7:set::10:"
            // followed by the params hex, a colon, the checksum and a newline.
            if (channelItem.id() == 2) {
                channelItem.sendFormatted("FXLOG:%d:%s:%s:%d:%s:%s\n", fxId, s_action, s_value, time, s_params, s_checksum);
            }
        }
    }
}
