/*
 * Coordinates one media session for a streaming connection. It wires camera capture, the media
 * client session, the message network and the streaming session together, and reacts to events on
 * the bus. Construction registers the object with the event dispatcher and the lifecycle reporter.
 * create() builds the capturer at HIGH quality, start() creates and connects the media session,
 * stop() releases it and swaps the senders for a logging one and a no-op one, and destroy()
 * unregisters and disposes the capturer. Frames go from the capturer into a LocalVideoBroadcaster,
 * which feeds the media session and, once a renderer is set, a decorated local renderer.
 */
package com.mivilin.rescuesdk.internal.streaming.media;

import android.content.Context;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.mivilin.mediaclientlibjava.AudioOptions;
import com.mivilin.mediaclientlibjava.IMediaSessionListener;
import com.mivilin.mediaclientlibjava.MediaClientLib;
import com.mivilin.mediaclientlibjava.MediaSession;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Producer;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.api.session.event.ConnectedEvent;
import com.mivilin.rescuesdk.api.session.event.ConnectionInactiveEvent;
import com.mivilin.rescuesdk.api.streaming.camera.event.CameraUnableToStartEvent;
import com.mivilin.rescuesdk.internal.app.LifecycleListener;
import com.mivilin.rescuesdk.internal.app.LifecycleReporter;
import com.mivilin.rescuesdk.internal.chat.commands.events.VideoQualityHighEvent;
import com.mivilin.rescuesdk.internal.chat.commands.events.VideoQualityLowEvent;
import com.mivilin.rescuesdk.internal.chat.commands.events.VideoQualityMediumEvent;
import com.mivilin.rescuesdk.internal.comm.AggregatingTrafficCounter;
import com.mivilin.rescuesdk.internal.session.ExecutedOnExecutorSession;
import com.mivilin.rescuesdk.internal.session.InternalSession;
import com.mivilin.rescuesdk.internal.streaming.StreamingSession;
import com.mivilin.rescuesdk.internal.streaming.camera.event.LocalVideoSendingStartedEvent;
import com.mivilin.rescuesdk.internal.streaming.camera.event.LocalVideoSendingStoppedEvent;
import com.mivilin.rescuesdk.internal.streaming.comm.MediaMessageForwarder;
import com.mivilin.rescuesdk.internal.streaming.comm.MediaMessageSender;
import com.mivilin.rescuesdk.internal.streaming.comm.RcOption;
import com.mivilin.rescuesdk.internal.streaming.comm.StreamingMessageSender;
import com.mivilin.rescuesdk.internal.streaming.media.event.MediaSessionConnectedEvent;
import com.mivilin.rescuesdk.internal.streaming.media.event.MediaSessionConnectionEvent;
import com.mivilin.rescuesdk.internal.streaming.renderer.BlurableImageRenderer;
import com.mivilin.rescuesdk.internal.streaming.renderer.OldVRGui;
import com.mivilin.rescuesdk.internal.streaming.renderer.VideoBlurLevelController;
import com.mivilin.rescuesdk.internal.streaming.renderer.VideoBlurLevelControllerFactory;
import com.mivilin.rescuesdk.internal.util.NoOp;
import com.mivilin.rescuesdk.internal.utils.DecoratorBuilder;

import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.webrtc_lmi.CameraEnumerator;
import org.webrtc_lmi.SurfaceTextureHelper;

public class MediaSessionMediatorImpl implements MediaSessionMediator, LifecycleListener {

