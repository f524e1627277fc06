/*
 * Builds the shared parts of a screen streaming session: the channel item, the packet handlers and
 * the content streamer; subclasses supply the strategies and the init protocol. The methods share
 * state through fields, so call order matters. createChannelItems sets the channel item that
 * createContentStreamer wraps in an acknowledging sender. createPacketHandlers sets the whiteboard
 * that subclasses check when they build the init protocol. Both createPacketHandlers and
 * createContentStreamer append to the single packetHandlers list.
 */
package com.mivilin.rescuesdk.internal.streaming;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.clipboard.ClipboardHandler;
import com.mivilin.rescuesdk.internal.comm.VChannelItem;
import com.mivilin.rescuesdk.internal.comm.WaiterImpl;
import com.mivilin.rescuesdk.internal.permission.PermissionHandler;
import com.mivilin.rescuesdk.internal.streaming.comm.AckerImpl;
import com.mivilin.rescuesdk.internal.streaming.comm.OptionHandler;
import com.mivilin.rescuesdk.internal.streaming.comm.Options;
import com.mivilin.rescuesdk.internal.streaming.comm.ProgressiveChannelItem;
import com.mivilin.rescuesdk.internal.streaming.comm.RcPacketHandler;
import com.mivilin.rescuesdk.internal.streaming.comm.RcPacketSender;
import com.mivilin.rescuesdk.internal.streaming.comm.RcPacketSenderWithAck;
import com.mivilin.rescuesdk.internal.streaming.exceptions.RcCreationFailure;
import com.mivilin.rescuesdk.internal.streaming.mediaprojection.MousePacketScaler;
import com.mivilin.rescuesdk.internal.streaming.remoteinput.InputPacketHandler;
import com.mivilin.rescuesdk.internal.streaming.remoteinput.RemoteInputHandler;
import com.mivilin.rescuesdk.internal.streaming.screenstreaming.ContentStreamer;
import com.mivilin.rescuesdk.internal.streaming.screenstreaming.NativeScreenshotPacketizer;
import com.mivilin.rescuesdk.internal.streaming.screenstreaming.ScreenContentSenderTask;
import com.mivilin.rescuesdk.internal.streaming.screenstreaming.ScreenContentStreamer;
import com.mivilin.rescuesdk.internal.streaming.screenstreaming.ScreenControlPacketHandler;
import com.mivilin.rescuesdk.internal.streaming.screenstreaming.ScreenshotPacketizer;
import com.mivilin.rescuesdk.internal.streaming.screenstreaming.TransmissionControlledSenderLoop;
import com.mivilin.rescuesdk.internal.streaming.whiteboard.Whiteboard;
import com.mivilin.rescuesdk.internal.streaming.whiteboard.WhiteboardPacketHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

public abstract class RemoteDisplayConfigurationBase implements RemoteViewConfiguration {
    protected ProgressiveChannelItem channelItem;
    protected Whiteboard whiteboard;
    private final ClipboardHandler clipboardHandler;
    protected final Executor executor;
    protected final EventDispatcher eventDispatcher;
    protected final OptionHandler optionHandler;
    private PermissionHandler permissionHandler;
    /**
     * This is the same list object that createPacketHandlers returns, so handlers that
     * createContentStreamer adds later also appear in it.
     */
    protected List<RcPacketHandler> packetHandlers = new ArrayList<>();
    protected final ScreenStreamRemoteControlMethod remoteControlMethod;
    /**
     * One instance per configuration. The screenshot provider's scaler is chained to it, and every
     * MousePacketScaler here is built around it.
     */
    private final Scaler scaler;

    public RemoteDisplayConfigurationBase(OptionHandler optionHandler, ExecutorService executor, EventDispatcher eventDispatcher, ScreenStreamRemoteControlMethod remoteControlMethod, PermissionHandler permissionHandler, ClipboardHandler clipboardHandler) {
        this.optionHandler = optionHandler;
        this.executor = executor;
        this.eventDispatcher = eventDispatcher;
        this.remoteControlMethod = remoteControlMethod;
        this.permissionHandler = permissionHandler;
        this.scaler = new QualityBasedScaler();
        this.clipboardHandler = clipboardHandler;
    }

    /**
     * Only the quality option reaches the packetizer. It is applied each time the option handler
     * reports options.
     */
    private static void applyOptions(ScreenshotPacketizer screenshotPacketizer, Options options) {
        screenshotPacketizer.setQuality(options.getQuality());
    }

