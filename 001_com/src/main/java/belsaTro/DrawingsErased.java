/*
 * Holds a list of drawing ids as an int vector in the only slot of a FlatBuffers table, and that
 * slot is required. The vector is created first, either with createDrawingIdsVector or with
 * startDrawingIdsVector followed by putting the ints, and the table is started only afterwards.
 * Readers get the count from drawingIdsLength and each id from drawingIds(j).
 */
package belsaTro;

import app.media.text.TextBuilders;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class DrawingsErased extends Table {
    public static DrawingsErased getRootAsDrawingsErased(ByteBuffer _bb) {
        return getRootAsDrawingsErased(_bb, new DrawingsErased());
    }

    public static DrawingsErased getRootAsDrawingsErased(ByteBuffer _bb, DrawingsErased obj) {
        int n = TextBuilders.readIntInOrder(_bb, ByteOrder.LITTLE_ENDIAN);
        return obj.__init(n + _bb.position(), _bb);
    }

    public static void addDrawingIds(FlatBufferBuilder builder, int drawingIdsOffset) {
        builder.addOffset(0, drawingIdsOffset, 0);
    }

    public static int createDrawingIdsVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        // Elements are written back to front
        for (int i = data.length - 1; i >= 0; i--) {
            builder.prep(4, 0);
            // For {7, 9}, 9 is put first and 7 last. Because the builder grows toward the start of
            // its buffer, index 0 reads 7 and index 1 reads 9.
            builder.putInt(data[i]);
        }
        // endVector writes the element count in front of the data and returns the vector offset
        // that addDrawingIds expects.
        int n = builder.endVector();
        return n;
    }

    public static int createDrawingsErased(FlatBufferBuilder builder, int drawingIdsOffset) {
        builder.startTable(1);
        addDrawingIds(builder, drawingIdsOffset);
        return endDrawingsErased(builder);
    }

    public static int endDrawingsErased(FlatBufferBuilder builder) {
        int o = builder.endTable();
        // Vtable offset 4 is the vector slot, so a table without drawing ids is rejected. An empty
        // array still passes, because its vector exists.
        builder.required(o, 4);
        return o;
    }

    public static void startDrawingIdsVector(FlatBufferBuilder builder, int numElems) {
        builder.startVector(4, numElems, 4);
    }

    public static void startDrawingsErased(FlatBufferBuilder builder) {
        builder.startTable(1);
    }

    public DrawingsErased __init(int _i, ByteBuffer _bb) {
        __reset(_i, _bb);
        return this;
    }

    /**
     * j must lie between 0 and drawingIdsLength() - 1. The position is the vector start plus j *
     * 4, and 0 comes back only when the slot is absent.
     */
    public int drawingIds(int j) {
        int o = __offset(4);
        return o != 0 ? this.bb.getInt(__vector(o) + j * 4) : 0;
    }

    public ByteBuffer drawingIdsAsByteBuffer() {
        // Reads the vector at vtable offset 4 with 4-byte elements, giving a buffer view of the
        // raw ids.
        return __vector_as_bytebuffer(4, 4);
    }

    public int drawingIdsLength() {
        int o = __offset(4);
        return o != 0 ? __vector_len(o) : 0;
    }

    public static class Builder extends AbstractBuilder {
        private int[] drawingIds;

        public Builder drawingIds(int[] drawingIds) {
            this.drawingIds = drawingIds;
            return this;
        }

        @Override
        public int build(FlatBufferBuilder builder) {
            int drawingIds = 0;
            if (this.drawingIds != null) {
                // The ids are copied into a new array, and createDrawingIdsVector then writes from
                // that copy.
                int[] data = new int[this.drawingIds.length];
                for(int i = 0; i < this.drawingIds.length; i++){
                    data[i] = this.drawingIds[i];
                }
                drawingIds = DrawingsErased.createDrawingIdsVector(builder, data);
            }
            builder.startTable(1);
            if(this.drawingIds != null){
                DrawingsErased.addDrawingIds(builder, drawingIds);
            }
            return DrawingsErased.endDrawingsErased(builder);
        }
    }
}
