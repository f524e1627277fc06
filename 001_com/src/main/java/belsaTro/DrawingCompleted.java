/*
 * Carries a drawing id (an int in slot 0) and a nested Drawing table (slot 1) in a FlatBuffers
 * table whose drawing slot is required. Builder.build serializes the nested Drawing.Builder first,
 * then stores its offset in the outer table. Readers reach the drawing through drawing(), which
 * follows the stored offset to the nested table.
 */
package belsaTro;

import app.media.text.TextBuilders;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class DrawingCompleted extends Table {
    public static DrawingCompleted getRootAsDrawingCompleted(ByteBuffer _bb) {
        return getRootAsDrawingCompleted(_bb, new DrawingCompleted());
    }

    /**
     * Allocates a fresh Drawing view on each call; drawing(Drawing) lets the caller reuse one
     * instead.
     */
    public Drawing drawing() {
        return drawing(new Drawing());
    }

    public static DrawingCompleted getRootAsDrawingCompleted(ByteBuffer _bb, DrawingCompleted obj) {
        int n = TextBuilders.readIntInOrder(_bb, ByteOrder.LITTLE_ENDIAN);
        return obj.__init(n + _bb.position(), _bb);
    }

    public Drawing drawing(Drawing obj) {
        int o = __offset(6);
        // __indirect turns the stored relative offset into the absolute position of the nested
        // table, and a missing slot gives null.
        return o != 0 ? obj.__init(__indirect(o + this.bb_pos), this.bb) : null;
    }

    public static void addDrawing(FlatBufferBuilder builder, int drawingOffset) {
        builder.addOffset(1, drawingOffset, 0);
    }

    public static void addDrawingId(FlatBufferBuilder builder, int drawingId) {
        // The default 0 is left out; otherwise the int is written and recorded in vtable slot 0
        if (drawingId != 0) {
            builder.prep(4, 0);
            builder.putInt(drawingId);
            builder.slot(0);
        }
    }

    public static int createDrawingCompleted(FlatBufferBuilder builder, int drawingId, int drawingOffset) {
        builder.startTable(2);
        addDrawing(builder, drawingOffset);
        addDrawingId(builder, drawingId);
        return endDrawingCompleted(builder);
    }

    public static int endDrawingCompleted(FlatBufferBuilder builder) {
        int o = builder.endTable();
        // Vtable offset 6 is slot 1, so the table is rejected unless a drawing offset was added.
        builder.required(o, 6);
        return o;
    }

    public static void startDrawingCompleted(FlatBufferBuilder builder) {
        builder.startTable(2);
    }

    public DrawingCompleted __init(int _i, ByteBuffer _bb) {
        __reset(_i, _bb);
        return this;
    }

    public int drawingId() {
        int o = __offset(4);
        return o != 0 ? this.bb.getInt(o + this.bb_pos) : 0;
    }

    public static class Builder extends AbstractBuilder {
        private Drawing.Builder drawing;
        private int drawingId;

        public Builder drawingId(int drawingId) {
            this.drawingId = drawingId;
            return this;
        }

        public Builder drawing(Drawing.Builder drawing) {
            this.drawing = drawing;
            return this;
        }

        @Override
        public int build(FlatBufferBuilder builder) {
            // The nested drawing must be finished before startTable, since FlatBufferBuilder does
            // not allow one table to be written inside another. The -1 is never used when drawing
            // is null.
            int drawing = this.drawing != null ? this.drawing.build(builder) : -1;

            builder.startTable(2);
            if (this.drawing != null) DrawingCompleted.addDrawing(builder, drawing);
            DrawingCompleted.addDrawingId(builder, drawingId);
            return DrawingCompleted.endDrawingCompleted(builder);
        }
    }
}
