/*
 * Runs one remote view or remote control session over a connection and a channel. start() asks the
 * permission strategy for access. On a grant, RCStarterTask runs on the executor: it negotiates
 * options, fires the start event, starts the channel and then starts the content streamer with the
 * negotiated options. pause(), resume() and the foreground and background callbacks forward to the
 * streamer, the event strategy and the packet sender. stop() queues disconnect() on the executor,
 * and onDisconnect() disconnects the channel and calls notifyListeners once the channel reports it
 * has closed.
 */
package com.mivilin.rescuesdk.internal.streaming;

import com.google.inject.Provider;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.app.LifecycleReporter;
import com.mivilin.rescuesdk.internal.comm.AbstractDisconnectable;
import com.mivilin.rescuesdk.internal.comm.Connection;
import com.mivilin.rescuesdk.internal.comm.Disconnectable;
import com.mivilin.rescuesdk.internal.comm.VChannel;
import com.mivilin.rescuesdk.internal.streaming.comm.Options;
import com.mivilin.rescuesdk.internal.streaming.comm.RcPacketSender;
import com.mivilin.rescuesdk.internal.streaming.comm.RemoteViewInitProtocol;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.BackgroundPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.ForegroundPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.RcPausedPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.RcResumedPacket;
import com.mivilin.rescuesdk.internal.streaming.screenstreaming.ContentStreamer;
import com.mivilin.rescuesdk.internal.util.log.ExternalLoggerFactory;
import com.mivilin.rescuesdk.internal.util.log.LogFormatter;

import java.io.IOException;
import java.util.concurrent.Executor;

import org.slf4j.Logger;

public class RemoteControlClientImpl extends AbstractDisconnectable implements InternalRemoteControlClient {
    private Connection connection;
    private final ContentStreamer contentStreamer;
    private final VChannel channel;
    protected EventDispatcher eventDispatcher;
    private Executor executor;
    private final RemoteViewInitProtocol initProtocol;
    /**
     * Read only by pauseIfRequested when the session starts; onBackground does not consult it and
     * only sends a packet.
     */
    private final boolean pauseOnBackground;
    private final RemoteViewPermissionStrategy permissionStrategy;
    private final RemoteViewEventStrategy eventStrategy;
    /**
     * Resolved through the provider on each use rather than held, and every use checks the result
     * for null.
     */
    private Provider<LifecycleReporter> lifecycleReporterProvider;
    /**
     * Sends the paused, resumed, foreground and background packets.
     */
    private RcPacketSender packetSender;
    private final Logger logger = ExternalLoggerFactory.getClassLogger(getClass());

    public RemoteControlClientImpl(Executor executor, EventDispatcher eventDispatcher, Provider<LifecycleReporter> lifecycleReporterProvider, RemoteViewInitProtocol initProtocol, RemoteViewEventStrategy eventStrategy, RemoteViewPermissionStrategy permissionStrategy, ContentStreamer contentStreamer, Connection connection, VChannel channel, boolean pauseOnBackground, RcPacketSender packetSender) {
        this.permissionStrategy = permissionStrategy;
        this.connection = connection;
        this.executor = executor;
        this.eventDispatcher = eventDispatcher;
        this.initProtocol = initProtocol;
        this.channel = channel;
        this.packetSender = packetSender;
        this.contentStreamer = contentStreamer;
        this.eventStrategy = eventStrategy;
        this.lifecycleReporterProvider = lifecycleReporterProvider;
        // If the provider yields null, registration is skipped; unregisterLifecycle and
        // reportLifecycleStarted make the same check.
        LifecycleReporter lifecycleReporter = lifecycleReporterProvider.get();
        if (lifecycleReporter != null) {
            lifecycleReporter.addListener(this);
        }
        this.pauseOnBackground = pauseOnBackground;
        // An interrupted streamer tears the session down through disconnect(). Here it is called
        // directly on the listener's thread, not queued on the executor as stop() does.
        contentStreamer.setInterruptedListener(this::disconnect);
    }

    // Accessors used by the permission callback and the starter task.
    public static Connection getConnection(RemoteControlClientImpl impl) {
        return impl.connection;
    }

    public static ContentStreamer getContentStreamer(RemoteControlClientImpl impl) {
        return impl.contentStreamer;
    }

    public static RemoteViewEventStrategy getEventStrategy(RemoteControlClientImpl impl) {
        return impl.eventStrategy;
    }

    public static Executor getExecutor(RemoteControlClientImpl impl) {
        return impl.executor;
    }

    public static RemoteViewInitProtocol getInitProtocol(RemoteControlClientImpl impl) {
        return impl.initProtocol;
    }

    public static VChannel getChannel(RemoteControlClientImpl impl) {
        return impl.channel;
    }

