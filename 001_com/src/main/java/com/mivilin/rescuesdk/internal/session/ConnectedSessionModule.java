/*
 * Guice module that wires the object graph for a connected session. It binds interfaces to their
 * implementations, installs the chat, logging, websocket, communication, HTTP-request, permission
 * and session-parameter modules plus any modules passed to the constructor, and supplies objects
 * through provider methods. The socket path runs from ProxySelector and ProxyHandshaker into
 * ProxySocketFactory, then VerifiedSSLSocketFactory (checked by the singleton
 * RescueSocketVerifier), RescueSocketFactory and finally VSocketFactoryImpl. SessionImpl is a
 * singleton shared by the InternalSession key and by the public Session, which wraps it together
 * with an ExecutorService.
 */
package com.mivilin.rescuesdk.internal.session;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.google.inject.AbstractModule;
import com.google.inject.Module;
import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.google.inject.multibindings.Multibinder;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Producer;
import com.mivilin.rescuesdk.api.session.Session;
import com.mivilin.rescuesdk.internal.app.ComponentInfo;
import com.mivilin.rescuesdk.internal.app.DefaultLanguageInfo;
import com.mivilin.rescuesdk.internal.app.DefaultOsInfo;
import com.mivilin.rescuesdk.internal.app.LanguageInfo;
import com.mivilin.rescuesdk.internal.app.NetInfo;
import com.mivilin.rescuesdk.internal.app.NetInfoImpl;
import com.mivilin.rescuesdk.internal.app.OsInfo;
import com.mivilin.rescuesdk.internal.app.SdkComponentInfo;
import com.mivilin.rescuesdk.internal.chat.ChatModule;
import com.mivilin.rescuesdk.internal.chat.commands.ChatCommandHandler;
import com.mivilin.rescuesdk.internal.chat.commands.UnknownCommandHandler;
import com.mivilin.rescuesdk.internal.chat.commands.VideoQualityCommandHandler;
import com.mivilin.rescuesdk.internal.clipboard.ClipboardHandler;
import com.mivilin.rescuesdk.internal.clipboard.ClipboardHandlerImpl;
import com.mivilin.rescuesdk.internal.comm.CommunicationModule;
import com.mivilin.rescuesdk.internal.comm.gateway.GatewaySelector;
import com.mivilin.rescuesdk.internal.comm.gateway.GatewaySelectorImpl;
import com.mivilin.rescuesdk.internal.comm.gateway.HistoryId;
import com.mivilin.rescuesdk.internal.comm.gateway.HistoryIdPreferenceStore;
import com.mivilin.rescuesdk.internal.comm.gateway.HistoryIdStore;
import com.mivilin.rescuesdk.internal.comm.gateway.InstallationBasedHistoryId;
import com.mivilin.rescuesdk.internal.comm.net.HttpProxyConfiguration;
import com.mivilin.rescuesdk.internal.comm.net.ProxyCredentials;
import com.mivilin.rescuesdk.internal.comm.net.SystemPropertyHttpProxyConfiguration;
import com.mivilin.rescuesdk.internal.comm.socket.ProxyHandshaker;
import com.mivilin.rescuesdk.internal.comm.socket.ProxySelectorWithHttpProxySocket;
import com.mivilin.rescuesdk.internal.comm.socket.ProxySocketFactory;
import com.mivilin.rescuesdk.internal.comm.socket.RescueSocketFactory;
import com.mivilin.rescuesdk.internal.comm.socket.RescueSocketVerifier;
import com.mivilin.rescuesdk.internal.comm.socket.VSocketFactory;
import com.mivilin.rescuesdk.internal.comm.socket.VSocketFactoryImpl;
import com.mivilin.rescuesdk.internal.comm.socket.VerifiedSSLSocketFactory;
import com.mivilin.rescuesdk.internal.di.HttpRequestModule;
import com.mivilin.rescuesdk.internal.permission.PermissionModule;
import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;
import com.mivilin.rescuesdk.internal.session.init.SessionType;
import com.mivilin.rescuesdk.internal.session.init.SessionTypeSdk;
import com.mivilin.rescuesdk.internal.session.ws.WebsocketModule;
import com.mivilin.rescuesdk.internal.survey.CustomUrlLocator;
import com.mivilin.rescuesdk.internal.survey.CustomUrlLocatorImpl;
import com.mivilin.rescuesdk.internal.survey.CustomerSurveyResolver;
import com.mivilin.rescuesdk.internal.survey.CustomerSurveyResolverImpl;
import com.mivilin.rescuesdk.internal.util.display.ApiLevelDependentDisplayServiceFactory;
import com.mivilin.rescuesdk.internal.util.display.DisplayService;
import com.mivilin.rescuesdk.internal.util.log.LoggerModule;
import com.mivilin.rescuesdk.internal.util.system.SystemClockWrapper;
import com.mivilin.rescuesdk.internal.util.system.SystemClockWrapperImpl;

