/*
 * Reads and writes a FlatBuffers table whose one field, slot 0, is a vector of
 * DrawingTransformation tables. Readers wrap a buffer with getRootAsDrawingsMoved, then index the
 * vector with transformations and transformationsLength. Writers pass a prebuilt vector to
 * createDrawingsMoved or fill the nested Builder, which writes every child, then the vector, then
 * this table.
 */
package belsaTro;

import app.media.text.TextBuilders;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class DrawingsMoved extends Table {
  public static DrawingsMoved getRootAsDrawingsMoved(ByteBuffer _bb) { return getRootAsDrawingsMoved(_bb, new DrawingsMoved()); }
  /**
   * The table start is the int from TextBuilders.readIntInOrder in little-endian order plus the
   * buffer's current position.
   */
  public static DrawingsMoved getRootAsDrawingsMoved(ByteBuffer _bb, DrawingsMoved obj) { return (obj.__init(TextBuilders.readIntInOrder(_bb, ByteOrder.LITTLE_ENDIAN) + _bb.position(), _bb)); }
  public DrawingsMoved __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  public DrawingTransformation transformations(int j) { return transformations(new DrawingTransformation(), j); }
  /**
   * Each element is a 4-byte relative offset: element j sits at __vector(o) + j * 4 and __indirect
   * follows it to the child table. j is not range-checked here, and the result is null when the
   * vector is absent.
   */
  public DrawingTransformation transformations(DrawingTransformation obj, int j) { int o = __offset(4); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int transformationsLength() { int o = __offset(4); return o != 0 ? __vector_len(o) : 0; }

  public static int createDrawingsMoved(FlatBufferBuilder builder,
      int transformationsOffset) {
    builder.startTable(1);
    DrawingsMoved.addTransformations(builder, transformationsOffset);
    return DrawingsMoved.endDrawingsMoved(builder);
  }

  public static void startDrawingsMoved(FlatBufferBuilder builder) { builder.startTable(1); }
  public static void addTransformations(FlatBufferBuilder builder, int transformationsOffset) { builder.addOffset(0, transformationsOffset, 0); }
  /**
   * Offsets are pushed from last to first because the builder writes back to front, which leaves
   * data[0] as element 0.
   */
  public static int createTransformationsVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startTransformationsVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static int endDrawingsMoved(FlatBufferBuilder builder) {
    int o = builder.endTable();
    // Slot 0 is vtable offset 4, so this fails the build when no vector was added.
    builder.required(o, 4);
    return o;
  }

  public static class Builder extends AbstractBuilder {
    private DrawingTransformation.Builder[] transformations;
    @Override
    public int build(FlatBufferBuilder builder) {
      int[] transformations = new int[this.transformations.length];
      for (int i = 0; i < this.transformations.length; ++i) {
        transformations[i] = this.transformations[i].build(builder);
      }
      int transformationsVector = createTransformationsVector(builder, transformations);
      
      builder.startTable(1);
      if (this.transformations != null) addTransformations(builder, transformationsVector);
      
      return endDrawingsMoved(builder);
    }
    public Builder transformations(DrawingTransformation.Builder[] builders) {
      this.transformations = builders;
      return this;
    }
  }
}
