/*
 * Reassembles remote control packets from the byte chunks a channel delivers. onReceive appends
 * each chunk to a growable buffer, then cuts out every complete packet using the total length in
 * its 8-byte header. For each packet it looks up a parser by type and offers the parsed packet to
 * the handlers in list order until one accepts it. Bytes of an incomplete trailing packet move to
 * the front of the buffer and wait for the next chunk.
 */
package com.mivilin.rescuesdk.internal.streaming.comm;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.mivilin.rescuesdk.internal.comm.PacketReader;
import com.mivilin.rescuesdk.internal.comm.VChannelItemImpl;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.Packet;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.PacketParser;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;

public class RemoteControlChannelItem extends VChannelItemImpl {
	/**
	 * Four characters packed into one int, one byte each, with the first character in the top
	 * byte.
	 */
	public static final int CHANNEL_TYPE = ('R' << 24) | ('C' << 16) | ('T' << 8) | 'L';

	public static class FactoryImpl implements Factory {
		private final Provider<Map<Integer, PacketParser>> parsersProvider;

		@Inject
		public FactoryImpl(Provider<Map<Integer, PacketParser>> parsersProvider) {
			this.parsersProvider = parsersProvider;
		}

		@Override
		public RemoteControlChannelItem create(List<RcPacketHandler> packetHandlers) {
			// Each channel item gets the parser map the provider returns when the item is created.
			return new RemoteControlChannelItem(parsersProvider.get(), packetHandlers);
		}
	}

	public interface Factory {
		RemoteControlChannelItem create(List<RcPacketHandler> packetHandlers);
	}

	private final Map<Integer, PacketParser> parsers;
	private final List<RcPacketHandler> packetHandlers;

	private final Logger log;
	/**
	 * Number of valid bytes at the start of buffer, carried over from one onReceive call to the
	 * next.
	 */
	private int bufferedBytes;
	private byte[] buffer;

	public RemoteControlChannelItem(Map<Integer, PacketParser> parsers, List<RcPacketHandler> packetHandlers) {
		super(false, CHANNEL_TYPE);
		this.log = InternalLoggerFactory.getClassLogger(getClass());
		// This is only the initial capacity; onReceive grows the array when a chunk would not fit.
		this.buffer = new byte[64000];

		this.packetHandlers = packetHandlers;
		this.parsers = parsers;
	}

	private boolean dispatchPacket(Packet packet) {
		for (RcPacketHandler packetHandler : packetHandlers) {
			// The first handler that returns true ends the search, so list order sets priority.
			if (packetHandler.handlePacket(packet)) {
				return true;
			}
		}
		return false;
    }

	private Packet parsePacket(PacketReader packetReader) {
		PacketParser parser = parsers.get(packetReader.getType());
		// Types with no registered parser yield null, and the caller logs them as unhandled.
		if (parser == null) {
			return null;
		}
        return parser.parse(packetReader);
    }

	@Override
	public void onReceive(byte[] buffer) {
		int required = bufferedBytes + buffer.length;
		if (required > this.buffer.length) {
			// Grows to at least double the size. Example: with 60000 of 64000 bytes used and a
			// 10000-byte chunk, required is 70000 and the new size is 128000.
			this.buffer = Arrays.copyOf(this.buffer, Math.max(required, this.buffer.length * 2));
		}
		System.arraycopy(buffer, 0, this.buffer, bufferedBytes, buffer.length);
		bufferedBytes += buffer.length;

		// 8 bytes: packet header size
		if (bufferedBytes < 8) {
			log.debug("RCCB: insufficient data.");
			return;
		}

		int pos;
		int length;

		// Example: 20 buffered bytes whose first header gives 12 are parsed as one packet and pos
		// becomes 12. The next header gives 16 but only 8 bytes remain, so the loop stops with pos
		// at 12.
		for (pos = 0; pos < bufferedBytes; pos += length) {
			if (bufferedBytes - pos < 8) {
				log.debug("RCCB: insufficient data, wait for next chunk");
				break;
			}

			PacketReader reader = new PacketReader(this.buffer, pos);
			length = reader.getTotalLength();

			// A length under 8 cannot be framed, so the bytes from there on are dropped.
			if (length < 8) {
				log.debug("RCCB: invalid size.");
				pos = bufferedBytes;
				break;
			}

			if (length > bufferedBytes - pos) {
				log.debug("RCCB: insufficient data, wait for next chunk");
				break;
			}

			Packet packet = parsePacket(reader);
			if (packet == null || !dispatchPacket(packet)) {
				log.warn("Unhandled RC Packet: {}", reader.getType());
			}
		}

        // Moves the unconsumed tail to the front. In the example above, 8 bytes are kept and
        // bufferedBytes becomes 8; when pos equals bufferedBytes, nothing is copied.
        System.arraycopy(this.buffer, pos, this.buffer, 0, this.bufferedBytes - pos);
        bufferedBytes -= pos;

        if (bufferedBytes > 0) {
			log.info("RCCB: remaining {}.", bufferedBytes);
		}
	}
}
