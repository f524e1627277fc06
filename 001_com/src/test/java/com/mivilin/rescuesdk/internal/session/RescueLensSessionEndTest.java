package com.mivilin.rescuesdk.internal.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import app.session.RescueSessionEndKt;

import com.facebook.react.bridge.ReadableMap;
import com.garvimex.android.JsListeningContext;
import com.garvimex.android.RecordingPromise;
import com.garvimex.android.RnTestSupport;
import com.garvimex.android.reactnativerescuelens.RNRescueLensModule;
import com.garvimex.android.reactnativerescuelens.RNRescueLensPackage;
import com.garvimex.android.reactnativerescuelens.RescueLensForegroundService;
import com.google.inject.AbstractModule;
import com.mivilin.rescuesdk.api.session.SessionFactory;
import com.mivilin.rescuesdk.internal.comm.socket.VSocketFactory;
import com.mivilin.rescuesdk.internal.comm.socket.VSocketFactoryImpl;
import com.mivilin.rescuesdk.internal.session.RemoteSupportSessionTest.ConsoleStandIn;
import com.mivilin.rescuesdk.internal.session.RemoteSupportSessionTest.LoginServiceStandIn;
import com.mivilin.rescuesdk.internal.session.init.CallFactory;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * JS starts a remote support session through the app's RNRescueLens module, with a PIN; the
 * vendor's session service and the technician's console stand in at the SDK's own bindings, as in
 * {@link RemoteSupportSessionTest}, for the factories that the module asks for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RescueLensSessionEndTest.ShadowSessionFactory.class,
        instrumentedPackages = "com.mivilin.rescuesdk.api.session.SessionFactory")
public class RescueLensSessionEndTest {
    static ConsoleStandIn console;

    @Test
    public void aSessionEndedByTheUserStopsItsForegroundService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        JsListeningContext js = new JsListeningContext();
        RNRescueLensModule module = RnTestSupport.module(RNRescueLensPackage.class, RNRescueLensModule.class, js);
        try (ConsoleStandIn technician = new ConsoleStandIn()) {
            console = technician;
            RecordingPromise started = new RecordingPromise();
            module.startSession("api-key", "screen", started);
            RescueSessionEndKt.idleUntil(started::getResolved);
            module.createWithPinCode("123456", new RecordingPromise());
            RescueSessionEndKt.idleUntil(() -> emitted(js, "ConnectedEvent"));
            Intent service = shadowOf(app).getNextStartedService();
            assertEquals(RescueLensForegroundService.class.getName(), service.getComponent().getClassName());

            module.stopSession(new RecordingPromise());
            AtomicReference<Intent> stopped = new AtomicReference<>();
            RescueSessionEndKt.idleUntil(() -> {
                stopped.compareAndSet(null, shadowOf(app).getNextStoppedService());
                return stopped.get() != null;
            });
            assertNotNull("the foreground service is still running", stopped.get());
            assertEquals(RescueLensForegroundService.class.getName(), stopped.get().getComponent().getClassName());
            RescueSessionEndKt.idleUntil(() -> emitted(js, "DisconnectedEvent"));
        }
    }

    private static boolean emitted(JsListeningContext js, String event) {
        return js.getEvents().stream().anyMatch(e -> e.getFirst().equals("RescueLensEvent")
                && event.equals(((ReadableMap) e.getSecond()).getString("event")));
    }

    /** The SDK's factory as made, with the session service and the gateway's sockets standing in. */
    @Implements(SessionFactory.class)
    public static class ShadowSessionFactory {
        @Implementation
        protected static SessionFactory newInstance() {
            SessionFactoryImpl factory = (SessionFactoryImpl) reflector(SessionFactoryReflector.class).newInstance();
            factory.addOverrideModule(new AbstractModule() {
                @Override
                protected void configure() {
                    bind(CallFactory.class).toInstance(new LoginServiceStandIn());
                    bind(VSocketFactory.class).toInstance(new VSocketFactoryImpl(console.sockets()));
                }
            });
            return factory;
        }
    }

    @ForType(SessionFactory.class)
    interface SessionFactoryReflector {
        @Static
        @Direct
        SessionFactory newInstance();
    }
}