    /**
     * Runs on the executor after permission is granted. If negotiation throws, it stops the
     * streamer, closes the connection, unregisters from the lifecycle reporter and calls
     * notifyListeners, then returns without starting the channel.
     */
    public class RCStarterTask implements Runnable {
        @Override // java.lang.Runnable
        public void run() {
            boolean success = false;
            Options options = null;
            try {
                options = initProtocol.negotiateOptions();
                success = true;
            } catch (IOException e) {
                // negotiation failed, handled below
            }
            if (!success) {
                contentStreamer.stop();
                connection.close();
                onStopped(RemoteControlClientImpl.this);
                onStartFailed(RemoteControlClientImpl.this);
                return;
            }
            // The start event is dispatched before the channel listener is added and the channel
            // is started.
            eventStrategy.onStart(RemoteControlClientImpl.this);
            // Removes itself on the first disconnect, then stops the streamer, fires the stop
            // event and unregisters from the lifecycle reporter.
            channel.addListener(new Disconnectable.Listener() {
                @Override // com.mivilin.rescuesdk.internal.comm.Disconnectable.Listener
                public void onDisconnected() {
                    channel.removeListener(this);
                    contentStreamer.stop();
                    eventStrategy.onStop(RemoteControlClientImpl.this);
                    onStopped(RemoteControlClientImpl.this);
                }
            });
            channel.start();
            // The lifecycle reporter is told the session started only after the channel has
            // started.
            onStreamReady(RemoteControlClientImpl.this);
            // With pauseOnBackground set, this fires the pause event and sends the paused packet
            // now. The streamer's own pause is queued on the executor, so it is not ordered before
            // the start call on the next line.
            pauseIfRequested();
            // options is non-null here because the failure path has already returned.
            contentStreamer.start(options.getRcOptions());
        }
    }

    /**
     * onSessionEnded, onStartFailed and onChannelClosed all call notifyListeners. They differ only
     * in their callers: the denied-permission abort, a failed negotiation, and the channel closing
     * after onDisconnect.
     */
    public static void onSessionEnded(RemoteControlClientImpl impl) {
        impl.notifyListeners();
    }

    public static void onStartFailed(RemoteControlClientImpl impl) {
        impl.notifyListeners();
    }

    public static void onChannelClosed(RemoteControlClientImpl impl) {
        impl.notifyListeners();
    }

    public static void onStreamReady(RemoteControlClientImpl impl) {
        impl.reportLifecycleStarted();
    }

    private void reportLifecycleStarted() {
        LifecycleReporter lifecycleReporter = this.lifecycleReporterProvider.get();
        if (lifecycleReporter != null) {
            lifecycleReporter.notifyListener(this);
        }
    }

    public static void applyInitialPause(RemoteControlClientImpl impl) {
        impl.pauseIfRequested();
    }

    private void pauseIfRequested() {
        // pauseOnBackground is final and set in the constructor, so this choice is fixed for the
        // client's lifetime.
        if (this.pauseOnBackground) {
            pause();
        }
    }

    public void sendPausedPacket() {
        this.packetSender.send(new RcPausedPacket());
    }

    private void sendBackgroundPacket() {
        this.packetSender.send(new BackgroundPacket());
    }
    private void sendForegroundPacket() {
        this.packetSender.send(new ForegroundPacket());
    }
    private void sendResumedPacket() {
        this.packetSender.send(new RcResumedPacket());
    }

    public static void onStopped(RemoteControlClientImpl impl) {
        impl.unregisterLifecycle();
    }

    /**
     * Undoes the constructor's registration, with the same null check on the provider's result.
     */
    private void unregisterLifecycle() {
        LifecycleReporter reporter = lifecycleReporterProvider.get();
        if (reporter != null) {
            reporter.removeListener(this);
        }
    }

    @Override
    public void onForeground() {
        // The foreground packet is sent only while the streamer reports itself available;
        // otherwise the change is dropped. onBackground follows the same rule.
        if (contentStreamer.isAvailable()) {
            sendForegroundPacket();
        }
    }

    @Override
    public void onBackground() {
        if (contentStreamer.isAvailable()) {
            sendBackgroundPacket();
        }
    }

    /**
     * Only the streamer call goes through the executor. The event and the paused packet are issued
     * on the caller's thread, so they can come before the streamer actually pauses. resume() has
     * the same split.
     */
    @Override
    public void pause() {
        executor.execute(contentStreamer::pause);
        eventStrategy.onPause(this);
        sendPausedPacket();
    }

    @Override
    public void resume() {
        executor.execute(contentStreamer::resume);
        eventStrategy.onResume(this);
        sendResumedPacket();
    }

    @Override
    public void start() {
        // A new callback is made for each call, and the session goes on only from its onGranted or
        // onDenied.
        permissionStrategy.requestPermission(new RemoteControlClientImpl$2(this));
    }

    @Override
    public final void stop() {
        logger.debug(LogFormatter.formatInvocation(this, "RemoteViewClient.stop()"));
        // Returns before the channel has closed; the teardown happens later on the executor.
        executor.execute(this::disconnect);
    }

    @Override
    public void onDisconnect() {
        // The listener is registered before channel.disconnect() so that a disconnect reported
        // during that call still reaches it. If the starter task has run, its own channel listener
        // also fires and stops the streamer.
        this.channel.addListener(new Disconnectable.Listener() {
            @Override // com.mivilin.rescuesdk.internal.comm.Disconnectable.Listener
            public void onDisconnected() {
                channel.removeListener(this);
                onChannelClosed(RemoteControlClientImpl.this);
            }
        });
        this.channel.disconnect();
    }
}