    private final Logger logger = LoggerFactory.getLogger(getClass().getName());
    /**
     * Last quality passed to applyQuality.
     */
    private VideoQuality quality;
    /**
     * Null until a quality is applied with a usable format; each later successful setupCapture
     * disposes the old one and replaces it. freeze, unfreeze, pause, resume, onForeground and
     * onBackground expect it to exist, so create() must run first.
     */
    private CameraFrameCapturer frameCapturer;
    private final MediaSessionNetwork network;
    /**
     * Non-null only between start() and stop().
     */
    private MediaSession session;
    /**
     * Same object as network, held through its forwarding interface.
     */
    private MediaMessageForwarder messageForwarder;
    private final MediaClientLib mediaClient;
    private final FeaturesBuilder featuresBuilder;
    private final IMediaSessionListener listener;
    private final AudioOptions audioOptions;
    private SurfaceTextureHelper surfaceTextureHelper;
    /**
     * Recreated by every setupCapture; a new broadcaster has no frame listener until
     * setImageRenderer runs again.
     */
    private LocalVideoBroadcaster videoBroadcaster;
    private CameraEnumerator cameraEnumerator;
    private Context context;
    private final EventDispatcher eventDispatcher;
    /**
     * Registered with the dispatcher in the constructor and removed in destroy().
     */
    private Producer<MediaSessionConnectionEvent> connectionProducer;
    private final VideoBlurLevelControllerFactory blurControllerFactory;
    StreamingSession streamingSession;
    private DeviceAndResolutionSelector selector;
    private DeviceAndResolution deviceAndResolution;
    /**
     * Starts as a no-op so endpoint messages that arrive before a listener is set are dropped
     * without error.
     */
    private DataChannelMessageListener dataChannelListener;
    /**
     * Taken from the connected session in onSessionConnectedEvent.
     */
    private AggregatingTrafficCounter aggregatingCounter;
    /**
     * One per media session; stop() closes and clears it so the next session gets a fresh counter.
     */
    private MediaSessionTrafficCounter trafficCounter;
    private final ResolutionSender resolutionSender;
    /**
     * Builder that already wraps renderers so rendered frame sizes reach resolutionSender.
     */
    private DecoratorBuilder<BlurableImageRenderer> decoratorBuilder;

    public MediaSessionMediatorImpl(EventDispatcher eventDispatcher, VideoBlurLevelControllerFactory blurLevelControllerFactory, LifecycleReporter lifecycleReporter, DecoratorBuilder<BlurableImageRenderer> decoratorBuilderFactory, ResolutionSender resolutionSender, MediaSessionNetwork network, DeviceAndResolutionSelector selector, StreamingSession streamingSession, MediaClientLib mediaClientLib, FeaturesBuilder featuresBuilder, IMediaSessionListener listener, AudioOptions audioOptions, Context context, CameraEnumerator cameraEnumerator, SurfaceTextureHelper surfaceTextureHelper) {

        this.network = network;
        this.mediaClient = mediaClientLib;
        this.featuresBuilder = featuresBuilder;
        this.listener = listener;
        this.audioOptions = audioOptions;
        this.surfaceTextureHelper = surfaceTextureHelper;
        this.cameraEnumerator = cameraEnumerator;
        this.context = context;
        this.messageForwarder = network;
        this.eventDispatcher = eventDispatcher;
        this.blurControllerFactory = blurLevelControllerFactory;
        this.selector = selector;
        // The producer is added to the dispatcher next to this object and removed again in
        // destroy().
        this.connectionProducer = Producer.forClass(MediaSessionConnectionEvent.class);
        this.eventDispatcher.add(connectionProducer);
        this.streamingSession = streamingSession;
        // Registering here means onForeground and onBackground can arrive before create(), while
        // frameCapturer is still null.
        lifecycleReporter.addListener(this);
        this.eventDispatcher.add(this);
        dataChannelListener = NoOp.noOpFor(DataChannelMessageListener.class);
        this.resolutionSender = resolutionSender;
        // The resolution decoration is added once, so every renderer later decorated reports its
        // size to resolutionSender.
        decoratorBuilder = decoratorBuilderFactory.addDecoration(new RendererDecorations.ResolutionReporterDecoration(resolutionSender));
    }

    /**
     * Static bridge into the private dispatch; only the message text reaches the listener.
     */
    static void handleEndpointMessage(MediaSessionMediatorImpl mediator, String message, String endpoint) {
        mediator.dispatchDataChannelMessage(message, endpoint);
    }

    private void dispatchDataChannelMessage(String message, String endpoint) {
        dataChannelListener.onMessage(message);
    }

