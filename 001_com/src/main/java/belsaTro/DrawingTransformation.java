/*
 * Pairs a drawing id (an int in slot 0) with a nested Mat table (slot 1) in a FlatBuffers table
 * that requires the Mat. Builder.build serializes the Mat.Builder first and then records its
 * offset while the outer table is open. Readers get the Mat through transformation(), which
 * follows the stored offset, and get the id through drawingId.
 */
package belsaTro;

import app.media.text.TextBuilders;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class DrawingTransformation extends Table {
    public static DrawingTransformation getRootAsDrawingTransformation(ByteBuffer _bb) {
        return getRootAsDrawingTransformation(_bb, new DrawingTransformation());
    }

    public Mat transformation() {
        // Allocates a new Mat view each call; pass an existing one to transformation(Mat) to avoid
        // that.
        return transformation(new Mat());
    }

    public static DrawingTransformation getRootAsDrawingTransformation(ByteBuffer _bb, DrawingTransformation obj) {
        int n = TextBuilders.readIntInOrder(_bb, ByteOrder.LITTLE_ENDIAN);
        return obj.__init(n + _bb.position(), _bb);
    }

    public Mat transformation(Mat obj) {
        int o = __offset(6);
        // A present slot holds a relative offset that __indirect resolves to the Mat table's
        // absolute position; an absent slot yields null.
        return o != 0 ? obj.__init(__indirect(o + this.bb_pos), this.bb) : null;
    }

    public static void addDrawingId(FlatBufferBuilder builder, int drawingId) {
        // The default 0 is left out; otherwise the int is written and recorded in vtable slot 0
        if (drawingId != 0) {
            builder.prep(4, 0);
            builder.putInt(drawingId);
            builder.slot(0);
        }
    }

    public static void addTransformation(FlatBufferBuilder builder, int transformationOffset) {
        builder.addOffset(1, transformationOffset, 0);
    }

    public static int createDrawingTransformation(FlatBufferBuilder builder, int drawingId, int transformationOffset) {
        builder.startTable(2);
        addTransformation(builder, transformationOffset);
        addDrawingId(builder, drawingId);
        return endDrawingTransformation(builder);
    }

    public static int endDrawingTransformation(FlatBufferBuilder builder) {
        int o = builder.endTable();
        // Offset 6 is the transformation slot, so endDrawingTransformation rejects a table built
        // without a Mat.
        builder.required(o, 6);
        return o;
    }

    public static void startDrawingTransformation(FlatBufferBuilder builder) {
        builder.startTable(2);
    }

    public DrawingTransformation __init(int _i, ByteBuffer _bb) {
        __reset(_i, _bb);
        return this;
    }

    public int drawingId() {
        int o = __offset(4);
        return o != 0 ? this.bb.getInt(o + this.bb_pos) : 0;
    }

    public static class Builder extends AbstractBuilder {
        private int drawingId;
        private Mat.Builder transformation;

        public Builder drawingId(int drawingId) {
            this.drawingId = drawingId;
            return this;
        }

        public Builder transformation(Mat.Builder transformation) {
            this.transformation = transformation;
            return this;
        }

        @Override
        public int build(FlatBufferBuilder builder) {
            // The Mat is completed before startTable because a table cannot be opened while
            // another is in progress. The -1 stands unused when no transformation was set.
            int transformation = this.transformation != null ? this.transformation.build(builder) : -1;

            builder.startTable(2);
            if (this.transformation != null) {
                DrawingTransformation.addTransformation(builder, transformation);
            }
            DrawingTransformation.addDrawingId(builder, drawingId);
            return DrawingTransformation.endDrawingTransformation(builder);
        }
    }
}
