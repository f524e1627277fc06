/*
 * Builds one heartbeat packet from HEARTBEAT_TYPE at construction and sends those same bytes on
 * the channel item each time sendHeartbeat is called.
 */
package com.mivilin.rescuesdk.internal.comm;

import com.mivilin.rescuesdk.internal.session.ws.HeartbeatSender;

/**
 * Sends a heartbeat packet on the given VChannelItem.
 */
public class VChannelHeartbeatSender implements HeartbeatSender {

	private static final int HEARTBEAT_TYPE = 5;

	private VChannelItem channelItem;
	private final byte[] packet;

	public VChannelHeartbeatSender(VChannelItem channelItem) {
		this.channelItem = channelItem;
		this.packet = new PacketBuilder(HEARTBEAT_TYPE, 0).build();
	}

	@Override
	public void sendHeartbeat() {
		channelItem.sendBytes(packet);
	}

}