import java.net.ProxySelector;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CertificatePinner;
import okhttp3.internal.tls.CertificateChainCleaner;

import retrofit2.Retrofit;

class ConnectedSessionModule extends AbstractModule {
    /**
     * Caller-supplied modules, installed in configure. Guice does not let a later module override
     * a key that is already bound here, so a module that rebinds such a key makes injector
     * creation fail.
     */
    private final Module[] modules;

    public ConnectedSessionModule(Module... modules) {
        this.modules = modules;
    }

    /**
     * Singleton, so every injection point that asks for the UiThread-qualified Handler shares one
     * Handler bound to the main looper.
     */
    @Provides
    @Singleton
    @UiThread
    public Handler provideMainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    @Override
    public void configure() {
        // Declaring the qualified set creates it even when nothing contributes to it, so injecting
        // Set<Object> under AdditionalConnectedSubscribers resolves to an empty set rather than
        // failing; the eager singleton is built when the injector is created.
        Multibinder.newSetBinder(binder(), Object.class, AdditionalConnectedSubscribers.class);
        bind(AdditionalConnectedSubscriber.class).asEagerSingleton();

        // Same pattern for Producer: an empty set is still a valid binding, and
        // AdditionalConnectedProducer is built eagerly.
        Multibinder.newSetBinder(binder(), Producer.class, AdditionalConnectedProducers.class);
        bind(AdditionalConnectedProducer.class).asEagerSingleton();

        bind(ComponentInfo.class).to(SdkComponentInfo.class);
        bind(LanguageInfo.class).to(DefaultLanguageInfo.class);
        bind(OsInfo.class).to(DefaultOsInfo.class);
        bind(NetInfo.class).to(NetInfoImpl.class);

        install(new DefaultSessionParamsMapModule());
        bind(SessionType.class).to(SessionTypeSdk.class);
        bind(HistoryId.class).to(InstallationBasedHistoryId.class);
        bind(HistoryIdStore.class).to(HistoryIdPreferenceStore.class);
        bind(CustomUrlLocator.class).to(CustomUrlLocatorImpl.class);

        install(new ChatModule());
        install(new LoggerModule());

        bind(GatewaySelector.class).to(GatewaySelectorImpl.class);
        install(new WebsocketModule());

        bind(ConnectingStateFactory.class).to(MultiConnectingStateFactory.class);
        bind(InitialState.Factory.class).to(InitialState.FactoryImpl.class);
        bind(SessionDescriptorFetcherTask.Factory.class).to(SessionDescriptorFetcherTask.FactoryImpl.class);
        bind(DescriptorAcquiringState.Factory.class).to(DescriptorAcquiringState.FactoryImpl.class);

        // Installed after the core bindings, but Guice ignores install order when it resolves
        // keys, so these modules can add bindings but cannot replace any.
        for (Module module : modules) {
            install(module);
        }

        // Injector creation fails unless some installed module, for example one of the constructor
        // modules, binds Retrofit.Builder; this module does not bind it.
        requireBinding(Retrofit.Builder.class);
        bind(RetrofitAdapterFactory.class).to(RetrofitAdapterFactoryImpl.class);
        bind(SystemClockWrapper.class).to(SystemClockWrapperImpl.class);
        bind(CustomerSurveyResolver.Factory.class).to(CustomerSurveyResolverImpl.FactoryImpl.class);
        install(new CommunicationModule());
        install(new HttpRequestModule());
        bind(ClipboardHandler.class).to(ClipboardHandlerImpl.class);
        // SessionImpl is a singleton, and InternalSession resolves to that same instance, so
        // internal code and the Session wrapper from provideSession all act on one object.
        bind(SessionImpl.class).in(Singleton.class);
        bind(InternalSession.class).to(SessionImpl.class).in(Singleton.class);
        install(new PermissionModule());
    }

