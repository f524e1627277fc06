/*
 * Guice wiring shared by streaming: packet parsers for types 305, 302 and 201, factories for
 * remote control channel items and clients, the pause state holder, the remote control socket
 * handler, producers for three streaming events, and the option handler. ScreenStreamingModule
 * installs it and adds more entries to the same parser map.
 */
package com.mivilin.rescuesdk.internal.ext;

import com.google.inject.AbstractModule;
import com.google.inject.Binder;
import com.google.inject.Module;
import com.google.inject.multibindings.MapBinder;
import com.google.inject.multibindings.Multibinder;
import com.mivilin.rescuesdk.api.eventbus.Producer;
import com.mivilin.rescuesdk.api.streaming.event.StreamingFreezeStateEvent;
import com.mivilin.rescuesdk.api.streaming.event.StreamingPauseStateEvent;
import com.mivilin.rescuesdk.api.streaming.event.StreamingStateEvent;
import com.mivilin.rescuesdk.internal.comm.socket.SocketHandler;
import com.mivilin.rescuesdk.internal.session.AdditionalConnectedProducers;
import com.mivilin.rescuesdk.internal.streaming.PauseStateHolder;
import com.mivilin.rescuesdk.internal.streaming.RemoteControlClientFactory;
import com.mivilin.rescuesdk.internal.streaming.RemoteControlClientFactoryImpl;
import com.mivilin.rescuesdk.internal.streaming.comm.OptionHandler;
import com.mivilin.rescuesdk.internal.streaming.comm.OptionHandlerImpl;
import com.mivilin.rescuesdk.internal.streaming.comm.RemoteControlChannelItem;
import com.mivilin.rescuesdk.internal.streaming.comm.RemoteControlSocketHandler;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.AckPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.ControlEventPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.MousePacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.PacketParser;

public class StreamingModule extends AbstractModule {

    @Override
    public void configure() {
        install(new DefaultPacketHandlerModule());

        bind(RemoteControlChannelItem.Factory.class).to(RemoteControlChannelItem.FactoryImpl.class);
        bind(RemoteControlClientFactory.class).to(RemoteControlClientFactoryImpl.class);

        // Untargetted binding that makes PauseStateHolder an explicit binding of this module
        // rather than one Guice creates just in time.
        bind(PauseStateHolder.class);

        // Contributes to the set of SocketHandlers, so other modules can add their own handlers
        // alongside this one.
        Multibinder.newSetBinder(binder(), SocketHandler.class).addBinding()
                .to(RemoteControlSocketHandler.class);


        // Registers producers for the pause, freeze and streaming state events in the set
        // qualified by AdditionalConnectedProducers, one per event class.
        Multibinder<Producer> statefullProdusersBinder = Multibinder.newSetBinder(binder(), Producer.class, AdditionalConnectedProducers.class);
        statefullProdusersBinder.addBinding().toInstance(Producer.forClass(StreamingPauseStateEvent.class));
        statefullProdusersBinder.addBinding().toInstance(Producer.forClass(StreamingFreezeStateEvent.class));
        statefullProdusersBinder.addBinding().toInstance(Producer.forClass(StreamingStateEvent.class));

        bind(OptionHandler.class).to(OptionHandlerImpl.class);
    }

    public static class DefaultPacketHandlerModule implements Module {

        @Override
        public void configure(Binder binder) {
            // Keys are packet type numbers, each mapped to the parser for that packet; a number
            // must not be bound twice across the modules sharing this map.
            MapBinder<Integer, PacketParser> relevantPacketParsers = MapBinder.newMapBinder(binder, Integer.class, PacketParser.class);

            relevantPacketParsers.addBinding(305).to(ControlEventPacket.Parser.class);
            relevantPacketParsers.addBinding(302).to(MousePacket.Parser.class);
            relevantPacketParsers.addBinding(201).to(AckPacket.Parser.class);
        }
    }
}
