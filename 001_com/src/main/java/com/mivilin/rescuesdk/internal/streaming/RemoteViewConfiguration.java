/*
 * Factory contract for one kind of remote view session: the streamer, channel items, event and
 * permission strategies, init protocol and packet handlers.
 */
package com.mivilin.rescuesdk.internal.streaming;

import com.mivilin.rescuesdk.internal.comm.Connection;
import com.mivilin.rescuesdk.internal.comm.VChannelItem;
import com.mivilin.rescuesdk.internal.streaming.comm.RcPacketHandler;
import com.mivilin.rescuesdk.internal.streaming.comm.RcPacketSender;
import com.mivilin.rescuesdk.internal.streaming.comm.RemoteViewInitProtocol;
import com.mivilin.rescuesdk.internal.streaming.exceptions.RcCreationFailure;
import com.mivilin.rescuesdk.internal.streaming.screenstreaming.ContentStreamer;

import java.util.List;

public interface RemoteViewConfiguration {

    /**
     * In the shown base class this reads the channel item, so createChannelItems must be called
     * first.
     */
    ContentStreamer createContentStreamer(RcPacketSender packetSender) throws RcCreationFailure;
    List<VChannelItem> createChannelItems();
    RemoteViewEventStrategy createEventStrategy();
    /**
     * The shown subclasses read the whiteboard set by createPacketHandlers here, so handlers
     * should be created before this call.
     */
    RemoteViewInitProtocol createInitProtocol(Connection connection);
    List<RcPacketHandler> createPacketHandlers() throws RcCreationFailure;
    RemoteViewPermissionStrategy createPermissionStrategy() throws RcCreationFailure;
}
