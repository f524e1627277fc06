/*
 * Registers the Guice bindings that add camera streaming to a session, split into a connected part
 * and a bare part. The outer class is the connected part: its configure() registers packet parsers
 * keyed by packet type, remote-control options, the remote view configuration, a feature flag,
 * request enrichers and a connected-session producer, then installs StreamingModule.
 * MediaSessionModule is the bare part: it binds the media session machinery, the camera and
 * flashlight objects, executors and the lazily created media client and mediator. Several
 * providers in both parts read the singleton CameraStreamingExtensionInternal bound in
 * MediaSessionModule. The static executor is shared by every lazy holder built here.
 */
package com.mivilin.rescuesdk.internal.ext;

import android.content.Context;

import com.annimon.stream.Stream;
import com.google.inject.AbstractModule;
import com.google.inject.Binder;
import com.google.inject.Module;
import com.google.inject.Provider;
import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.google.inject.multibindings.MapBinder;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.multibindings.MultibindingsScanner;
import com.google.inject.multibindings.ProvidesIntoSet;
import com.google.inject.name.Named;
import com.mivilin.mediaclientlibjava.IMediaSessionListener;
import com.mivilin.mediaclientlibjava.MediaClientLib;
import com.mivilin.mediaclientlibjava.MediaClientLibFactory;
import com.mivilin.rescuesdk.api.eventbus.Producer;
import com.mivilin.rescuesdk.api.ext.CameraStreamingExtension;
import com.mivilin.rescuesdk.api.streaming.camera.event.FlashlightAvailabilityStateEvent;
import com.mivilin.rescuesdk.api.streaming.camera.event.FlashlightStateEvent;
import com.mivilin.rescuesdk.internal.session.AdditionalBareProducers;
import com.mivilin.rescuesdk.internal.session.AdditionalConnectedProducers;
import com.mivilin.rescuesdk.internal.session.FeatureMap;
import com.mivilin.rescuesdk.internal.session.UiThread;
import com.mivilin.rescuesdk.internal.session.init.RequestContentEnricher;
import com.mivilin.rescuesdk.internal.session.ws.PayloadHandlerFactory;
import com.mivilin.rescuesdk.internal.streaming.MediaContentStreamerFactory;
import com.mivilin.rescuesdk.internal.streaming.MediaStreamConfiguration;
import com.mivilin.rescuesdk.internal.streaming.RemoteControlMethod;
import com.mivilin.rescuesdk.internal.streaming.RemoteViewConfiguration;
import com.mivilin.rescuesdk.internal.streaming.StreamingSessionExecutor;
import com.mivilin.rescuesdk.internal.streaming.StreamingSessionImpl;
import com.mivilin.rescuesdk.internal.streaming.StreamingStateUpdater;
import com.mivilin.rescuesdk.internal.streaming.VideoStreamingStateUpdater;
import com.mivilin.rescuesdk.internal.streaming.comm.RcOption;
import com.mivilin.rescuesdk.internal.streaming.comm.RcOptions;
import com.mivilin.rescuesdk.internal.streaming.comm.RcPacketSender;
import com.mivilin.rescuesdk.internal.streaming.comm.datachannel.Base64BinaryConverter;
import com.mivilin.rescuesdk.internal.streaming.comm.datachannel.BinaryConverter;
import com.mivilin.rescuesdk.internal.streaming.comm.datachannel.MessageConverter;
import com.mivilin.rescuesdk.internal.streaming.comm.datachannel.MessageConverterImpl;
import com.mivilin.rescuesdk.internal.streaming.comm.datachannel.MessageProcessor;
import com.mivilin.rescuesdk.internal.streaming.comm.datachannel.MessageProcessorImpl;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.CameraStreamRemoteControlMethod;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.MediaSessionMessagePacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.PacketParser;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.WhiteBoardSegmentClearPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.WhiteBoardSegmentPointPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.WhiteBoardSegmentTransformationPacket;
import com.mivilin.rescuesdk.internal.streaming.flash.FlashSwitcher;
import com.mivilin.rescuesdk.internal.streaming.flash.FlashSwitcherImpl;
import com.mivilin.rescuesdk.internal.streaming.freeze.FreezePayloadHandler;
import com.mivilin.rescuesdk.internal.streaming.freeze.Freezeable;
import com.mivilin.rescuesdk.internal.streaming.media.BestEffortResolutionSelector;
import com.mivilin.rescuesdk.internal.streaming.media.DefaultFeaturesBuilder;
import com.mivilin.rescuesdk.internal.streaming.media.DisplayRatioProvider;
import com.mivilin.rescuesdk.internal.streaming.media.DisplayRatioProviderImpl;
import com.mivilin.rescuesdk.internal.streaming.media.FeaturesBuilder;
import com.mivilin.rescuesdk.internal.streaming.media.LazyObjectHolder;
import com.mivilin.rescuesdk.internal.streaming.media.LazyObjectHolderImpl;
import com.mivilin.rescuesdk.internal.streaming.media.MaximizableResolutionSelector;
import com.mivilin.rescuesdk.internal.streaming.media.MediaClientLibLifecycleStrategy;
import com.mivilin.rescuesdk.internal.streaming.media.MediaContentStreamer;
import com.mivilin.rescuesdk.internal.streaming.media.MediaExecutor;
import com.mivilin.rescuesdk.internal.streaming.media.MediaSessionEventSource;
import com.mivilin.rescuesdk.internal.streaming.media.MediaSessionMediator;
import com.mivilin.rescuesdk.internal.streaming.media.MediaSessionMediatorFactory;
import com.mivilin.rescuesdk.internal.streaming.media.MediaSessionMediatorFactoryImpl;
import com.mivilin.rescuesdk.internal.streaming.media.MediaSessionMediatorImpl;
import com.mivilin.rescuesdk.internal.streaming.media.MediaSessionMediatorLifecycleStrategy;
import com.mivilin.rescuesdk.internal.streaming.media.RendererDecorations;
import com.mivilin.rescuesdk.internal.streaming.media.ThreadSafeMediaClientLibFactory;
import com.mivilin.rescuesdk.internal.streaming.renderer.BackgroundProcessorRendererDecorator;
import com.mivilin.rescuesdk.internal.streaming.renderer.BlurableImageRenderer;
import com.mivilin.rescuesdk.internal.streaming.renderer.CameraStreamViewAdapter;
import com.mivilin.rescuesdk.internal.streaming.renderer.CameraStreamViewAdapterImpl;
import com.mivilin.rescuesdk.internal.streaming.renderer.MainThreadVideoBlurLevelControllerDecorator;
import com.mivilin.rescuesdk.internal.streaming.renderer.VideoBlurLevelControllerFactory;
import com.mivilin.rescuesdk.internal.streaming.renderer.VideoBlurLevelControllerFactoryImpl;
import com.mivilin.rescuesdk.internal.streaming.whiteboard.AdvancedWhiteBoard;
import com.mivilin.rescuesdk.internal.streaming.whiteboard2.Whiteboard2;
import com.mivilin.rescuesdk.internal.streaming.whiteboard2.Whiteboard2PayloadHandler;
import com.mivilin.rescuesdk.internal.streaming.whiteboard2.Whiteboard2ShapeConverter;
import com.mivilin.rescuesdk.internal.streaming.whiteboard2.Whiteboard2ShapeConverterImpl;
import com.mivilin.rescuesdk.internal.util.NoOp;
import com.mivilin.rescuesdk.internal.utils.CameraUtils;
import com.mivilin.rescuesdk.internal.utils.DecoratorBuilder;
import com.mivilin.rescuesdk.internal.utils.GlUtils;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.webrtc_lmi.CameraEnumerator;
import org.webrtc_lmi.EglBase;
import org.webrtc_lmi.Flashlight;
import org.webrtc_lmi.FlashlightCamera1Enumerator;
import org.webrtc_lmi.SurfaceTextureHelper;

