/*
 * Runs one remote support session through the rescue SDK and reports its progress to registered
 * SessionListener objects. connect builds the session with a streaming extension for the chosen
 * ShareType. It subscribes this object to the session's event bus before connecting, so the
 * @Subscribe handlers receive state, error, streaming and flashlight events. State events become
 * SessionState values stored in connectionState. Connection errors, failed reconnects and camera
 * start failures go through endSession, which reports an ApiErrorCode and clears the session
 * fields. For screen sharing, ZaltaRoService runs in the foreground from the connected event until
 * disconnecting, disconnected or endSession stops it.
 */
package app.session

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import androidx.core.content.ContextCompat
import app.notification.NotificationState
import app.share.ShareType
import com.mivilin.rescuesdk.api.eventbus.Subscribe
import com.mivilin.rescuesdk.api.ext.CameraStreamingExtension
import com.mivilin.rescuesdk.api.ext.DeviceInfoExtension
import com.mivilin.rescuesdk.api.ext.DeviceScreenStreamingExtension
import com.mivilin.rescuesdk.api.session.Session
import com.mivilin.rescuesdk.api.session.SessionFactory
import com.mivilin.rescuesdk.api.session.config.SessionConfig
import com.mivilin.rescuesdk.api.session.event.ApiKeyAndPackageNameNotFromTheSameCompanyEvent
import com.mivilin.rescuesdk.api.session.event.ApiKeyDisabledEvent
import com.mivilin.rescuesdk.api.session.event.ApiKeyDoesNotExistEvent
import com.mivilin.rescuesdk.api.session.event.ApiKeyMissingEvent
import com.mivilin.rescuesdk.api.session.event.ChannelAndApiKeyNotFromTheSameCompanyEvent
import com.mivilin.rescuesdk.api.session.event.ConnectedEvent
import com.mivilin.rescuesdk.api.session.event.ConnectingEvent
import com.mivilin.rescuesdk.api.session.event.ConnectionErrorEvent
import com.mivilin.rescuesdk.api.session.event.ConnectionStateEvent
import com.mivilin.rescuesdk.api.session.event.DisconnectedEvent
import com.mivilin.rescuesdk.api.session.event.DisconnectingEvent
import com.mivilin.rescuesdk.api.session.event.ExpiredPinCodeEvent
import com.mivilin.rescuesdk.api.session.event.GeneralErrorEvent
import com.mivilin.rescuesdk.api.session.event.InvalidPinCodeEvent
import com.mivilin.rescuesdk.api.session.event.InvalidPinCodeForSessionTypeEvent
import com.mivilin.rescuesdk.api.session.event.NetworkErrorEvent
import com.mivilin.rescuesdk.api.session.event.NoSuchChannelEvent
import com.mivilin.rescuesdk.api.session.event.NoSuchCompanyEvent
import com.mivilin.rescuesdk.api.session.event.NoTechnicianAvailableEvent
import com.mivilin.rescuesdk.api.session.event.NoTechnicianLicenseEvent
import com.mivilin.rescuesdk.api.session.event.PackageNameMissingEvent
import com.mivilin.rescuesdk.api.session.event.PinCodeAndApiKeyNotFromTheSameCompanyEvent
import com.mivilin.rescuesdk.api.session.event.ReconnectingEvent
import com.mivilin.rescuesdk.api.session.event.ReconnectingFailedEvent
import com.mivilin.rescuesdk.api.session.event.SessionClosedByTechEvent
import com.mivilin.rescuesdk.api.session.event.SessionClosedByUserEvent
import com.mivilin.rescuesdk.api.session.event.SessionHoldEvent
import com.mivilin.rescuesdk.api.session.event.UnsupportedVersionEvent
import com.mivilin.rescuesdk.api.session.event.WaitingForTechnicianEvent
import com.mivilin.rescuesdk.api.streaming.StreamingClient
import com.mivilin.rescuesdk.api.streaming.camera.event.CameraStreamingStartedEvent
import com.mivilin.rescuesdk.api.streaming.camera.event.CameraUnableToStartEvent
import com.mivilin.rescuesdk.api.streaming.camera.event.FlashlightAvailableEvent
import com.mivilin.rescuesdk.api.streaming.camera.event.FlashlightEvent
import com.mivilin.rescuesdk.api.streaming.camera.event.FlashlightUnavailableEvent
import com.mivilin.rescuesdk.api.streaming.display.event.DisplayStreamingStartedEvent
import com.mivilin.rescuesdk.api.streaming.event.StreamingEvent
import com.garvimex.sdk.support.remote.gateway.service.ZaltaRoService

