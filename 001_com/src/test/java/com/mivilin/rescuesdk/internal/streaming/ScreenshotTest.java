package com.mivilin.rescuesdk.internal.streaming;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.nio.ByteBuffer;

/**
 * A captured frame whose rows carry padding, as the screen capture's image reader hands it over,
 * is copied out for streaming as width*height pixels.
 */
public class ScreenshotTest {

    @Test
    public void paddedFrameCopiesOutWidthTimesHeightPixels() {
        // 100x10 pixels, rows of 440 bytes: 400 of pixels and 40 of padding.
        byte[] frame = new byte[4400];
        frame[9 * 440 + 99 * 4] = 7;

        ByteBuffer sink = new Screenshot(100, 10, frame, 0).copyTo(null);

        assertEquals(100 * 10 * 4, sink.capacity());
        assertEquals(7, sink.get(999 * 4));
    }
}
