package belsaTro;

import com.google.flatbuffers.FlatBufferBuilder;

/** Writes one table of a message into a FlatBufferBuilder and returns the table's offset. */
public abstract class AbstractBuilder {
  public abstract int build(FlatBufferBuilder builder);
}
