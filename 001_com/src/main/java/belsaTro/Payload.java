/*
 * Wraps one message-body builder together with the byte tag that names its kind, so a containing
 * table can write both the union type and the union value. Each asPayload overload pairs a
 * specific builder type with its matching constant. build hands the FlatBufferBuilder straight to
 * that builder and returns the offset it produced, while getUnionType supplies the tag to store
 * beside it. The names table maps a tag back to text, and the Visitor gives readers one callback
 * per kind. The constructor is private and only the factories call it, so every Payload carries a
 * tag from 1 to 26, never NONE.
 */
package belsaTro;

import com.google.flatbuffers.FlatBufferBuilder;

public final class Payload extends Union {
  /**
   * Tag values double as indexes into names, so each constant must equal the position of its label
   * there; 0 marks an absent union.
   */
  public static final byte NONE = 0;
  public static final byte FreezeVideoStream = 1;
  public static final byte VideoStreamFrozen = 2;
  public static final byte UnfreezeVideoStream = 3;
  public static final byte VideoStreamUnfrozen = 4;
  public static final byte VideoStreamPaused = 5;
  public static final byte VideoStreamResumed = 6;
  public static final byte DrawingUpdated = 7;
  public static final byte DrawingCompleted = 8;
  public static final byte DrawingsMoved = 9;
  public static final byte DrawingsErased = 10;
  public static final byte ClientConnecting = 11;
  public static final byte ClientConnectAccepted = 12;
  public static final byte ClientConnectRejected = 13;
  public static final byte PutOnTechnicalHold = 14;
  public static final byte TakeOffTechnicalHold = 15;
  public static final byte ClientReconnecting = 16;
  public static final byte ClientReconnectAccepted = 17;
  public static final byte ClientReconnectRejected = 18;
  public static final byte ClientDisconnecting = 19;
  public static final byte Ended = 20;
  public static final byte MediaMessage = 21;
  public static final byte PutOnHold = 22;
  public static final byte PickedUp = 23;
  public static final byte Heartbeat = 24;
  public static final byte Acknowledgement = 25;
  public static final byte ChatMessage = 26;

  /**
   * Fixed at construction and reported by getUnionType, so the enclosing table can store it next
   * to the offset returned by build.
   */
  private byte type;
  /**
   * Held as the abstract type so one field can carry any of the 26 message builders; build only
   * delegates to it.
   */
  private AbstractBuilder builder;

  private Payload(byte type, AbstractBuilder builder) {
    this.type = type;
    this.builder = builder;
  }

  /**
   * Looks the label up by array index, so name(24) gives "Heartbeat" and name(0) gives "NONE". A
   * value below 0 or above 26 throws ArrayIndexOutOfBoundsException rather than returning null.
   */
  public static String name(int type) {
    return names[type];
  }

  /**
   * Serializes the wrapped message into fbb and returns its offset. This must run before the
   * enclosing table is started, because FlatBufferBuilder refuses to start one table while another
   * is still open.
   */
  public int build(FlatBufferBuilder fbb) {
    return builder.build(fbb);
  }

  /**
   * Order must stay in step with the constants above: a new kind needs its constant and its label
   * at the same index.
   */
  public static final String names[] = { "NONE", "FreezeVideoStream", "VideoStreamFrozen", "UnfreezeVideoStream", "VideoStreamUnfrozen", "VideoStreamPaused", "VideoStreamResumed", "DrawingUpdated", "DrawingCompleted", "DrawingsMoved", "DrawingsErased", "ClientConnecting", "ClientConnectAccepted", "ClientConnectRejected", "PutOnTechnicalHold", "TakeOffTechnicalHold", "ClientReconnecting", "ClientReconnectAccepted", "ClientReconnectRejected", "ClientDisconnecting", "Ended", "MediaMessage", "PutOnHold", "PickedUp", "Heartbeat", "Acknowledgement", "ChatMessage" };