    /**
     * Not scoped, so a new trust setup is built on each injection. Passing a null KeyStore to init
     * loads the platform's default trust store. The first trust manager is cast to
     * X509TrustManager and handed to OkHttp's CertificateChainCleaner.
     */
    @Provides
    public CertificateChainCleaner provideCertificateChainCleaner() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        TrustManager[] trustManagers = tmf.getTrustManagers();
        return CertificateChainCleaner.Companion.get((X509TrustManager) trustManagers[0]);
    }

    /**
     * Returns a new list on each injection, with VideoQualityCommandHandler placed before
     * UnknownCommandHandler; both share the injected EventDispatcher.
     */
    @Provides
    public List<ChatCommandHandler> provideChatCommandHandlers(final EventDispatcher eventDispatcher) {
        return new ArrayList<ChatCommandHandler>() {{
            add(new VideoQualityCommandHandler(eventDispatcher));
            add(new UnknownCommandHandler(eventDispatcher));
        }};
    }

    @Provides
    public ContentResolver provideContentResolver(Context context) {
        return context.getContentResolver();
    }

    @Provides
    public DisplayService provideDisplayService(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return new ApiLevelDependentDisplayServiceFactory().createDisplayService(windowManager);
    }

    @Provides
    public HttpProxyConfiguration provideProxyConfiguration(HttpProxyConfiguration httpProxyConfiguration) {
        return new SystemPropertyHttpProxyConfiguration();
    }

    @Provides
    public PackageManager providePackageManager(Context context) {
        return context.getPackageManager();
    }

    @Provides
    public PreSessionConditionChecker providePreSessionConditionChecker(Set<PreSessionCondition> conditions) {
        PreSessionConditionChecker preSessionConditionChecker = new PreSessionConditionChecker();
        for (PreSessionCondition condition : conditions) {
            preSessionConditionChecker.addCondition(condition);
        }
        return preSessionConditionChecker;
    }

    @Provides
    public Set<PreSessionCondition> providePreSessionConditions(AgreementAcceptance agreementAcceptance) {
        Set<PreSessionCondition> conditions = new HashSet<>();
        conditions.add(agreementAcceptance);
        return conditions;
    }

    @Provides
    public ProxyHandshaker provideProxyHandshaker(ProxyCredentials proxyCredentials) {
        return new ProxyHandshaker(proxyCredentials);
    }

    @Provides
    public ProxySelector provideProxySelector(HttpProxyConfiguration proxyConfiguration) {
        return new ProxySelectorWithHttpProxySocket(ProxySelector.getDefault(), proxyConfiguration);
    }

    /**
     * Singleton verifier. HostnameVerifier and CertificatePinner are not bound in this module, so
     * another installed module has to provide them.
     */
    @Provides
    @Singleton
    public RescueSocketVerifier provideRescueSocketVerifier(
            HostnameVerifier hostnameVerifier,
            CertificateChainCleaner certificateChainCleaner,
            CertificatePinner certificatePinner) {
        return new RescueSocketVerifier(hostnameVerifier, certificateChainCleaner, certificatePinner);
    }

    @Provides
    @Singleton
    public Session provideSession(SessionImpl impl, ExecutorService executorService) {
        return new ExecutedOnExecutorSession(impl, executorService);
    }

    @Provides
    public Class<? extends SessionDescriptor> provideSessionDescriptorClass() {
        return SessionDescriptor.class;
    }

    @Provides
    public VSocketFactory provideVSocketFactory(ProxySelector proxySelector, ProxyHandshaker proxyHandshaker, RescueSocketVerifier verifier) {
        ProxySocketFactory proxySocketFactory = new ProxySocketFactory(proxySelector, proxyHandshaker);
        VerifiedSSLSocketFactory verifiedSSLSocketFactory = new VerifiedSSLSocketFactory(
                proxySocketFactory,
                (SSLSocketFactory) SSLSocketFactory.getDefault(),
                verifier);
        RescueSocketFactory rescueSocketFactory = new RescueSocketFactory(verifiedSSLSocketFactory);
        return new VSocketFactoryImpl(rescueSocketFactory);
    }
}
