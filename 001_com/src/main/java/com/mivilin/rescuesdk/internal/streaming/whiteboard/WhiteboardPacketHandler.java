/*
 * Turns incoming remote-control packets into Whiteboard calls while tracking two modes, draw and
 * laser pointer. Control-event packets switch modes, and entering either mode leaves the other
 * first; mouse packets then start, extend and end strokes in draw mode or move the pointer in
 * laser mode. The handler registers itself with the event dispatcher on construction, and a
 * StreamingStoppedEvent leaves both modes. handlePacket reports whether a packet was consumed.
 */
package com.mivilin.rescuesdk.internal.streaming.whiteboard;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.api.streaming.event.StreamingStoppedEvent;
import com.mivilin.rescuesdk.internal.streaming.comm.RcPacketHandler;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.ControlEventPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.MousePacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.Packet;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import org.slf4j.Logger;

public class WhiteboardPacketHandler implements RcPacketHandler {

    private final Logger logger = InternalLoggerFactory.getClassLogger(getClass());

    private final Whiteboard whiteboard;
    private boolean drawModeEnabled;
    private boolean laserEnabled;
    /**
     * Set when control code 19 hid the pointer in laser mode; the next mouse move shows it again.
     */
    private boolean pointerSuspended;

    public WhiteboardPacketHandler(EventDispatcher eventDispatcher, Whiteboard whiteboard) {
        this.whiteboard = whiteboard;
        eventDispatcher.add(this);
    }

    private void clearCanvas() {
        whiteboard.clearCanvas();
    }

    private boolean handleControlEvent(ControlEventPacket packet) {
        boolean processed = false;
        // Unknown codes fall through and the packet is reported as not processed.
        switch (packet.getValue()) {
            case 19:
                // suspendPointer always returns false, so this packet stays unprocessed even when
                // it hid the pointer.
                processed = suspendPointer();
                break;
            case 20:
                // Leaves both laser and draw mode
                exitLaserMode();
                exitDrawMode();
                processed = true;
                break;

            case 32:
                logger.info("SPECIAL: laserpointer ON");
                // Draw mode is left first, ending and clearing any stroke, so only one mode stays
                // active.
                exitDrawMode();
                enterLaserMode();
                processed = true;
                break;
            case 33:
                logger.info("SPECIAL: laserpointer OFF");
                exitLaserMode();
                processed = true;
                break;

            case 28:
                logger.info("SPECIAL: drawmode ON");
                // Laser mode is left first, hiding the pointer, so only one mode stays active.
                exitLaserMode();
                enterDrawMode();
                processed = true;
                break;
            case 29:
                logger.info("SPECIAL: drawmode OFF");
                exitDrawMode();
                processed = true;
                break;
            case 30:
                logger.info("SPECIAL: drawmode CLS");
                clearCanvas();
                processed = true;
                break;
        }
        return processed;
    }

    private boolean suspendPointer() {
        if (laserEnabled) {
            whiteboard.setPointerVisible(false);
            pointerSuspended = true;
        }
        return false;
    }

    private void resumePointer() {
        if (pointerSuspended && laserEnabled) {
            whiteboard.setPointerVisible(true);
        }
        pointerSuspended = false;
    }

    private void startStroke(int x, int y) {
        if (drawModeEnabled) {
            whiteboard.startStroke(x, y);
        }
    }

    private boolean handleMouse(MousePacket packet) {
        // Mouse packets are consumed only while a mode is on; a button value other than 0, 1 or 2
        // is still reported as processed.
        boolean processed = drawModeEnabled || laserEnabled;

        if (processed) {
            switch (packet.getButton()) {
                case 0:
                    moveStroke(packet.getX(), packet.getY());
                    break;
                case 1:
                    startStroke(packet.getX(), packet.getY());
                    break;
                case 2:
                    endStroke();
                    break;
            }
        }
        return processed;
    }

    /**
     * Called in either mode: a suspended laser pointer reappears first, then the canvas either
     * extends the stroke or moves the dot.
     */
    private void moveStroke(int x, int y) {
        resumePointer();
        whiteboard.continueStroke(x, y);
    }

    private void endStroke() {
        if (drawModeEnabled) {
            whiteboard.endStroke();
        }
    }

    /**
     * Ends and clears unconditionally, so entering laser mode, code 20 and stopping streaming also
     * clear the canvas even when draw mode was off.
     */
    private void exitDrawMode() {
        whiteboard.endStroke();
        whiteboard.clearCanvas();
        drawModeEnabled = false;
    }

    private void enterDrawMode() {
        drawModeEnabled = true;
        whiteboard.enterDrawMode();
    }

    private void exitLaserMode() {
        laserEnabled = false;
        whiteboard.setPointerVisible(false);
    }

    private void enterLaserMode() {
        laserEnabled = true;
        whiteboard.setPointerVisible(true);
    }

    @Override
    public boolean handlePacket(Packet packet) {
        // Any other packet type is reported as not processed.
        if (packet instanceof ControlEventPacket) {
            return handleControlEvent((ControlEventPacket) packet);
        } else if (packet instanceof MousePacket) {
            return handleMouse((MousePacket) packet);
        }
        return false;
    }

    @Subscribe
    public void clearAll(StreamingStoppedEvent event) {
        exitDrawMode();
        exitLaserMode();
    }
}