    /**
     * Without a device or format it dispatches CameraUnableToStartEvent and leaves any existing
     * capturer in place.
     */
    private void setupCapture(DeviceAndResolution deviceAndResolution) {
        if (deviceAndResolution == null || deviceAndResolution.getFormat() == null) {
            logger.info("Unable to select resolution");
            eventDispatcher.dispatch(new CameraUnableToStartEvent());
            return;
        }
        // The old capturer is disposed before it is replaced, so only one capturer holds the
        // camera at a time.
        if (frameCapturer != null) {
            frameCapturer.dispose();
        }
        this.frameCapturer = new CameraFrameCapturer(
                    deviceAndResolution.getDeviceName(),
                    cameraEnumerator,
                    context.getApplicationContext(),
                    deviceAndResolution.getFormat(),
                    surfaceTextureHelper,
                    eventDispatcher);

        // When no session exists yet, onMediaSessionConnected attaches this broadcaster later.
        videoBroadcaster = new LocalVideoBroadcaster();
        frameCapturer.onVideoFrameSinkChange(videoBroadcaster);
        if (session != null) {
            session.setVideoCaptureListener(videoBroadcaster);
        }

    }

    /**
     * Reached from both connection events; whichever of the session and the aggregating counter
     * comes second does the attachment.
     */
    private void attachTrafficCounter(AggregatingTrafficCounter aggregatingCounter) {
        if (aggregatingCounter == null || session == null) {
            return;
        }
        // The null check keeps one session from adding its counter to the aggregate twice.
        if (trafficCounter == null) {
            session.setTrafficReportInterval(5);
            trafficCounter = new MediaSessionTrafficCounter(session);
            aggregatingCounter.addCounter(trafficCounter);
        }
        // The stored counter is kept so a media session started later in the same connection can
        // attach it.
    }

    /**
     * Selects a device and format for the quality's resolution. With a live session it sets the
     * sending frame rate from the quality's level, or, when the level is null, from the format's
     * maximum frame rate cast to byte (for example a maximum of 30 gives 30; the cast keeps only
     * the low 8 bits). Capture is then rebuilt whether or not a session exists.
     */
    private void applyQuality(VideoQuality quality) {
        this.quality = quality;
        deviceAndResolution = selector.select(quality.getResolution(), cameraEnumerator);
        if (session != null) {
            if (quality.getLevel() == null) {
                session.setStreamSendingFps((byte) deviceAndResolution.getFormat().framerate.max);
            } else {
                session.setStreamSendingFps(quality.getLevel());
            }
        }
        setupCapture(deviceAndResolution);
    }

    /**
     * Resumes the streaming session and the capturer; freeze() below undoes this.
     */
    @Override
    public void unfreeze() {
        streamingSession.unfreeze();
        frameCapturer.resume();
    }

    @Override
    public void freeze() {
        streamingSession.freeze();
        frameCapturer.suspend();
    }

    /**
     * Starts at HIGH; quality events can change it later.
     */
    @Override
    public void create(){
        applyQuality(VideoQuality.HIGH);
    }

    /**
     * Requires start() to have created the session.
     */
    @Override public void sendEndpointMessage(String message){
        session.sendEndpointMessage(message);
    }

    /**
     * Unregistering stops quality and connection events from reaching this object. Releasing the
     * media session is left to stop().
     */
    @Override
    public void destroy(){
        streamingSession.stopRendering();
        streamingSession.stop();
        eventDispatcher.remove(this);
        eventDispatcher.remove(connectionProducer);
        if (frameCapturer != null) {
            frameCapturer.dispose();
        }
    }

    /**
     * Capture follows the app: it stops in the background and restarts in the foreground.
     */
    @Override
    public void onForeground(){
        frameCapturer.startCapture();
        streamingSession.onForeground();
    }

    @Override
    public void onBackground(){
        frameCapturer.stopCapture();
        streamingSession.onBackground();
    }

    @Override
    public void flashOff() {
        streamingSession.flashOff();
    }

    @Override
    public void flashOn() {
        streamingSession.flashOn();
    }

    @Override
    public void startRendering() {
        streamingSession.startRendering();
    }

    /**
     * An incoming message from the remote side goes to the network, which hands it to the media
     * client on its executor.
     */
    @Override
    public void handleMessage(String message) {
        messageForwarder.forwardMessage(message);
    }

