package belsaTro;

import com.google.flatbuffers.FlatBufferBuilder;

/** A union value: its type tag and the table that {@link #build} writes. */
public abstract class Union {
  public abstract byte getUnionType();

  public abstract int build(FlatBufferBuilder fbb);
}
