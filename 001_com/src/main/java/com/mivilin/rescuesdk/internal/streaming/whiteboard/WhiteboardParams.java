/*
 * Factory for trail and pointer Paint objects used by WhiteboardCanvas.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard;

import android.graphics.Paint;

public interface WhiteboardParams {

    // Param factory

    Paint createTrailPaint();
    Paint createPointerPaint();
}