/**
 * Defines functional bindings.
 */
public class CameraStreamingModule extends AbstractModule implements ExtensionModule {
    /**
     * Qualifier for the MediaClientLibFactory whose every call builds a brand-new client through
     * the library factory; the unqualified MediaClientLibFactory resolves to the singleton
     * ThreadSafeMediaClientLibFactory instead.
     */
    public static final String RAW_NAME = "raw";
    /**
     * Qualifier for the injected boolean that reports whether the device has a camera flash.
     */
    public static final String HAS_FLASHLIGHT_NAME = "hasFlashlight";
    /**
     * Static, so one thread is shared by every instance of this module and by both lazy holders
     * built in provideMediaSessionMediatorHolder, whichever injector builds them.
     */
    static Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Gives the connected module
     *
     * @return this module
     */
    @Override
    public Module getConnectedModule() {
        // The outer module itself serves as the connected module, so its configure() and provider
        // methods are what the connected injector receives.
        return this;
    }

    /**
     * Returns the bare module
     *
     * @return the bare module
     */
    @Override
    public Module getBareModule() {
        // A new MediaSessionModule is created on each call rather than reused.
        return new MediaSessionModule();
    }

    /**
     * Unscoped, so each injection calls getWhiteBoard() again on the singleton extension.
     */
    @Provides
    public AdvancedWhiteBoard provideAdvancedWhiteBoard(CameraStreamingExtensionInternal mediaStreamExt) {
        return mediaStreamExt.getWhiteBoard();
    }

