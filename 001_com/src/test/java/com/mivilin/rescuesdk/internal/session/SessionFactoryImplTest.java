package com.mivilin.rescuesdk.internal.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.api.session.Session;
import com.mivilin.rescuesdk.api.session.event.ConnectionStateEvent;
import com.mivilin.rescuesdk.internal.session.init.sdksession.SdkWebserviceModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Starting the SDK's session: the factory wires a session from its modules, and the session's
 * state changes reach the app through the session's event bus.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionFactoryImplTest {

    public static class StateListener {
        final List<String> events = new ArrayList<>();

        @Subscribe
        public void onState(ConnectionStateEvent event) {
            events.add(event.getClass().getSimpleName());
        }
    }

    @Test
    public void sessionEndedBeforeItConnectsReportsClosedByUserThenDisconnected() {
        Application app = RuntimeEnvironment.getApplication();
        SessionFactoryImpl factory = new SessionFactoryImpl();
        ExecutorService executor = Executors.newSingleThreadExecutor();

        Session session = factory.createSession(app, executor,
                factory.createConnectedModule(new SdkWebserviceModule(" api-key ")));
        assertNotNull(session);
        StateListener listener = new StateListener();
        session.getEventBus().add(listener);

        session.disconnect();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("SessionClosedByUserEvent", "DisconnectedEvent"), listener.events);
        executor.shutdownNow();
    }
}
