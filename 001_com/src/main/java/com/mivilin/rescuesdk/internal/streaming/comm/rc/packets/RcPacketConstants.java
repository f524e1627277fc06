/*
 * Shared integer ids for the remote-control protocol: packet types, protocol or link types,
 * compression modes, mouse buttons, and target and direction kinds. As interface fields they are
 * implicitly public static final compile-time constants, so callers inline their values. The
 * packet classes here pass these ids to PacketBuilder, except ScreenDeltaPacket, which writes them
 * directly into its header.
 */
package com.mivilin.rescuesdk.internal.streaming.comm.rc.packets;

public interface RcPacketConstants {
  // packet type ids
  int startingRemoteWatchingPacketType = 19;
  int remoteWatchingStartedPacketType = 20;
  int startingRemoteControlPacketType = 21;
  int remoteControlStartedPacketType = 23;
  int stopStreamingPacketType = 24;
  int streamingStoppedPacketType = 25;
  int mousePacketType = 26;
  int keyboardPacketType = 27;
  int controlConfigPacketType = 28;
  int controlDlgRequestPacketType = 29;
  int remoteControlRequestedPacketType = 30;
  int remoteControlAcceptedPacketType = 31;
  int remoteControlRejectedPacketType = 32;
  int remoteControlTerminatedPacketType = 33;
  int keepAlivePacketType = 42;
  int stopRemoteControlPacketType = 60;
  int remoteControlStoppedPacketType = 61;

  // protocol types
  int httpProtocolType = 0;
  /**
   * ScreenDeltaPacket writes this as its link type, and its parse returns null for any other
   * value.
   */
  int tcpProtocolType = 1;
  int udpProtocolType = 2;
  int wtcpProtocolType = 3;
  int reliableUdpProtocolType = 4;

  // compression types
  int noCompressionType = 0;
  /**
   * These match the compression word ScreenDeltaPacket writes: 0 from createUncompressed, 1 from
   * createCompressed.
   */
  int deflateCompressionType = 1;

  // mouse button types
  int leftMouseButtonType = 1;
  int rightMouseButtonType = 2;

  // target types
  int windowTargetType = 8;
  int desktopTargetType = 5;
  int screenInfoPacketType = 101;
  int monitorTargetType = 3;
  int fileTransferTargetType = 102;

  // direction types
  int downstreamDirectionType = 6;

  /**
   * This is also the first header int of each ScreenDeltaPacket; its parse rejects any other id.
   */
  int screenDeltaPacketType = 104;

  int ackPacketType = 201;
  int compressFilePacketType = 301;
  int serverCompressFilePacketType = 302;
  int controlEventPacketType = 305;
  int completedEventDataPacketType = 306;
  int mediaSessionMessagePacketType = 320;
  int backgroundPacketType = 321;
  int foregroundPacketType = 322;
  int endSessionPacketType = 323;
  int mediaStreamResolutionPacketType = 324;

  // Packet types
  int rcPausedPacketType = 133;
  int rcResumedPacketType = 134;
  int mediaSessionIdPacketType = 135;
  int mediaSessionResumedPacketType = 136;
  int mediaSessionStartedPacketType = 137;
  int mediaSessionStoppedPacketType = 138;
  int flashOnPacketType = 139;
  int flashOffPacketType = 140;
  int callIncomingPacketType = 141;
  int callDisconnectedPacketType = 142;
  int customerMutedPacketType = 143;
  int customerUnmutedPacketType = 144;
  int streamFrozenPacketType = 145;
  int streamUnFrozenPacketType = 146;
  int screenInitPacketType = 103;
  int setScreenPacketType = 105;
  /**
   * These three whiteboard ids share the values 321 to 323 with the background, foreground and
   * end-session types above.
   */
  int whiteBoardSegmentPointPacketType = 321;
  int whiteBoardSegmentClearPacketType = 322;
  int whiteBoardSegmentTransformationPacketType = 323;

}