    public static class GfxModule extends AbstractModule {
        @Override
        public void configure() { /* intentionally left blank */ }

        @Provides
        public VideoBlurLevelControllerFactory provideVideoBlurLevelControllerFactory(Context context) {
            // Chooses the blur implementation by GPU capability: with GL ES 3 the real factory is
            // wrapped in the main-thread decorator, otherwise the factory comes from NoOp.noOpFor.
            if (GlUtils.supportsGlEs3(context)) {
                VideoBlurLevelControllerFactoryImpl factory = new VideoBlurLevelControllerFactoryImpl();
                return new MainThreadVideoBlurLevelControllerDecorator.Factory(factory);
            } else {
                return NoOp.noOpFor(VideoBlurLevelControllerFactory.class);
            }
        }

    }

    /**
     * Bindings for the bare session: everything needed to run a media session, independent of the
     * connected remote-control wiring in the outer module.
     */
    public static class MediaSessionModule extends AbstractModule {
        /**
         * Each call returns a new client from the library factory; the raw provider's lambda is
         * the only caller.
         */
        private static MediaClientLib createMediaClientLib(Context context) {
            return MediaClientLibFactory.create(context);
        }

        @Override
        public void configure() {
            // Makes @ProvidesIntoSet methods such as provideRendererDecorations feed the
            // decoration Set that provideBlurableImageRendererDecoratorBuilder receives.
            install(MultibindingsScanner.asModule());

            bind(BackgroundProcessorRendererDecorator.Factory.class).to(BackgroundProcessorRendererDecorator.FactoryImpl.class);

            // Adds the whiteboard and freeze handler factories to the shared set; other modules
            // may add entries to the same set.
            Multibinder<PayloadHandlerFactory> payloadHandlerFactoryMultiBinder = Multibinder.newSetBinder(binder(), PayloadHandlerFactory.class);
            payloadHandlerFactoryMultiBinder.addBinding().to(Whiteboard2PayloadHandler.Factory.class);
            payloadHandlerFactoryMultiBinder.addBinding().to(FreezePayloadHandler.Factory.class);

            bind(MessageConverter.class).to(MessageConverterImpl.class);
            bind(BinaryConverter.class).to(Base64BinaryConverter.class);
            bind(Whiteboard2ShapeConverter.class).to(Whiteboard2ShapeConverterImpl.class);
            bind(MessageProcessor.class).to(MessageProcessorImpl.class);

            bind(MediaSessionMediatorImpl.Factory.class).to(MediaSessionMediatorImpl.FactoryImpl.class);

            install(new GfxModule());

            bind(FeaturesBuilder.class).to(DefaultFeaturesBuilder.class);
            // Singleton, so the unqualified MediaClientLibFactory and the @MediaExecutor executor
            // both come from one ThreadSafeMediaClientLibFactory instance.
            bind(ThreadSafeMediaClientLibFactory.class).in(Singleton.class);

            // The Extensions map entry links to the CameraStreamingExtension key rather than to
            // the implementation, so a lookup in the map and a direct injection return the same
            // singleton CameraStreamingExtensionImpl.
            MapBinder.newMapBinder(binder(), Class.class, Object.class, Extensions.class)
                     .addBinding(CameraStreamingExtension.class)
                     .to(CameraStreamingExtension.class)
                     .in(Singleton.class);
            bind(CameraStreamingExtension.class)
                    .to(CameraStreamingExtensionImpl.class)
                    .in(Singleton.class);

            // Untargeted singleton: one internal extension object per injector, read by the
            // whiteboard, streamer and Whiteboard2 providers.
            bind(CameraStreamingExtensionInternal.class).in(Singleton.class);

            bind(FlashSwitcher.class).to(FlashSwitcherImpl.class);

            Multibinder<StreamingStateUpdater> streamingStateUpdaterSet = Multibinder.newSetBinder(binder(), StreamingStateUpdater.class);
            streamingStateUpdaterSet.addBinding().to(VideoStreamingStateUpdater.class);

            // The flashlight availability producer goes into the bare-session set, while the
            // flashlight state producer is added to the connected-session set in the outer
            // configure().
            Multibinder.newSetBinder(binder(), Producer.class, AdditionalBareProducers.class)
                       .addBinding()
                       .toInstance(Producer.forClass(FlashlightAvailabilityStateEvent.class));

            bind(StreamingSessionImpl.Factory.class).to(StreamingSessionImpl.FactoryImpl.class);

            bind(Freezeable.class).to(MediaSessionProxyingFreezable.class);

            bind(MediaSessionMediatorFactory.class).to(MediaSessionMediatorFactoryImpl.class);
            bind(CameraStreamViewAdapter.Factory.class).to(CameraStreamViewAdapterImpl.FactoryImpl.class);
            bind(DisplayRatioProvider.class).to(DisplayRatioProviderImpl.class);
            bind(MaximizableResolutionSelector.class).to(BestEffortResolutionSelector.class);
            bind(IMediaSessionListener.class).to(MediaSessionEventSource.class);
        }

