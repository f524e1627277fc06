/*
 * Builds one packet from a reader whose payload holds that type's fields.
 */
package com.mivilin.rescuesdk.internal.streaming.comm.rc.packets;

import com.mivilin.rescuesdk.internal.comm.PacketReader;

public interface PacketParser {
  Packet parse(PacketReader reader);
}