    /**
     * The blur controller wraps the undecorated renderer, while frames reach the decorated one
     * that reports resolution. Without a broadcaster, only the blur controller is set.
     */
    @Override
    public final void setImageRenderer(BlurableImageRenderer renderer) {

        VideoBlurLevelController blurLevelController = blurControllerFactory.create(renderer);
        StreamingSession streamingSession = this.streamingSession;
        if (streamingSession != null) {
            streamingSession.setBlurController(blurLevelController);
        }
        if (videoBroadcaster != null) {
            BlurableImageRenderer renderer1 = decoratorBuilder.decorate(renderer);
            videoBroadcaster.setFrameListener(OldVRGui.createFrameListener(renderer1));
        }
    }

    /**
     * Builds the media session with network as its transport and sets both listeners before
     * connect(), so callbacks raised during connect reach them. The senders and the streaming
     * session are then bound to the new session.
     */
    @Override
    public void start(MediaMessageSender mediaMessageSender, StreamingMessageSender streamingMessageSender, Set<RcOption> streamingSettings) {
        session = mediaClient.createMSMMediaSession(
                network,
                featuresBuilder.build(),
                audioOptions,
                "Rescue MediaSession"
        );
        session.setMediaSessionListener(listener);
        session.setEndpointMessageListener((message, endpoint) -> dispatchDataChannelMessage(message, endpoint));
        session.connect();
        messageForwarder.setSender(mediaMessageSender);
        resolutionSender.setSender(streamingMessageSender);
        streamingSession.start(streamingMessageSender, streamingSettings, session);
    }

    @Override
    public void muteRecording() {
        streamingSession.muteRecording();
    }

    @Override
    public void setDataChannelMessageListener(DataChannelMessageListener listener) {
        dataChannelListener = listener;
    }

    /**
     * Attaches the broadcaster, which covers capture that was set up before the session existed,
     * then the traffic counter, and finally marks the streaming session ready.
     */
    @Subscribe
    public void onMediaSessionConnected(MediaSessionConnectedEvent event) {
        this.session.setVideoCaptureListener(videoBroadcaster);
        attachTrafficCounter(aggregatingCounter);
        streamingSession.markReady();
    }

    /**
     * Wraps the connected session only to read its traffic counter, which is stored in the field
     * and attached at once if a media session is live.
     */
    @Subscribe
    public void onSessionConnectedEvent(ConnectedEvent event) {
        ExecutedOnExecutorSession session = new ExecutedOnExecutorSession((InternalSession) event.getSession(), null);
        attachTrafficCounter(aggregatingCounter = session.getTrafficCounter());
    }

    @Subscribe
    public void onSessionDisconnectedEvent(ConnectionInactiveEvent event) {
    }

    /**
     * Blur stays held while local video is being sent and is released when sending stops.
     */
    @Subscribe
    public void onStreamSendingStartedEvent(LocalVideoSendingStartedEvent event) {
        streamingSession.holdBlur();
    }

    @Subscribe
    public void onStreamSendingStoppedEvent(LocalVideoSendingStoppedEvent event) {
        streamingSession.releaseHold();
    }

    /**
     * Each quality event selects a new format and rebuilds the capturer.
     */
    @Subscribe
    public void onVideoQualityHighEvent(VideoQualityHighEvent event) {
        applyQuality(VideoQuality.HIGH);
    }

    @Subscribe
    public void onVideoQualityLowEvent(VideoQualityLowEvent event) {
        applyQuality(VideoQuality.LOW);
    }

    @Subscribe
    public void onVideoQualityMediumEvent(VideoQualityMediumEvent event) {
        applyQuality(VideoQuality.MEDIUM);
    }

    /**
     * Paired with resume(): stop() is undone by unlock() on the capturer.
     */
    @Override
    public void pause() {

        streamingSession.pause();
        frameCapturer.stop();
    }

    @Override
    public void resume() {
        streamingSession.resume();
        frameCapturer.unlock();
    }

    /**
     * The counter is closed first so its last reading comes from the session before release. Then
     * streaming stops, the senders become a logging sender and a no-op, and the session is
     * detached from capture and released.
     */
    @Override
    public void stop(){
        if (trafficCounter != null) {
            trafficCounter.close();
            trafficCounter = null;
        }
        streamingSession.stop();
        messageForwarder.setSender(new LoggerMediaMessageSender().createSender());
        resolutionSender.setSender(NoOp.noOpFor(StreamingMessageSender.class));
        if (session != null) {
            session.setVideoCaptureListener(null);
            session.release();
            session = null;
        }
    }