        /**
         * Both CameraEnumerator and Flashlight resolve to the same singleton
         * FlashlightCamera1Enumerator, so camera capture and flashlight control act on one object.
         */
        @Provides
        @Singleton
        public CameraEnumerator provideCameraEnumerator(FlashlightCamera1Enumerator cameraEnumerator) {
            return cameraEnumerator;
        }

        /**
         * Unscoped: each injection builds a new DecoratorBuilder and adds every decoration in the
         * set, in the set's iteration order.
         */
        @Provides
        public DecoratorBuilder<BlurableImageRenderer> provideBlurableImageRendererDecoratorBuilder(
                Set<DecoratorBuilder.Decoration<BlurableImageRenderer>> decorations) {
            DecoratorBuilder<BlurableImageRenderer> decoratorBuilder = DecoratorBuilder.create(BlurableImageRenderer.class);
            Stream.of(decorations).forEach(decoratorBuilder::addDecoration);

            return decoratorBuilder;
        }

        @Provides
        @Singleton
        public Flashlight provideFlashlight(FlashlightCamera1Enumerator cameraEnumerator) {
            return cameraEnumerator;
        }

        @Provides
        @Singleton
        public FlashlightCamera1Enumerator provideFlashlightCamera1Enumerator() {
            return new FlashlightCamera1Enumerator(false);
        }

        /**
         * Unscoped, so the camera flash check runs again on every injection.
         */
        @Provides
        @Named(HAS_FLASHLIGHT_NAME)
        public boolean isFlashlightAvailable(Context context) {
            return CameraUtils.hasCameraFlash(context);
        }

        @Provides
        @Named(RAW_NAME)
        public com.mivilin.rescuesdk.internal.streaming.media.MediaClientLibFactory provideRawMediaClientLibFactory(Context context) {
            // The lambda captures the Context, and each create call on it yields a new client
            // through createMediaClientLib.
            return () -> createMediaClientLib(context);
        }

        @Provides
        public com.mivilin.rescuesdk.internal.streaming.media.MediaClientLibFactory provideMediaClientLibFactory(ThreadSafeMediaClientLibFactory factory) {
            return factory;
        }

        /**
         * The media executor is whatever executor the singleton thread-safe factory exposes.
         */
        @Provides
        @MediaExecutor
        public Executor provideMediaExecutor(ThreadSafeMediaClientLibFactory factory) {
            return factory.getExecutor();
        }

        @Provides
        @Singleton
        public LazyObjectHolder<MediaSessionMediator> provideMediaSessionMediatorHolder(MediaSessionMediatorFactory factory,
                com.mivilin.rescuesdk.internal.streaming.media.MediaClientLibFactory mediaClientLibFactory) {
            LazyObjectHolder<MediaClientLib> mediaClientLibHolder =
                    new LazyObjectHolderImpl<>(new MediaClientLibLifecycleStrategy(executor, mediaClientLibFactory), executor);
            return new LazyObjectHolderImpl<>(new MediaSessionMediatorLifecycleStrategy(mediaClientLibHolder, factory), executor);
        }

        @ProvidesIntoSet
        public DecoratorBuilder.Decoration<BlurableImageRenderer> provideRendererDecorations() {
            return new RendererDecorations.PersitingDecoration();
        }

        /**
         * Unscoped, so every injection point receives its own newly created single-thread
         * executor.
         */
        @Provides
        @SingleThread
        public Executor provideSingleThreadExecutor() {
            return Executors.newSingleThreadExecutor();
        }

        /**
         * Streaming session work runs on the UI thread executor.
         */
        @Provides
        @StreamingSessionExecutor
        public Executor provideStreamingSessionExecutor(@UiThread Executor uiExecutor) {
            return uiExecutor;
        }

