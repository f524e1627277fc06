/*
 * Guice module that binds the communication layer's interfaces to their implementations and
 * supplies the list of virtual channel items.
 */
package com.mivilin.rescuesdk.internal.comm;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.multibindings.Multibinder;
import com.mivilin.rescuesdk.internal.comm.socket.SocketHandler;
import com.mivilin.rescuesdk.internal.session.ws.Heartbeat;
import com.mivilin.rescuesdk.internal.session.ws.HeartbeatImpl;

import java.util.ArrayList;
import java.util.List;

public class CommunicationModule extends AbstractModule {

    @Provides
    public List<VChannelItem> provideVChannelItems(){
        final List<VChannelItem> result = new ArrayList<>();
        result.add(new ControlChannelItem());
        return result;
    }

    @Override
    public void configure() {
        bind(AggregatingTrafficCounter.class);
        bind(BufferReader.class).to(BufferReaderImpl.class);
        bind(ConnectionFactory.class).to(ConnectionFactoryImpl.class);
        // Injection points qualified with ControlChannel receive a ControlChannelItem rather than
        // the list above.
        bind(VChannelItem.class).annotatedWith(ControlChannelItem.ControlChannel.class).to(ControlChannelItem.class);
        bind(Waiter.class).to(WaiterImpl.class);
        bind(Heartbeat.class).to(HeartbeatImpl.class);
        bind(SenderTask.Factory.class).to(SenderTask.FactoryImpl.class);
        bind(ReceiverTask.Factory.class).to(ReceiverTask.FactoryImpl.class);
        bind(VChannel.Factory.class).to(VChannelImpl.FactoryImpl.class);
        // Declares the SocketHandler set binding with no elements here, so injecting the set
        // yields an empty set instead of failing when no module adds handlers.
        Multibinder.newSetBinder(binder(), SocketHandler.class);
    }
}