    @Override
    public void stopRendering() {
        // A no-op blur controller and a null frame listener stop local rendering while the
        // broadcaster keeps feeding the media session.
        streamingSession.setBlurController(NoOp.noOpFor(VideoBlurLevelController.class));
        streamingSession.stopRendering();
        videoBroadcaster.setFrameListener(null);
    }

    @Override
    public void unmuteRecording() {
        streamingSession.unmuteRecording();
    }

    /**
     * The technician muted the customer: recording is muted.
     */
    @Override
    public void onCustomerMuted() {
        muteRecording();
    }

    /**
     * Mirror of onCustomerMuted: recording is unmuted.
     */
    @Override
    public void onCustomerUnmuted() {
        unmuteRecording();
    }

    /**
     * Takes the per-connection pieces; the implementation supplies the rest.
     */
    @FunctionalInterface
    public interface Factory {
        MediaSessionMediator create(MediaSessionNetwork network, DeviceAndResolutionSelector selector, StreamingSession streamingSession, MediaClientLib mediaClientLib, FeaturesBuilder featuresBuilder, IMediaSessionListener listener, AudioOptions options);
    }

    public static class FactoryImpl implements Factory {
        private final Provider<EventDispatcher> eventDispatcherProvider;
        private final Provider<VideoBlurLevelControllerFactory> blurControllerFactoryProvider;
        private final Provider<LifecycleReporter> lifecycleReporterProvider;
        private final Provider<DecoratorBuilder<BlurableImageRenderer>> decoratorBuilderProvider;
        private final Provider<ResolutionSender> resolutionSenderProvider;
        private final Provider<Context> contextProvider;
        private final Provider<CameraEnumerator> cameraEnumeratorProvider;
        private final Provider<SurfaceTextureHelper> surfaceTextureHelperProvider;

        @Inject
        public FactoryImpl(Provider<EventDispatcher> eventDispatcherProvider,
                           Provider<VideoBlurLevelControllerFactory> blurControllerFactoryProvider,
                           Provider<LifecycleReporter> lifecycleReporterProvider,
                           Provider<DecoratorBuilder<BlurableImageRenderer>> decoratorBuilderProvider,
                           Provider<ResolutionSender> resolutionSenderProvider,
                           Provider<Context> contextProvider,
                           Provider<CameraEnumerator> cameraEnumeratorProvider,
                           Provider<SurfaceTextureHelper> surfaceTextureHelperProvider) {
            this.eventDispatcherProvider = eventDispatcherProvider;
            this.blurControllerFactoryProvider = blurControllerFactoryProvider;
            this.lifecycleReporterProvider = lifecycleReporterProvider;
            this.decoratorBuilderProvider = decoratorBuilderProvider;
            this.resolutionSenderProvider = resolutionSenderProvider;
            this.contextProvider = contextProvider;
            this.cameraEnumeratorProvider = cameraEnumeratorProvider;
            this.surfaceTextureHelperProvider = surfaceTextureHelperProvider;
        }

        @Override
        public MediaSessionMediator create(MediaSessionNetwork network, DeviceAndResolutionSelector selector, StreamingSession streamingSession, MediaClientLib mediaClientLib, FeaturesBuilder featuresBuilder, IMediaSessionListener listener, AudioOptions options) {
            // Providers are queried on each call, so each mediator gets whatever they yield at
            // that moment.
            return new MediaSessionMediatorImpl(eventDispatcherProvider.get(),
                    blurControllerFactoryProvider.get(),
                    lifecycleReporterProvider.get(),
                    decoratorBuilderProvider.get(),
                    resolutionSenderProvider.get(),
                    network,
                    selector,
                    streamingSession,
                    mediaClientLib,
                    featuresBuilder,
                    listener,
                    options,
                    contextProvider.get(),
                    cameraEnumeratorProvider.get(),
                    surfaceTextureHelperProvider.get()
                    );
        }
    }

}
