/*
 * Handles one incoming message by visiting its payload. A completed drawing becomes a shape drawn
 * on the whiteboard, and an erase payload becomes a batch erase by id. The Factory holds the
 * injected whiteboard and converter and creates a new handler for each message, because each
 * handler is bound to that one message.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard2;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.internal.session.ws.PayloadHandlerFactory;

import belsaTro.DrawingCompleted;
import belsaTro.DrawingsErased;
import belsaTro.Message;
import belsaTro.Payload;

public class Whiteboard2PayloadHandler extends Payload.Visitor {

    private final Whiteboard2 whiteboard;
    private final Whiteboard2ShapeConverter shapeConverter;
    private final Message message;

    public Whiteboard2PayloadHandler(Whiteboard2 whiteboard, Whiteboard2ShapeConverter shapeConverter, Message message) {
        this.whiteboard = whiteboard;
        this.shapeConverter = shapeConverter;
        this.message = message;
    }

    @Override
    public void visitDrawingCompleted(DrawingCompleted drawingCompleted) {
        // The visited DrawingCompleted argument is not used; the converter re-reads the whole
        // stored message to build the shape.
        Whiteboard2Shape shape = shapeConverter.convert(message);
        whiteboard.drawShapes(new Whiteboard2Shape[]{shape});
    }

    @Override
    public void visitDrawingsErased(DrawingsErased drawingsErased) {
        // Copies the payload's ids into a plain int array so the whiteboard receives them in a
        // single call. An empty id list yields an empty array.
        int[] idList = new int[drawingsErased.drawingIdsLength()];

        for (int i = 0; i < drawingsErased.drawingIdsLength(); i++) {
            idList[i] = drawingsErased.drawingIds(i);
        }
        whiteboard.eraseDrawings(idList);
    }

    public static class Factory implements PayloadHandlerFactory {

        private final Whiteboard2 whiteboard;
        private final Whiteboard2ShapeConverter shapeConverter;

        @Inject
        public Factory(final Whiteboard2 whiteboard, final Whiteboard2ShapeConverter shapeConverter) {
            this.whiteboard = whiteboard;
            this.shapeConverter = shapeConverter;
        }

        @Override
        public Payload.Visitor create(Message message) {
            return new Whiteboard2PayloadHandler(whiteboard, shapeConverter, message);
        }
    }


}