        /**
         * Singleton, so the capture thread and its new EGL context are created once per injector.
         */
        @Provides
        @Singleton
        public SurfaceTextureHelper provideSurfaceTextureHelper() {
            return SurfaceTextureHelper.create("CameraFrameCapturerThread", EglBase.create().getEglBaseContext());
        }

        /**
         * Passing a Provider defers resolving the extension until LazyWhiteboard2Impl asks for it,
         * instead of building it when Whiteboard2 is injected.
         */
        @Provides
        public Whiteboard2 provideWhiteboard2(Provider<CameraStreamingExtensionInternal> extension) {
            return new LazyWhiteboard2Impl(extension);
        }
    }

    /**
     * Maps remote-control packet type numbers 320 to 323 to their parsers; a second binding for
     * one of these keys elsewhere would make injector creation fail, since the MapBinder does not
     * permit duplicates.
     */
    public class MediaPacketHandlerModule implements Module {
        @Override
        public void configure(Binder binder) {
            MapBinder<Integer, PacketParser> packetParserBinder = MapBinder.newMapBinder(binder, Integer.class, PacketParser.class);
            packetParserBinder.addBinding(320).to(MediaSessionMessagePacket.Parser.class);
            packetParserBinder.addBinding(321).to(WhiteBoardSegmentPointPacket.Parser.class);
            packetParserBinder.addBinding(322).to(WhiteBoardSegmentClearPacket.Parser.class);
            packetParserBinder.addBinding(323).to(WhiteBoardSegmentTransformationPacket.Parser.class);
        }
    }

    public class RcOptionModule implements Module {
        @Override
        public void configure(Binder binder) {
            // Advertises the advanced whiteboard and media stream freeze options in the
            // RcOptions-qualified set.
            Multibinder<RcOption> options = Multibinder.newSetBinder(binder, RcOption.class, RcOptions.class);
            options.addBinding().toInstance(RcOption.ADVANCED_WHITEBOARD);
            options.addBinding().toInstance(RcOption.FREEZE_MEDIA_STREAM);
        }
    }

    /**
     * Connected-session bindings; RemoteControlMethod is a singleton, so every user shares one
     * CameraStreamRemoteControlMethod.
     */
    @Override
    public void configure() {
        install(new CameraStreamingModule.MediaPacketHandlerModule());
        bind(RemoteControlMethod.class).to(CameraStreamRemoteControlMethod.class).in(Singleton.class);
        install(new CameraStreamingModule.RcOptionModule());

        // The remote view configuration for the "MEDIA_STREAM" key is MediaStreamConfiguration.
        MapBinder<String, RemoteViewConfiguration> remoteViewConfigurationMap = MapBinder.newMapBinder(binder(), String.class, RemoteViewConfiguration.class);
        remoteViewConfigurationMap.addBinding("MEDIA_STREAM").to(MediaStreamConfiguration.class);

        // Uses the same FeatureMap-qualified map as other modules, for example
        // ConnectedDeviceInfoModule's "L1Dashboard" entry, so all entries merge into one map.
        MapBinder<String, String> skiFeatureMap = MapBinder.newMapBinder(binder(), String.class, String.class, FeatureMap.class);
        skiFeatureMap.addBinding("MediaStream").toInstance("enabled");

        // Adds two enrichers to the shared set of request content enrichers.
        Multibinder<RequestContentEnricher> builder = Multibinder.newSetBinder(binder(), RequestContentEnricher.class);
        builder.addBinding().to(MediaSessionSupportIndicatorRequestContentEnricher.class);
        builder.addBinding().to(VideoSupportIndicatorRequestContentEnricher.class);

        Multibinder<Producer> connectedProducers = Multibinder.newSetBinder(binder(), Producer.class, AdditionalConnectedProducers.class);
        connectedProducers.addBinding().toInstance(Producer.forClass(FlashlightStateEvent.class));

        install(new StreamingModule());
    }

    /**
     * Unscoped: each createStreamer call builds a new MediaContentStreamer from the given sender
     * and the mediator holder the singleton extension returns at that moment.
     */
    @Provides
    public MediaContentStreamerFactory provideMediaContentStreamerFactory(CameraStreamingExtensionInternal mediaStreamExt) {
        return new MediaContentStreamerFactory() {
            @Override
            public MediaContentStreamer createStreamer(RcPacketSender rcService) {
                return new MediaContentStreamer(rcService, mediaStreamExt.getMediatorHolder());
            }
        };
    }
}
