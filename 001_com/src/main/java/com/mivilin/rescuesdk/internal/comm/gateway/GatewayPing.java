package com.mivilin.rescuesdk.internal.comm.gateway;

import java.util.Timer;
import java.util.TimerTask;

/**
 * This class implements a periodic task to check the connection to the web service gateway.
 */
public class GatewayPing extends TimerTask {
    private final long interval;
    private final GatewayPingListener listener;
    /**
     * Guarded by this object's lock, because run uses the timer thread and onPong uses the
     * receiver thread.
     */
    private boolean pongReceived;

    /**
     * Class Constructor
     *
     * @param interval
     *            Interval between pings in milliseconds.
     * @param listener
     *            Ping listener.
     */
    public GatewayPing(final long interval,
            final GatewayPingListener listener) {
        this.interval = interval;
        this.listener = listener;
    }

    /**
     * Sends ping.
     */
    private synchronized void sendPing() {
        pongReceived = false;
        listener.sendPing();
    }

    /**
     * Called when a response is received for a previous ping.
     */
    public synchronized void onPong() {
        pongReceived = true;
    }

    /**
     * Starts sending pings towards the web service gateway.
     */
    public void start() {
        // A TimerTask can be scheduled only once, so a GatewayPing cannot be started twice.
        Timer timer = new Timer();
        timer.scheduleAtFixedRate(this, interval, interval);
        // The first ping goes out immediately and is checked one interval later. At 20 s the pong
        // must arrive within 20 s.
        sendPing();
    }

    @Override
    public synchronized void run() {
        // If no pong arrived since the last ping, the task reports a timeout and stops itself.
        if (pongReceived) {
            sendPing();
        } else {
            listener.onPingTimeout();
            cancel();
        }
    }

    /**
     * Represents the GatewayPingListener
     */
    public interface GatewayPingListener {
        /**
         * Sends ping.
         * <p/>
         * This method is called by GatewayPing when a ping has to be sent towards the web service
         * gateway.
         */
        void sendPing();

        /**
         * Closes connection.
         * <p/>
         * This method is called by GatewayPing when a ping response is not received within a
         * predefined interval, the connection is considered broken. The implementation is expected
         * to close the connection.
         */
        void onPingTimeout();
    }
}
