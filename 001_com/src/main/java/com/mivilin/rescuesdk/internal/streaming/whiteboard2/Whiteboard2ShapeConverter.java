/*
 * Builds a whiteboard shape from a received message's payload.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard2;

import belsaTro.Message;

public interface Whiteboard2ShapeConverter {
    Whiteboard2Shape convert(Message message);
}
