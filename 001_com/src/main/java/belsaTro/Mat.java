/*
 * Reads and writes a FlatBuffers table of six floats named a11, a12, a21, a22, tx and ty, none of
 * them required. Each accessor returns 0.0f when its field is absent. createMat and the nested
 * Builder add the same fields in the same reverse order, from ty to a11.
 */
package belsaTro;

import app.media.text.TextBuilders;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class Mat extends Table {
  public static Mat getRootAsMat(ByteBuffer _bb) { return getRootAsMat(_bb, new Mat()); }
  public static Mat getRootAsMat(ByteBuffer _bb, Mat obj) { return (obj.__init(TextBuilders.readIntInOrder(_bb, ByteOrder.LITTLE_ENDIAN) + _bb.position(), _bb)); }
  public Mat __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  /**
   * Fields sit in slots 0 to 5, at vtable offsets 4 + 2 × slot: a11 at 4 through ty at 14.
   */
  public float a11() { int o = __offset(4); return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f; }
  public float a12() { int o = __offset(6); return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f; }
  public float a21() { int o = __offset(8); return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f; }
  public float a22() { int o = __offset(10); return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f; }
  /**
   * For example, tx is slot 4, so its offset is 4 + 2 × 4 = 12.
   */
  public float tx() { int o = __offset(12); return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f; }
  public float ty() { int o = __offset(14); return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f; }

  public static int createMat(FlatBufferBuilder builder,
      float a11,
      float a12,
      float a21,
      float a22,
      float tx,
      float ty) {
    builder.startTable(6);
    Mat.addTy(builder, ty);
    Mat.addTx(builder, tx);
    Mat.addA22(builder, a22);
    Mat.addA21(builder, a21);
    Mat.addA12(builder, a12);
    Mat.addA11(builder, a11);
    return Mat.endMat(builder);
  }

  public static void startMat(FlatBufferBuilder builder) { builder.startTable(6); }
  /**
   * addFloat leaves out a value equal to the 0.0 default, so an all-zero Mat writes no fields, and
   * each accessor then returns 0.0f.
   */
  public static void addA11(FlatBufferBuilder builder, float a11) { builder.addFloat(0, a11, 0.0); }
  public static void addA12(FlatBufferBuilder builder, float a12) { builder.addFloat(1, a12, 0.0); }
  public static void addA21(FlatBufferBuilder builder, float a21) { builder.addFloat(2, a21, 0.0); }
  public static void addA22(FlatBufferBuilder builder, float a22) { builder.addFloat(3, a22, 0.0); }
  public static void addTx(FlatBufferBuilder builder, float tx) { builder.addFloat(4, tx, 0.0); }
  public static void addTy(FlatBufferBuilder builder, float ty) { builder.addFloat(5, ty, 0.0); }
  public static int endMat(FlatBufferBuilder builder) {
    int o = builder.endTable();
    // No field is required, so an empty Mat is accepted.
    return o;
  }

  public static class Builder extends AbstractBuilder {
    /**
     * Unset Builder fields stay at Java's 0.0f and are left out of the buffer. For example,
     * setting only a11(1) and a22(1) stores two floats.
     */
    private float a11;
    private float a12;
    private float a21;
    private float a22;
    private float tx;
    private float ty;
    @Override
    public int build(FlatBufferBuilder builder) {
      
      // build repeats the steps of createMat on its own fields rather than calling it.
      builder.startTable(6);
      Mat.addTy(builder, ty);
      Mat.addTx(builder, tx);
      Mat.addA22(builder, a22);
      Mat.addA21(builder, a21);
      Mat.addA12(builder, a12);
      Mat.addA11(builder, a11);
      
      return endMat(builder);
    }
    public Builder a11(float value) {
      this.a11 = value;
      return this;
    }
    public Builder a12(float value) {
      this.a12 = value;
      return this;
    }
    public Builder a21(float value) {
      this.a21 = value;
      return this;
    }
    public Builder a22(float value) {
      this.a22 = value;
      return this;
    }
    public Builder tx(float value) {
      this.tx = value;
      return this;
    }
    public Builder ty(float value) {
      this.ty = value;
      return this;
    }
  }
}