    @Override // com.mivilin.rescuesdk.internal.streaming.RemoteViewConfiguration
    public abstract RemoteViewPermissionStrategy createPermissionStrategy() throws RcCreationFailure;

    @Override // com.mivilin.rescuesdk.internal.streaming.RemoteViewConfiguration
    public abstract RemoteViewEventStrategy createEventStrategy();

    @Override // com.mivilin.rescuesdk.internal.streaming.RemoteViewConfiguration
    public List<VChannelItem> createChannelItems() {
        // Replaces any earlier item. createContentStreamer reads this field, so if it runs before
        // this method it passes a null channel item to RcPacketSenderWithAck.
        this.channelItem = new ProgressiveChannelItem();
        List<VChannelItem> result = new ArrayList<>();
        result.add(this.channelItem);
        return result;
    }

    @Override // com.mivilin.rescuesdk.internal.streaming.RemoteViewConfiguration
    public List createPacketHandlers() throws RcCreationFailure {
        // Each call appends again, so calling this method twice adds every handler twice.
        addPacketHandler(new PausedEventHandler(this.eventDispatcher));
        // May be null. In that case no whiteboard handler is added, and the subclasses do not add
        // the drawing options.
        this.whiteboard = this.remoteControlMethod.createWhiteboard(this.permissionHandler);
        Whiteboard whiteboard = this.whiteboard;
        if (whiteboard != null) {
            whiteboard.prepareDrawing();
            // Mouse packets go through the shared scaler before they reach the whiteboard handler.
            addPacketHandler(new MousePacketScaler(this.scaler, new WhiteboardPacketHandler(this.eventDispatcher, this.whiteboard)));
        }
        // A null list adds no input handlers. Otherwise one scaled InputPacketHandler is added for
        // each RemoteInputHandler, in list order.
        List<RemoteInputHandler> remoteInputHandlers = this.remoteControlMethod.getInputHandlers();
        if (remoteInputHandlers != null) {
            for (RemoteInputHandler inputHandler : remoteInputHandlers) {
                addPacketHandler(new MousePacketScaler(this.scaler, new InputPacketHandler(inputHandler, this.clipboardHandler, this.eventDispatcher)));
            }
        }
        return this.packetHandlers;
    }

    @Override // com.mivilin.rescuesdk.internal.streaming.RemoteViewConfiguration
    public ContentStreamer createContentStreamer(RcPacketSender packetSender) throws RcCreationFailure {
        ScreenshotProvider screenshotProvider = this.remoteControlMethod.createScreenshotProvider();
        // Links the provider's scaler to the scaler that the mouse packet scalers use.
        screenshotProvider.getScaler().chainTo(this.scaler);
        NativeScreenshotPacketizer screenshotPacketizer = new NativeScreenshotPacketizer();
        // Keeps the packetizer's quality in step with later option changes. A new listener is
        // registered on each call.
        this.optionHandler.addListener(options -> RemoteDisplayConfigurationBase.applyOptions(screenshotPacketizer, options));
        AckerImpl acker = new AckerImpl(packetSender);
        // Screen content is sent through the channel item with acknowledgement. The plain
        // packetSender is also handed to the sender task below.
        RcPacketSenderWithAck senderWithAck = new RcPacketSenderWithAck(this.channelItem, acker);
        // The acker wraps the plain sender, is registered here as a packet handler, and also
        // governs the transmission-controlled loop.
        addPacketHandler(acker);
        addPacketHandler(new ScreenControlPacketHandler(screenshotPacketizer));
        ScreenContentSenderTask contentSenderTask = new ScreenContentSenderTask(screenshotPacketizer, screenshotProvider, packetSender, senderWithAck, new WaiterImpl());
        // The true flag makes the lock fair: waiting threads acquire it in arrival order.
        TransmissionControlledSenderLoop transmissionControlledSenderLoop = new TransmissionControlledSenderLoop(acker, contentSenderTask, new ReentrantLock(true));
        ThreadFactoryBuilder threadFactoryBuilder = new ThreadFactoryBuilder();
        threadFactoryBuilder.setNameFormat("TransmissionControlledSender");
        // This local executor shadows the injected executor field. Each call creates a new
        // single-thread executor, named TransmissionControlledSender, to run the sender loop.
        ExecutorService executor = Executors.newSingleThreadExecutor(threadFactoryBuilder.build());
        return new ScreenContentStreamer(executor, transmissionControlledSenderLoop, screenshotProvider);
    }

    public void addPacketHandler(RcPacketHandler handler) {
        this.packetHandlers.add(handler);
    }
}
