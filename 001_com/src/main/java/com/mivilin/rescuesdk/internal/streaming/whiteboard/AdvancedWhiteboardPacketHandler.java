/*
 * Turns incoming remote-control packets into AdvancedWhiteBoard calls by packet type, returning
 * true when it acted on a packet and false otherwise. Point packets extend a segment, clear
 * packets remove one segment, transformation packets set a segment's matrix, and control value 30
 * wipes the whole board. The constructor also registers the handler with the EventDispatcher, so
 * the board is cleared as well when a StreamingStoppedEvent is published.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.api.streaming.event.StreamingStoppedEvent;
import com.mivilin.rescuesdk.internal.streaming.comm.RcPacketHandler;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.ControlEventPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.Packet;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.WhiteBoardSegmentClearPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.WhiteBoardSegmentPointPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.WhiteBoardSegmentTransformationPacket;

public class AdvancedWhiteboardPacketHandler implements RcPacketHandler
{
	private final AdvancedWhiteBoard whiteboard;

	public AdvancedWhiteboardPacketHandler(EventDispatcher eventDispatcher, AdvancedWhiteBoard whiteboard)
	{
		this.whiteboard = whiteboard;
		// Registration is what routes StreamingStoppedEvent to the @Subscribe method below.
		eventDispatcher.add(this);
	}

	private boolean handleControlEvent(ControlEventPacket controlEventPacket)
	{
		switch (controlEventPacket.getValue()) {
			// control event that clears the whiteboard
			case 30:
				whiteboard.clear();
				return true;
			default:
				// Any other control value returns false, reporting the packet as not handled.
				return false;
		}
	}

	@Override
	public boolean handlePacket(Packet packet)
	{
		// Packets matching none of these types fall through to false.
		if (packet instanceof ControlEventPacket) {
			return handleControlEvent((ControlEventPacket) packet);
		} else if (packet instanceof WhiteBoardSegmentPointPacket) {
			WhiteBoardSegmentPointPacket wbpPacket = (WhiteBoardSegmentPointPacket) packet;
			// Each point packet carries its segment index, so points for different segments can
			// interleave.
			whiteboard.addPoint(wbpPacket.getSegmentIndex(), wbpPacket.getX(), wbpPacket.getY());
			return true;
		} else if (packet instanceof WhiteBoardSegmentClearPacket) {
			WhiteBoardSegmentClearPacket cPacket = (WhiteBoardSegmentClearPacket) packet;
			// Removes one segment, unlike control value 30, which clears every segment.
			whiteboard.remove(cPacket.getSegmentIndex());
			return true;
		} else if (packet instanceof WhiteBoardSegmentTransformationPacket) {
			WhiteBoardSegmentTransformationPacket wbstPacket = (WhiteBoardSegmentTransformationPacket) packet;
			whiteboard.setTransformation(wbstPacket.getTransformation());
			return true;
		}
		return false;
	}

	@Subscribe
	public void clear(StreamingStoppedEvent e)
	{
		whiteboard.clear();
	}
}
