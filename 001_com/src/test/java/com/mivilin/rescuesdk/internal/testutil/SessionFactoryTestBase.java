package com.mivilin.rescuesdk.internal.testutil;

import android.app.Application;
import android.content.Context;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.common.util.concurrent.MoreExecutors;
import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Module;
import com.mivilin.rescuesdk.api.RescueSDK;
import com.mivilin.rescuesdk.api.session.SessionFactory;
import com.mivilin.rescuesdk.internal.clipboard.ClipboardHandler;
import com.mivilin.rescuesdk.internal.session.BareSession;
import com.mivilin.rescuesdk.internal.session.InternalSessionFactory;
import com.mivilin.rescuesdk.internal.session.SessionFactoryImpl;
import com.mivilin.rescuesdk.internal.session.init.sdksession.SdkWebserviceModule;

import java.util.concurrent.ExecutorService;

import org.junit.Before;
import org.junit.Test;

/**
 * Base Android Instrumented test class for {@link SessionFactory} related tests.
 * <p/>
 * Child classes may override {@link #configureSessionFactory(SessionFactoryImpl)}
 * to customize the factory.
 */
public abstract class SessionFactoryTestBase {

    /**
     * Both fields are set in setUp, so createInjector must only run from a test method.
     */
    private Context context;
    private ExecutorService executor;


    /**
     * Tests whether the supplied {@link Injector} instance can inject a {@link BareSession} instance.
     *
     * @param injector the {@link Injector} instance.
     */
    private void checkBareSession(Injector injector) {
        injector.getInstance(BareSession.class);
    }

    /**
     * Factory method to create an {@link Injector} instance with all the necessary modules.
     */
    private Injector createInjector() {
        // The cast needs the concrete SessionFactoryImpl for its override and module builders. It
        // fails with ClassCastException if newInstance returns another type.
        @SuppressWarnings("deprecation")
        SessionFactoryImpl sessionFactory = (SessionFactoryImpl) SessionFactory.newInstance();

        // Replaces the clipboard handler with a no-op implementation.
        sessionFactory.addOverrideModule(new AbstractModule() {
            @Override
            public void configure() {
                bind(ClipboardHandler.class).toInstance(new ClipboardHandler() {
                    @Override
                    public void copyToClipboard(String text) {
                        // NOTE: DO NOTHING!
                    }
                });
            }
        });

        // Runs after the default override and before any module is built, so everything the
        // subclass adds ends up in the injector.
        configureSessionFactory(sessionFactory);

        // Modules nest: the webservice module inside the connected module inside the bare module.
        // Only the outermost one is handed to Guice.
        Module sdkSessionModule = new SdkWebserviceModule("123");

        Module connectedModule = sessionFactory.createConnectedModule(sdkSessionModule);

        // Reads context and executor, which are null unless setUp has run.
        Module bareModule = sessionFactory.createBareModule(context, executor, connectedModule);
        return Guice.createInjector(bareModule);
    }

    /**
     * Tests whether the supplied {@link Injector} instance can create a session through
     * {@link InternalSessionFactory}.
     *
     * @param injector the {@link Injector} instance.
     */
    private void checkInternalSession(Injector injector) {
        InternalSessionFactory internalSessionFactory = injector.getInstance(InternalSessionFactory.class);
        internalSessionFactory.create();
    }

    @Test
    public void testBareSessionInjection() {
        Injector injector = createInjector();

        // Passes as long as injection throws nothing. There are no further assertions.
        checkBareSession(injector);
    }

    @Test
    public void testInternalSessionCreation() {
        Injector injector = createInjector();

        // Fails if any binding needed by the session factory or the created session is missing.
        checkInternalSession(injector);
    }

    /**
     * Hook for child classes to configure the factory before the injector is created.
     *
     * @param sessionFactory the uninitialized {@link SessionFactoryImpl} instance for this test class.
     */
    public void configureSessionFactory(SessionFactoryImpl sessionFactory) {
    }

    @Before
    public void setUp() {
        context = InstrumentationRegistry.getInstrumentation().getContext();
        executor = MoreExecutors.newDirectExecutorService();

        // Fails with ClassCastException if the instrumentation context's application context is
        // not an Application.
        RescueSDK.initializeLifecycleReporter((Application) context.getApplicationContext());
    }
}
