/*
 * Marker type with no members; every PacketParser returns one.
 */
package com.mivilin.rescuesdk.internal.streaming.comm.rc.packets;

public interface Packet {

}
