/*
 * Encodes and decodes a drawing as a FlatBuffers table. It holds a shape union, stored as a type
 * byte in slot 0 and a table offset in slot 1, plus brush color, brush width and fill color in
 * slots 2 to 4. Builder.build first serializes the shape union, then opens a five-slot table, adds
 * the fields and closes it with endDrawing, which requires the shape. On the read side each
 * accessor falls back to its default when the slot is absent. acceptShapeVisitor reads the type
 * byte to choose which table class to bind the shape onto before handing it to the visitor.
 */
package belsaTro;

import app.media.text.TextBuilders;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Drawing extends Table {
    public static Drawing getRootAsDrawing(ByteBuffer _bb) {
        return getRootAsDrawing(_bb, new Drawing());
    }

    public static Drawing getRootAsDrawing(ByteBuffer _bb, Drawing obj) {
        int n = TextBuilders.readIntInOrder(_bb, ByteOrder.LITTLE_ENDIAN);
        return obj.__init(n + _bb.position(), _bb);
    }

    public static void addBrushColor(FlatBufferBuilder builder, int brushColor) {
        // The default 0 is left out; otherwise the int is written and recorded in vtable slot 2
        if (brushColor != 0) {
            // prep aligns the builder for a 4-byte write, and slot(2) records the int's position
            // in vtable offset 8, where brushColor looks for it.
            builder.prep(4, 0);
            builder.putInt(brushColor);
            builder.slot(2);
        }
    }

    public static void addBrushWidth(FlatBufferBuilder builder, float brushWidth) {
        // Slot 3 is vtable offset 10. A width equal to 3.0 is not written, and brushWidth returns
        // 3.0f for the missing slot, so both sides agree on the default.
        builder.addFloat(3, brushWidth, 3.0);
    }

    public static void addFillColor(FlatBufferBuilder builder, int fillColor) {
        // The default 0 is left out; otherwise the int is written and recorded in vtable slot 4
        if (fillColor != 0) {
            builder.prep(4, 0);
            builder.putInt(fillColor);
            builder.slot(4);
        }
    }

    public static void addShape(FlatBufferBuilder builder, int shapeOffset) {
        builder.addOffset(1, shapeOffset, 0);
    }

    public static void addShapeType(FlatBufferBuilder builder, byte shapeType) {
        builder.addByte(0, shapeType, 0);
    }

    public static int createDrawing(
            FlatBufferBuilder builder,
            byte shapeType,
            int shapeOffset,
            int brushColor,
            float brushWidth,
            int fillColor
    ) {
        // Fields go in from the 4-byte values down to the 1-byte shape type, which keeps alignment
        // padding small.
        builder.startTable(5);
        Drawing.addFillColor(builder, fillColor);
        Drawing.addBrushWidth(builder, brushWidth);
        Drawing.addBrushColor(builder, brushColor);
        Drawing.addShape(builder, shapeOffset);
        Drawing.addShapeType(builder, shapeType);
        return Drawing.endDrawing(builder);
    }

    public static int endDrawing(FlatBufferBuilder builder) {
        int o = builder.endTable();
        // Vtable offset 6 is the shape slot, so a table whose union value was not added is
        // rejected.
        builder.required(o, 6);
        return o;
    }

    public static void startDrawing(FlatBufferBuilder builder) {
        builder.startTable(5);
    }

    public Drawing __init(int _i, ByteBuffer _bb) {
        __reset(_i, _bb);
        return this;
    }

    public void acceptShapeVisitor(Shape.Visitor visitor) {
        // The type byte picks the class. A value of 1 binds an Ellipse, 2 a Rect and 3 a Line. A
        // value of 0, which is also returned when the slot is absent, calls visitUnknownMessage
        // with null, and any other value calls no visitor method at all.
        switch (shapeType()){
            case 0: visitor.visitUnknownMessage(null); break;
            case 1: {
                Ellipse ellipse = new Ellipse();
                shape(ellipse);
                visitor.visitEllipse(ellipse);
                break;
            }
            case 2: {
                Rect rect = new Rect();
                shape(rect);
                visitor.visitRect(rect);
                break;
            }
            case 3: {
                Line line = new Line();
                shape(line);
                visitor.visitLine(line);
                break;
            }
        }
    }

    public int brushColor() {
        int o = __offset(8);
        return o != 0 ? this.bb.getInt(o + this.bb_pos) : 0;
    }

    public float brushWidth() {
        int o = __offset(10);
        return o != 0 ? this.bb.getFloat(o + this.bb_pos) : 3.0f;
    }

    public int fillColor() {
        int o = __offset(12);
        return o != 0 ? this.bb.getInt(o + this.bb_pos) : 0;
    }

    /**
     * __union points obj at the table the stored offset leads to. The caller must choose obj's
     * class to match shapeType, as acceptShapeVisitor does.
     */
    public Table shape(Table obj) {
        int o = __offset(6);
        return o != 0 ? __union(obj, o + bb_pos) : null;
    }

    public byte shapeType() {
        int o = __offset(4);
        return o != 0 ? this.bb.get(o + this.bb_pos) : 0;
    }

    public static class Builder extends AbstractBuilder {
        private int brushColor;
        private float brushWidth = 3.0f;
        private int fillColor;
        private Union shape;

        public Builder brushColor(int brushColor) {
            this.brushColor = brushColor;
            return this;
        }

        public Builder brushWidth(float brushWidth) {
            this.brushWidth = brushWidth;
            return this;
        }

        public Builder fillColor(int fillColor) {
            this.fillColor = fillColor;
            return this;
        }

        public Builder shape(Union shape) {
            this.shape = shape;
            return this;
        }

        @Override
        public int build(FlatBufferBuilder builder) {
            // The union table is serialized before startTable because nested objects cannot be
            // written while a table is open. The -1 is only a placeholder and is never added when
            // shape is null.
            int shape = this.shape != null? this.shape.build(builder) : -1;

            builder.startTable(5);
            Drawing.addFillColor(builder, fillColor);
            // The builder's width starts at 3.0, so an unset width is skipped and read back as
            // 3.0.
            Drawing.addBrushWidth(builder, brushWidth);
            Drawing.addBrushColor(builder, brushColor);
            if (this.shape != null) Drawing.addShape(builder, shape);
            // With no shape the type is 0, which equals the default and is not written, so
            // shapeType reads back 0.
            Drawing.addShapeType(builder, this.shape != null ? this.shape.getUnionType() : 0);
            return Drawing.endDrawing(builder);
        }
    }
}
