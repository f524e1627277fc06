/*
 * Builds a shape from a message through two nested visitors. The outer visitor handles a
 * completed-drawing payload, and the inner one dispatches on ellipse or rectangle geometry.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard2;

import belsaTro.Drawing;
import belsaTro.DrawingCompleted;
import belsaTro.Ellipse;
import belsaTro.Message;
import belsaTro.Payload;
import belsaTro.Rect;
import belsaTro.Shape;

public class Whiteboard2ShapeConverterImpl implements Whiteboard2ShapeConverter {

    @Override
    public Whiteboard2Shape convert(Message message) {
        // A one-element array lets the anonymous visitors store their result, because they can
        // only capture effectively final locals.
        final Whiteboard2Shape[] result = new Whiteboard2Shape[1];
        message.acceptPayloadVisitor(new Payload.Visitor() {
            @Override public void visitDrawingCompleted(final DrawingCompleted drawingCompleted) {
                final Drawing drawing = drawingCompleted.drawing();
                final int drawingId = drawingCompleted.drawingId();
                drawing.acceptShapeVisitor(new Shape.Visitor() {
                    @Override public void visitEllipse(Ellipse ellipse) {
                        result[0] = EllipseWhiteboard2Shape.create(drawing, ellipse, drawingId);
                    }
                    @Override public void visitRect(Rect rect) {
                        result[0] = RectangleWhiteboard2Shape.create(drawing, rect, drawingId);
                    }
                });
            }
        });
        // Stays null when the payload is not a completed drawing, or when its shape is neither an
        // ellipse nor a rectangle.
        return result[0];
    }
}
