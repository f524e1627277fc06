/*
 * Guice module wiring the websocket session layer. It binds each websocket interface to its
 * implementation and registers a request enricher that advertises websocket support. It supplies
 * fixed objects for the media module and the protocol interruptor.
 */
package com.mivilin.rescuesdk.internal.session.ws;

import com.google.inject.AbstractModule;
import com.google.inject.multibindings.Multibinder;
import com.mivilin.rescuesdk.internal.comm.common.ReconnectScheduler;
import com.mivilin.rescuesdk.internal.comm.common.ReconnectSchedulerFactory;
import com.mivilin.rescuesdk.internal.comm.common.Reconnector;
import com.mivilin.rescuesdk.internal.comm.common.ReconnectorImpl;
import com.mivilin.rescuesdk.internal.session.init.RequestContent;
import com.mivilin.rescuesdk.internal.session.init.RequestContentEnricher;
import com.mivilin.rescuesdk.internal.session.ws.adapter.OkHttpWebSocketAdapter;
import com.mivilin.rescuesdk.internal.session.ws.adapter.TrafficCounterWebSocketAdapter;
import com.mivilin.rescuesdk.internal.session.ws.adapter.TrafficCounterWebSocketAdapterFactory;
import com.mivilin.rescuesdk.internal.session.ws.adapter.WebSocketAdapter;
import com.mivilin.rescuesdk.internal.session.ws.flatbuffer.Deserializer;
import com.mivilin.rescuesdk.internal.session.ws.flatbuffer.DeserializerImpl;
import com.mivilin.rescuesdk.internal.session.ws.flatbuffer.Serializer;
import com.mivilin.rescuesdk.internal.session.ws.flatbuffer.SerializerImpl;
import com.mivilin.rescuesdk.internal.util.NoOp;

public class WebsocketModule extends AbstractModule {

    @Override
    public void configure() {

        // Added to a multibound set, so other modules can contribute further enrichers alongside
        // this one.
        Multibinder.newSetBinder(binder(), RequestContentEnricher.class)
                .addBinding()
                .toInstance(new WebsocketRequestContentEnricher());

        // This provider binding is unscoped, so Guice calls it on each injection, and every call
        // yields the NoOp object from createMediaModule rather than WebsocketMediaModuleImpl.
        bind(WebsocketMediaModule.class).toProvider(() -> createMediaModule());

        bind(SessionMediator.class).to(SessionMediatorImpl.class);
        bind(WebsocketConnector.class).to(WebsocketConnectorImpl.class);
        bind(Serializer.class).to(SerializerImpl.class);
        bind(Deserializer.class).to(DeserializerImpl.class);
        bind(MessageFactory.class).to(MessageFactoryImpl.class);
        // Interruptor is implemented inline: calling it prints a fixed line to standard output and
        // does nothing else.
        bind(Interruptor.class).toInstance(() -> reportProtocolError());
        bind(Reconnector.class).to(ReconnectorImpl.class);
        bind(ReconnectScheduler.Factory.class).to(ReconnectSchedulerFactory.class);
        bind(Acker.Factory.class).to(AckerImpl.FactoryImpl.class);
        bind(WebSocketAdapter.Factory.class).to(OkHttpWebSocketAdapter.FactoryImpl.class);
        bind(TrafficCounterWebSocketAdapter.Factory.class).to(TrafficCounterWebSocketAdapterFactory.class);
        bind(Comm2.Factory.class).to(Comm2Impl.FactoryImpl.class);
    }

    private static WebsocketMediaModule createMediaModule() {
        return createNoOpMediaModule();
    }

    private static WebsocketMediaModule createNoOpMediaModule() {
        return NoOp.noOpFor(WebsocketMediaModule.class);
    }

    private static void reportProtocolError() {
        printProtocolError();
    }

    private static void printProtocolError() {
        System.out.println("WEBSOCKET PROTOCOL ERROR!");
    }

    public static class WebsocketRequestContentEnricher implements RequestContentEnricher {

        /**
         * The constructor is private, so only the enclosing module can create the enricher.
         */
        private WebsocketRequestContentEnricher() {}

        @Override
        public RequestContent enrich(RequestContent requestContent) {
            // Changes and returns the same RequestContent, adding websocketCommunication under the
            // feature node.
            requestContent.node("feature").add("websocketCommunication");
            return requestContent;
        }
    }
}
