/*
 * Assembles a remote control client for one connection from a RemoteViewConfiguration. The packet
 * handlers become a channel item, which joins the injected and configured items in a virtual
 * channel named "RC" on the connection. A packet sender built on that item is handed to the
 * content streamer. The configuration's create methods run in a fixed order, packet handlers first
 * and content streamer later, so a configuration that appends its streamer to the handler list
 * does so after the channel item was built from it. Any RcCreationFailure from the configuration
 * propagates to the caller.
 */
package com.mivilin.rescuesdk.internal.streaming;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.app.LifecycleReporter;
import com.mivilin.rescuesdk.internal.comm.Connection;
import com.mivilin.rescuesdk.internal.comm.VChannel;
import com.mivilin.rescuesdk.internal.comm.VChannelImpl;
import com.mivilin.rescuesdk.internal.comm.VChannelItem;
import com.mivilin.rescuesdk.internal.streaming.comm.RcPacketSenderImpl;
import com.mivilin.rescuesdk.internal.streaming.comm.RemoteControlChannelItem;
import com.mivilin.rescuesdk.internal.streaming.comm.RemoteViewInitProtocol;
import com.mivilin.rescuesdk.internal.streaming.exceptions.RcCreationFailure;
import com.mivilin.rescuesdk.internal.streaming.screenstreaming.ContentStreamer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Each create call appends to its own copy of this factory's channelItems, so a second call does
 * not build on the items the first call added.
 */
public class RemoteControlClientFactoryImpl implements RemoteControlClientFactory {

    private final EventDispatcher eventDispatcher;
    private final ExecutorService executor;
    private final List<VChannelItem> channelItems;
    private final VChannel.Factory vChannelFactory;
    private final Provider<LifecycleReporter> lifecycleReporterProvider;
    private RemoteControlChannelItem.Factory channelItemFactory;

    @Inject
    public RemoteControlClientFactoryImpl(EventDispatcher eventDispatcher,
                                            ExecutorService executor,
                                            List<VChannelItem> channelItems,
                                            VChannel.Factory vChannelFactory,
                                            Provider<LifecycleReporter> lifecycleReporterProvider,
                                            RemoteControlChannelItem.Factory channelItemFactory) {
        this.eventDispatcher = eventDispatcher;
        this.executor = executor;
        this.channelItems = channelItems;
        this.vChannelFactory = vChannelFactory;
        this.lifecycleReporterProvider = lifecycleReporterProvider;
        this.channelItemFactory = channelItemFactory;
    }

    @Override
    public InternalRemoteControlClient create(Connection connection, RemoteViewConfiguration configuration, boolean startInBackground) throws RcCreationFailure {
        // This runs before createContentStreamer, so the handler list passed here may still grow
        // afterwards.
        RemoteControlChannelItem channelItem = channelItemFactory.create(configuration.createPacketHandlers());
        List<VChannelItem> sessionItems = new ArrayList<>(channelItems);
        // The session list holds the injected items first, then the RC item, then the
        // configuration's items.
        sessionItems.add(channelItem);

        sessionItems.addAll(configuration.createChannelItems());

        VChannelImpl channel = vChannelFactory.create(connection, "RC", sessionItems);

        // Sends through the same channel item that handles the configured packets.
        RcPacketSenderImpl rcPacketSender = new RcPacketSenderImpl(channelItem);

        RemoteViewInitProtocol remoteViewInitProtocol = configuration.createInitProtocol(connection);

        // An RcCreationFailure from here on still leaves the items added above in this call's list,
        // along with the channel that was built.
        ContentStreamer contentStreamer = configuration.createContentStreamer(rcPacketSender);

        RemoteViewEventStrategy strategy =  configuration.createEventStrategy();

        RemoteViewPermissionStrategy permissionStrategy = configuration.createPermissionStrategy();

        // startInBackground is only passed through here; this factory does not act on it.
        return new RemoteControlClientImpl(executor, eventDispatcher, lifecycleReporterProvider, remoteViewInitProtocol, strategy, permissionStrategy, contentStreamer, connection, channel, startInBackground, rcPacketSender);
    }

}
