/*
 * Handles incoming remote-control packets that affect screen capture. A control event with one of
 * six values switches the packetizer's quality, and a SetScreenPacket resets the packetizer.
 * handlePacket returns true only for packets it acted on and false for every other packet,
 * including control events with other values. The packetizer is reached through WeakPacketizer,
 * which holds only a weak reference. As a result, this handler does not keep the packetizer alive,
 * and once it is collected every forwarded call does nothing.
 */
package com.mivilin.rescuesdk.internal.streaming.screenstreaming;

import com.mivilin.rescuesdk.internal.streaming.Quality;
import com.mivilin.rescuesdk.internal.streaming.ScreenshotProvider;
import com.mivilin.rescuesdk.internal.streaming.comm.RcPacketHandler;
import com.mivilin.rescuesdk.internal.streaming.comm.RcPacketSender;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.ControlEventPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.Packet;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.SetScreenPacket;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.lang.ref.WeakReference;

import org.slf4j.Logger;

public class ScreenControlPacketHandler implements RcPacketHandler {
    private final Logger logger = InternalLoggerFactory.getClassLogger(getClass());
    /**
     * Every call goes through this weak wrapper, never through the real packetizer directly.
     */
    private WeakPacketizer packetizer;

    public ScreenControlPacketHandler(ScreenshotPacketizer packetizer) {
        this.packetizer = new WeakPacketizer(packetizer);
    }

    private boolean handleControlEvent(ControlEventPacket packet) {
        // Mapping: 24 gives the default, 25 LOW, 26 HIGH, 27 MED, 31 MONO, 42 HIGH; any other
        // value returns false and leaves the quality alone.
        int event = packet.getValue();
        switch (event) {
            case 24:
                this.logger.info("Default quality selected.");
                // On NativeScreenshotPacketizer, setQuality also destroys native state, so each
                // switch forces fresh init packets at the next send.
                this.packetizer.setQuality(Quality.getDefault());
                return true;
            case 25:
                this.logger.info("Low quality selected.");
                this.packetizer.setQuality(Quality.LOW);
                return true;
            case 26:
                this.logger.info("High quality selected.");
                this.packetizer.setQuality(Quality.HIGH);
                return true;
            case 27:
                this.logger.info("Medium quality selected.");
                this.packetizer.setQuality(Quality.MED);
                return true;
            default:
                // Only values outside 24 to 27 reach here; 31 and 42 are handled, and 42 selects
                // the same HIGH quality as 26.
                switch (event) {
                    case 31:
                        this.logger.info("Very low quality selected.");
                        this.packetizer.setQuality(Quality.MONO);
                        return true;
                    case 42:
                        this.logger.info("High (jpeg) quality selected.");
                        this.packetizer.setQuality(Quality.HIGH);
                        return true;
                    default:
                        return false;
                }
        }
    }

    @Override // com.mivilin.rescuesdk.internal.streaming.comm.RcPacketHandler
    public boolean handlePacket(Packet packet) {
        if (packet instanceof ControlEventPacket) {
            // The control-event switch decides the result, so a control event with an unknown
            // value is reported as not handled.
            return handleControlEvent((ControlEventPacket) packet);
        }
        if (!(packet instanceof SetScreenPacket)) {
            return false;
        }
        // Keeps the current quality and only resets it, so the next packetize resends the info and
        // init packets.
        this.packetizer.reset();
        return true;
    }

    /**
     * Forwards each call to the wrapped packetizer while it is still reachable; after it is
     * collected, every call is a no-op, and updateScreenshot returns false.
     */
    public static class WeakPacketizer implements ScreenshotPacketizer {
        private WeakReference<ScreenshotPacketizer> packetizerRef;

        /**
         * Private, so only the enclosing handler creates wrappers.
         */
        private WeakPacketizer(ScreenshotPacketizer packetizer) {
            this.packetizerRef = new WeakReference<>(packetizer);
        }

        @Override // com.mivilin.rescuesdk.internal.streaming.screenstreaming.ScreenshotPacketizer
        public void setQuality(Quality quality) {
            // Reading the reference once into a local keeps the object strongly reachable between
            // the null check and the call.
            ScreenshotPacketizer packetizer = this.packetizerRef.get();
            if (packetizer != null) {
                packetizer.setQuality(quality);
            }
        }

        @Override // com.mivilin.rescuesdk.internal.streaming.screenstreaming.ScreenshotPacketizer
        public void packetize(RcPacketSender videoSenderChannel, RcPacketSender controlSenderChannel) {
            ScreenshotPacketizer packetizer = this.packetizerRef.get();
            if (packetizer != null) {
                packetizer.packetize(videoSenderChannel, controlSenderChannel);
            }
        }

        @Override // com.mivilin.rescuesdk.internal.streaming.screenstreaming.ScreenshotPacketizer
        public void reset() {
            ScreenshotPacketizer packetizer = this.packetizerRef.get();
            if (packetizer != null) {
                packetizer.reset();
            }
        }

        @Override // com.mivilin.rescuesdk.internal.streaming.screenstreaming.ScreenshotPacketizer
        public boolean updateScreenshot(ScreenshotProvider screenshotProcessor) {
            ScreenshotPacketizer packetizer = this.packetizerRef.get();
            if (packetizer != null) {
                return packetizer.updateScreenshot(screenshotProcessor);
            }
            // False matches the no-change result, so a caller treats a collected packetizer like
            // an unchanged screen and just waits.
            return false;
        }

        @Override // com.mivilin.rescuesdk.internal.streaming.screenstreaming.ScreenshotPacketizer
        public void destroy() {
            ScreenshotPacketizer packetizer = this.packetizerRef.get();
            if (packetizer != null) {
                packetizer.destroy();
            }
        }
    }
}
