/*
 * Supplies the parts of a camera streaming session: event strategy, permission strategy, packet
 * handlers, content streamer and init protocol. Packet handlers collect in one list, which
 * createPacketHandlers returns live. createContentStreamer later appends the streamer to that same
 * list, so a caller holding the list from createPacketHandlers sees the streamer once
 * createContentStreamer has run. The start and stop of streaming are announced as camera streaming
 * events on the dispatcher.
 */
package com.mivilin.rescuesdk.internal.streaming;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.streaming.StreamingClient;
import com.mivilin.rescuesdk.api.streaming.camera.event.CameraStreamingStartedEvent;
import com.mivilin.rescuesdk.api.streaming.camera.event.CameraStreamingStoppedEvent;
import com.mivilin.rescuesdk.internal.chat.commands.MultiFunctionAdapter;
import com.mivilin.rescuesdk.internal.comm.Connection;
import com.mivilin.rescuesdk.internal.comm.VChannelItem;
import com.mivilin.rescuesdk.internal.streaming.comm.OptionHandler;
import com.mivilin.rescuesdk.internal.streaming.comm.RcOption;
import com.mivilin.rescuesdk.internal.streaming.comm.RcPacketHandler;
import com.mivilin.rescuesdk.internal.streaming.comm.RcPacketSender;
import com.mivilin.rescuesdk.internal.streaming.comm.RemoteViewInitProtocol;
import com.mivilin.rescuesdk.internal.streaming.comm.RemoteViewInitProtocolImpl;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.CameraStreamRemoteControlMethod;
import com.mivilin.rescuesdk.internal.streaming.exceptions.RcCreationFailure;
import com.mivilin.rescuesdk.internal.streaming.screenstreaming.ContentStreamer;
import com.mivilin.rescuesdk.internal.streaming.whiteboard.AdvancedWhiteBoard;
import com.mivilin.rescuesdk.internal.streaming.whiteboard.AdvancedWhiteboardPacketHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class MediaStreamConfiguration implements RemoteViewConfiguration {

    private final Executor executor;
    private final EventDispatcher eventDispatcher;
    private final Provider<AdvancedWhiteBoard> whiteBoardProvider;
    private final MediaContentStreamerFactory contentStreamerFactory;
    private final OptionHandler optionHandler;
    private final CameraStreamRemoteControlMethod cameraRemoteControlMethod;
    private Set<RcOption> options;

    /**
     * A single growing list that is never cleared, so each call to the create methods below adds
     * to what earlier calls added.
     */
    private List<RcPacketHandler> packetHandlers = new ArrayList<>();

    @Inject
    public MediaStreamConfiguration(
            OptionHandler optionHandler,
            ExecutorService executor,
            EventDispatcher eventDispatcher,
            MediaContentStreamerFactory contentStreamerFactory,
            CameraStreamRemoteControlMethod cameraRemoteControlMethod,
            Provider<AdvancedWhiteBoard> whiteBoardProvider) {
        this.optionHandler = optionHandler;
        this.executor = executor;
        this.eventDispatcher = eventDispatcher;
        this.cameraRemoteControlMethod = cameraRemoteControlMethod;
        this.contentStreamerFactory = contentStreamerFactory;
        this.whiteBoardProvider = whiteBoardProvider;
    }

    @Override
    public RemoteViewEventStrategy createEventStrategy() {
        // A new anonymous strategy is built on each call. Only start and stop dispatch events;
        // pause and resume do nothing.
        return new RemoteViewEventStrategy() {
            @Override
            public void onStart(StreamingClient client) {
                // The started event carries the client, while the stopped event below carries
                // nothing.
                eventDispatcher.dispatch(new CameraStreamingStartedEvent(client));
            }

            @Override
            public void onResume(StreamingClient client) {
            }

            @Override
            public void onPause(StreamingClient client) {
            }

            @Override
            public void onStop(StreamingClient client) {
                eventDispatcher.dispatch(new CameraStreamingStoppedEvent());
            }
        };
    }

    @Override
    public RemoteViewPermissionStrategy createPermissionStrategy() throws RcCreationFailure {
        return new MultiFunctionAdapter(6);
    }

    @Override
    public List<VChannelItem> createChannelItems() {
        // A new empty list on each call, so this configuration adds no channel items of its own.
        return new ArrayList<>();
    }

    @Override
    public List<RcPacketHandler> createPacketHandlers() throws RcCreationFailure {
        // If the provider returns a null whiteboard, the whiteboard handler is skipped.
        AdvancedWhiteBoard whiteBoard = whiteBoardProvider.get();
        if (whiteBoard != null) {
            addPacketHandler(new AdvancedWhiteboardPacketHandler(eventDispatcher, whiteBoard));
        }
        // The live list is returned, not a copy, and each call appends another whiteboard handler.
        return packetHandlers;
    }

    @Override
    public ContentStreamer createContentStreamer(RcPacketSender rcPacketSender) throws RcCreationFailure {
        // The factory's streamer must also implement RcPacketHandler, or the cast below throws
        // ClassCastException.
        ContentStreamer contentStreamer = contentStreamerFactory.createStreamer(rcPacketSender);
        // Appended to the same list that createPacketHandlers returned.
        addPacketHandler((RcPacketHandler) contentStreamer);
        return contentStreamer;
    }

    @Override
    public RemoteViewInitProtocol createInitProtocol(Connection connection) {
        // Builds a new init protocol on the given connection, with the option handler and a fixed
        // denial message.
        return new RemoteViewInitProtocolImpl(connection, optionHandler, "FAIL\nScreen monitoring access denied by user.\n\n", "R");
    }

    /**
     * Appends without a duplicate check, so the same handler can be added twice.
     */
    public void addPacketHandler(RcPacketHandler packetHandler) {
        packetHandlers.add(packetHandler);
    }
}