  /**
   * Every callback has an empty body, so a subclass overrides only the kinds it handles and the
   * rest are silently ignored.
   */
  public static abstract class Visitor {
    /**
     * Fallback for tables that cannot be matched to a specific kind; PutOnTechnicalHold's
     * dispatcher, for its own union, passes null here when the tag is NONE.
     */
    public void visitUnknownMessage(com.google.flatbuffers.Table message) { }
    public void visitFreezeVideoStream(FreezeVideoStream values) { }
    public void visitVideoStreamFrozen(VideoStreamFrozen values) { }
    public void visitUnfreezeVideoStream(UnfreezeVideoStream values) { }
    public void visitVideoStreamUnfrozen(VideoStreamUnfrozen values) { }
    public void visitVideoStreamPaused(VideoStreamPaused values) { }
    public void visitVideoStreamResumed(VideoStreamResumed values) { }
    public void visitDrawingUpdated(DrawingUpdated values) { }
    public void visitDrawingCompleted(DrawingCompleted values) { }
    public void visitDrawingsMoved(DrawingsMoved values) { }
    public void visitDrawingsErased(DrawingsErased values) { }
    public void visitClientConnecting(ClientConnecting values) { }
    public void visitClientConnectAccepted(ClientConnectAccepted values) { }
    public void visitClientConnectRejected(ClientConnectRejected values) { }
    public void visitPutOnTechnicalHold(PutOnTechnicalHold values) { }
    public void visitTakeOffTechnicalHold(TakeOffTechnicalHold values) { }
    public void visitClientReconnecting(ClientReconnecting values) { }
    public void visitClientReconnectAccepted(ClientReconnectAccepted values) { }
    public void visitClientReconnectRejected(ClientReconnectRejected values) { }
    public void visitClientDisconnecting(ClientDisconnecting values) { }
    public void visitEnded(Ended values) { }
    public void visitMediaMessage(MediaMessage values) { }
    public void visitPutOnHold(PutOnHold values) { }
    public void visitPickedUp(PickedUp values) { }
    public void visitHeartbeat(Heartbeat values) { }
    public void visitAcknowledgement(Acknowledgement values) { }
    public void visitChatMessage(ChatMessage values) { }
  }

  /**
   * Returns the tag chosen by the factory, which is always between 1 and 26.
   */
  @Override
  public byte getUnionType() { return type; }

  /**
   * Each overload is picked at compile time from the builder's static type, so the tag cannot
   * disagree with the table the builder writes.
   */
  public static Payload asPayload(FreezeVideoStream.Builder builder) {
    return new Payload(FreezeVideoStream, builder);
  }

  public static Payload asPayload(VideoStreamFrozen.Builder builder) {
    return new Payload(VideoStreamFrozen, builder);
  }

  public static Payload asPayload(UnfreezeVideoStream.Builder builder) {
    return new Payload(UnfreezeVideoStream, builder);
  }

  public static Payload asPayload(VideoStreamUnfrozen.Builder builder) {
    return new Payload(VideoStreamUnfrozen, builder);
  }

  public static Payload asPayload(VideoStreamPaused.Builder builder) {
    return new Payload(VideoStreamPaused, builder);
  }

  public static Payload asPayload(VideoStreamResumed.Builder builder) {
    return new Payload(VideoStreamResumed, builder);
  }

  public static Payload asPayload(DrawingUpdated.Builder builder) {
    return new Payload(DrawingUpdated, builder);
  }

  public static Payload asPayload(DrawingCompleted.Builder builder) {
    return new Payload(DrawingCompleted, builder);
  }

  public static Payload asPayload(DrawingsMoved.Builder builder) {
    return new Payload(DrawingsMoved, builder);
  }

  public static Payload asPayload(DrawingsErased.Builder builder) {
    return new Payload(DrawingsErased, builder);
  }

  public static Payload asPayload(ClientConnecting.Builder builder) {
    return new Payload(ClientConnecting, builder);
  }

  public static Payload asPayload(ClientConnectAccepted.Builder builder) {
    return new Payload(ClientConnectAccepted, builder);
  }

  public static Payload asPayload(ClientConnectRejected.Builder builder) {
    return new Payload(ClientConnectRejected, builder);
  }

  public static Payload asPayload(PutOnTechnicalHold.Builder builder) {
    return new Payload(PutOnTechnicalHold, builder);
  }

  public static Payload asPayload(TakeOffTechnicalHold.Builder builder) {
    return new Payload(TakeOffTechnicalHold, builder);
  }

  public static Payload asPayload(ClientReconnecting.Builder builder) {
    return new Payload(ClientReconnecting, builder);
  }

  public static Payload asPayload(ClientReconnectAccepted.Builder builder) {
    return new Payload(ClientReconnectAccepted, builder);
  }

  public static Payload asPayload(ClientReconnectRejected.Builder builder) {
    return new Payload(ClientReconnectRejected, builder);
  }

  public static Payload asPayload(ClientDisconnecting.Builder builder) {
    return new Payload(ClientDisconnecting, builder);
  }

  public static Payload asPayload(Ended.Builder builder) {
    return new Payload(Ended, builder);
  }

  public static Payload asPayload(MediaMessage.Builder builder) {
    return new Payload(MediaMessage, builder);
  }

  public static Payload asPayload(PutOnHold.Builder builder) {
    return new Payload(PutOnHold, builder);
  }

  public static Payload asPayload(PickedUp.Builder builder) {
    return new Payload(PickedUp, builder);
  }

  public static Payload asPayload(Heartbeat.Builder builder) {
    return new Payload(Heartbeat, builder);
  }

  public static Payload asPayload(Acknowledgement.Builder builder) {
    return new Payload(Acknowledgement, builder);
  }

  /**
   * ChatMessage takes tag 26, the highest index in names, so name(getUnionType()) stays in range
   * for every Payload.
   */
  public static Payload asPayload(ChatMessage.Builder builder) {
    return new Payload(ChatMessage, builder);
  }

}