class ZaltaRoManager(
    val app: Application,
    val host: NotificationState,
    val apiKey: String,
    val termsOfServiceUrl: String,
) : SessionManager {
    /**
     * Checked on teardown: when true, camera rendering is stopped through the session's
     * CameraStreamingExtension before the session reference is dropped.
     */
    var cameraStreaming = false
    /**
     * Last SessionState sent to listeners. It is null before the first state event of a connection
     * and after teardown.
     */
    var connectionState: SessionState? = null
    var session: Session? = null
    /**
     * Set from CameraStreamingStartedEvent before listeners hear CAMERA_STREAMING_STARTED, so they
     * can read it inside that callback.
     */
    var streamingClient: StreamingClient? = null
    /**
     * Kept from connect so the ConnectedEvent handler knows whether to start the foreground
     * service. It is null after teardown.
     */
    var supportMode: ShareType? = null

    /**
     * Insertion-ordered and duplicate-free, so each listener is called once per notification, in
     * the order it was added.
     */
    val listeners = LinkedHashSet<SessionListener>()

    fun connect(mode: ShareType, pin: String) {
        // Only screen sharing needs the notification channel, because only that mode starts the
        // foreground service. The platform accepts creating a channel with the same id again.
        if (mode == ShareType.SCREEN_SHARE) {
            // Remote Support service is started once the session is connected.
            val channel = NotificationChannel(
                "Remote Support",
                host.app.getString(com.garvimex.sdk.support.R.string.pocket_geek_support_remote_support_foreground_notification_channel_title),
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.description =
                "${host.app.getString(com.garvimex.sdk.support.R.string.pocket_geek_support_remote_support_foreground_notification_channel_description)}"
            host.notificationManager.createNotificationChannel(channel)
        }

        val sessionFactory = SessionFactory.newInstance()
        // Set before the asynchronous create, so it is in place when the connected event arrives.
        // connectionState is cleared so no state from a previous connection lingers.
        supportMode = mode
        connectionState = null
        // This is an exhaustive when over ShareType, so a new share type will not compile until it
        // names its streaming extension here.
        val extension = when (mode) {
            ShareType.CAMERA_SHARE -> CameraStreamingExtension::class.java
            ShareType.SCREEN_SHARE -> DeviceScreenStreamingExtension::class.java
        }
        // Extensions are registered on the factory before create. DeviceInfoExtension is added in
        // both modes.
        sessionFactory.useExtension(extension)
        sessionFactory.useExtension(DeviceInfoExtension::class.java)
        sessionFactory.create(
            app,
            apiKey,
            // The session variant (kind 13) of the shared DispatchCallback, which stays out of the
            // build for its other variants' libraries: the manager keeps the session and joins its
            // event bus before connect(), so it is already listening when connecting starts.
            SessionFactory.SessionCreationCallback { created ->
                session = created
                created.eventBus.add(this)
                // The pin is the only connection input. A bad or expired pin comes back as a
                // ConnectionErrorEvent handled below.
                created.connect(SessionConfig.createWithPinCode(pin))
            }
        )
    }

    fun disconnect() {
        session?.disconnect()
    }

    /**
     * Error teardown: listeners get onError first, while session and connectionState still hold
     * their values. Then camera rendering is stopped, each session field is reset and the
     * foreground service is stopped. Unlike the DisconnectedEvent path, listeners receive no
     * SessionState here.
     */
    fun endSession(error: ApiErrorCode) {
        listeners.forEach { listener ->
            listener.onError(error)
        }
        // Rendering is stopped before session is nulled below, because the extension is fetched
        // through that reference.
        if (cameraStreaming) {
            cameraStreaming = false

            session?.getExtension(CameraStreamingExtension::class.java)
                ?.stopRendering()
        }
        cameraStreaming = false
        session = null
        supportMode = null
        connectionState = null
        streamingClient = null
        // Stopping a service that isn't running is allowed, so this also runs for camera sessions
        // that never started it.
        val intent = Intent(app, ZaltaRoService::class.java)
        app.stopService(intent)
    }

    /**
     * The state is stored before fanning out, so a listener that reads connectionState during its
     * callback sees the new value.
     */
    fun notifyConnectionState(state: SessionState) {
        connectionState = state
        listeners.forEach { listener ->
            listener.onStateChanged(state)
        }
    }

    @Subscribe
    fun onConnectionErrorEvent(event: ConnectionErrorEvent) {
        // Each listed error maps to its own ApiErrorCode, and any other ConnectionErrorEvent
        // subtype ends up as UNKNOWN_ERROR. For example, an ExpiredPinCodeEvent calls
        // endSession(EXPIRED_PIN_CODE): listeners see that code, and then the session fields are
        // cleared.
        when (event) {
            is ApiKeyAndPackageNameNotFromTheSameCompanyEvent ->
                endSession(ApiErrorCode.API_KEY_AND_PACKAGE_NAME_NOT_FROM_THE_SAME_COMPANY)

            is ApiKeyDisabledEvent ->
                endSession(ApiErrorCode.API_KEY_DISABLED)

            is ApiKeyDoesNotExistEvent ->
                endSession(ApiErrorCode.API_KEY_DOES_NOT_EXIST)

            is ApiKeyMissingEvent ->
                endSession(ApiErrorCode.API_KEY_MISSING)

            is ChannelAndApiKeyNotFromTheSameCompanyEvent ->
                endSession(ApiErrorCode.CHANNEL_AND_API_KEY_NOT_FROM_THE_SAME_COMPANY)

            is ExpiredPinCodeEvent ->
                endSession(ApiErrorCode.EXPIRED_PIN_CODE)

            is GeneralErrorEvent ->
                endSession(ApiErrorCode.GENERAL_CONNECTION_ERROR)

            is InvalidPinCodeEvent ->
                endSession(ApiErrorCode.INVALID_PIN_CODE)

            is InvalidPinCodeForSessionTypeEvent ->
                endSession(ApiErrorCode.INVALID_PIN_CODE_FOR_SESSION_TYPE)

            is NetworkErrorEvent ->
                endSession(ApiErrorCode.NETWORK_ERROR)

            is NoSuchChannelEvent ->
                endSession(ApiErrorCode.NO_SUCH_CHANNEL)

            is NoSuchCompanyEvent ->
                endSession(ApiErrorCode.NO_SUCH_COMPANY)

            is NoTechnicianAvailableEvent ->
                endSession(ApiErrorCode.NO_TECHNICIAN_AVAILABLE)

            is NoTechnicianLicenseEvent ->
                endSession(ApiErrorCode.NO_TECHNICIAN_LICENSE)

            is PackageNameMissingEvent ->
                endSession(ApiErrorCode.PACKAGE_NAME_MISSING)

            is PinCodeAndApiKeyNotFromTheSameCompanyEvent ->
                endSession(ApiErrorCode.PIN_CODE_AND_API_KEY_NOT_FROM_SAME_COMPANY)

            is UnsupportedVersionEvent ->
                endSession(ApiErrorCode.UNSUPPORTED_VERSION)

            else ->
                endSession(ApiErrorCode.UNKNOWN_ERROR)
        }
    }

    @Subscribe
    fun onConnectionStateEvent(event: ConnectionStateEvent) {
        // Unlisted ConnectionStateEvent subtypes are ignored and leave connectionState unchanged.
        when (event) {
            is ConnectingEvent -> {
                notifyConnectionState(SessionState.CONNECTING)
            }

            is ConnectedEvent -> {
                // Camera sessions don't start the service. supportMode was set in connect.
                if (supportMode == ShareType.SCREEN_SHARE) {
                    // Remote Support service is started once the session is connected.
                    val intent = Intent(app, ZaltaRoService::class.java)
                    ContextCompat.startForegroundService(app, intent)
                }
                notifyConnectionState(SessionState.CONNECTED)
            }

            is DisconnectingEvent -> {
                val intent = Intent(app, ZaltaRoService::class.java)
                // The service is stopped as soon as disconnection begins, before listeners hear
                // DISCONNECTING.
                app.stopService(intent)
                notifyConnectionState(SessionState.DISCONNECTING)
            }

            is DisconnectedEvent -> {
                val intent = Intent(app, ZaltaRoService::class.java)
                app.stopService(intent)
                // Listeners hear DISCONNECTED before the fields are cleared, so connectionState is
                // briefly DISCONNECTED and then null. No onError is sent on this path.
                notifyConnectionState(SessionState.DISCONNECTED)
                if (cameraStreaming) {
                    cameraStreaming = false

                    session?.getExtension(CameraStreamingExtension::class.java)
                        ?.stopRendering()
                }
                cameraStreaming = false
                session = null
                supportMode = null
                connectionState = null
                streamingClient = null
            }

            is ReconnectingEvent -> {
                notifyConnectionState(SessionState.RECONNECTING)
            }

            is ReconnectingFailedEvent -> {
                // A failed reconnect is handled as an error: listeners get
                // onError(RECONNECTING_FAILED) rather than a new SessionState.
                endSession(ApiErrorCode.RECONNECTING_FAILED)
            }

            is SessionClosedByTechEvent -> {
                // The closed-by-technician, closed-by-user, hold and waiting events only notify
                // listeners. The session, service and fields are left as they are.
                notifyConnectionState(SessionState.SESSION_CLOSED_BY_TECHNICIAN)
            }

            is SessionClosedByUserEvent -> {
                notifyConnectionState(SessionState.SESSION_CLOSED_BY_USER)
            }

            is SessionHoldEvent -> {
                notifyConnectionState(SessionState.SESSION_ON_HOLD)
            }

            is WaitingForTechnicianEvent -> {
                notifyConnectionState(SessionState.WAITING_FOR_TECHNICIAN)
            }

            else -> {
            }
        }
    }

    @Subscribe
    fun onStreamingEvent(event: StreamingEvent) {
        // Other streaming events are ignored.
        when (event) {
            is DisplayStreamingStartedEvent -> {
                notifyConnectionState(SessionState.DISPLAY_STREAMING_STARTED)
            }

            is CameraStreamingStartedEvent -> {
                streamingClient = event.streamingClient
                notifyConnectionState(SessionState.CAMERA_STREAMING_STARTED)
            }

            else -> {
            }
        }
    }

    @Subscribe
    fun onCameraUnableToStartEvent(event: CameraUnableToStartEvent) {
        // A camera start failure ends the whole session with CAMERA_UNABLE_TO_START.
        endSession(ApiErrorCode.CAMERA_UNABLE_TO_START)
    }

    @Subscribe
    fun onFlashlightEvent(event: FlashlightEvent) {
        // Flashlight availability is passed on to listeners as TechnicianAvailability values.
        // connectionState is not touched.
        when (event) {
            is FlashlightAvailableEvent -> {
                listeners.forEach { it.onAvailabilityChanged(TechnicianAvailability.AVAILABLE) }
            }

            is FlashlightUnavailableEvent -> {
                listeners.forEach { it.onAvailabilityChanged(TechnicianAvailability.UNAVAILABLE) }
            }

            else -> {
            }
        }
    }
}
