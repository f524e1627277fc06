/*
 * Native module that lets JavaScript run one remote-support session at a time, storing it in the
 * shared RNRescueLensPackage. startSession stops any current session and builds a new one with
 * extensions for the chosen type. In the creation callback it records the session, creates its
 * event trampoline and publishes a disconnector for the foreground service's stop action. The
 * create* methods then connect that session, and the flashlight and pause methods act on it and
 * mirror their state in package flags.
 */
package com.garvimex.android.reactnativerescuelens;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.mivilin.rescuesdk.api.ext.CameraStreamingExtension;
import com.mivilin.rescuesdk.api.ext.DeviceInfoExtension;
import com.mivilin.rescuesdk.api.ext.DeviceScreenStreamingExtension;
import com.mivilin.rescuesdk.api.session.SessionFactory;
import com.mivilin.rescuesdk.api.session.config.SessionConfig;

public class RNRescueLensModule extends ReactContextBaseJavaModule {
    private static final String TAG = "RNRescueLensModule";

    private final ReactContext context;
    private final RNRescueLensPackage rlPackage;

    public RNRescueLensModule(ReactApplicationContext reactContext, RNRescueLensPackage rlPackage) {
        super(reactContext);
        this.context = reactContext;
        this.rlPackage = rlPackage;
    }

    /**
     * Order matters: camera rendering and the streaming client stop before disconnect, and the
     * package fields are reset afterwards. eventTrampoline is non-null here, because it is
     * assigned in the same callback as session.
     */
    private void stopSessionSync() {
        if (rlPackage.session != null) {
            if (rlPackage.sessionType == SessionType.CAMERA) {
                rlPackage.session.getExtension(CameraStreamingExtension.class).stopRendering();
            }

            if (rlPackage.eventTrampoline.streamingClient != null) {
                rlPackage.eventTrampoline.streamingClient.stop();
            }

            rlPackage.session.disconnect();
            // The trampoline itself is kept; the next startSession replaces it.
            rlPackage.sessionType = null;
            rlPackage.session = null;
            rlPackage.videoPaused = false;
            rlPackage.flashlightOn = false;
        }
    }

    /**
     * Each create* method needs startSession to have resolved first, or it rejects with "No
     * session". It resolves once connect returns, and connection progress is reported through
     * RescueLensEvent emissions.
     */
    @ReactMethod
    public void createWithChannelId(String channelId, Promise promise) {
        if (rlPackage.session != null) {
            SessionConfig config = SessionConfig.createWithChannelId(channelId);
            rlPackage.session.connect(config);
            promise.resolve(null);
        } else {
            promise.reject(TAG, "No session");
        }
    }

    @ReactMethod
    public void createWithChannelNameAndCompanyId(String channelName, String companyId, Promise promise) {
        if (rlPackage.session != null) {
            SessionConfig config = SessionConfig.createWithChannelNameAndCompanyId(channelName, companyId);
            rlPackage.session.connect(config);
            promise.resolve(null);
        } else {
            promise.reject(TAG, "No session");
        }
    }

    @ReactMethod
    public void createWithPinCode(String pinCode, Promise promise) {
        if (rlPackage.session != null) {
            SessionConfig config = SessionConfig.createWithPinCode(pinCode);
            rlPackage.session.connect(config);
            promise.resolve(null);
        } else {
            promise.reject(TAG, "No session");
        }
    }

    /**
     * Returns the last value stored by setFlashlightOn, which is reset to false when a session
     * stops.
     */
    @ReactMethod
    public void isFlashlightOn(Promise promise) {
        promise.resolve(rlPackage.flashlightOn);
    }

    @ReactMethod
    public void isVideoPaused(Promise promise) {
        promise.resolve(rlPackage.videoPaused);
    }

    @ReactMethod
    public void setFlashlightOn(boolean isOn, Promise promise) {
        // sessionType is CAMERA only while a camera session is stored, so session is non-null
        // here; other session types resolve with no change.
        if (rlPackage.sessionType == SessionType.CAMERA) {
            CameraStreamingExtension csExt = rlPackage.session.getExtension(CameraStreamingExtension.class);
            if (isOn) {
                csExt.flashOn();
            } else {
                csExt.flashOff();
            }

            rlPackage.flashlightOn = isOn;
        }

        promise.resolve(null);
    }

    @ReactMethod
    public void setVideoPaused(boolean isPaused, Promise promise) {
        // Before streaming starts, or after disconnecting, the client is null and the call
        // resolves without changing videoPaused.
        if (rlPackage.eventTrampoline != null && rlPackage.eventTrampoline.streamingClient != null) {
            if (isPaused) {
                rlPackage.eventTrampoline.streamingClient.pause();
            } else {
                rlPackage.eventTrampoline.streamingClient.resume();
            }

            rlPackage.videoPaused = isPaused;
        }
        promise.resolve(null);
    }

    @ReactMethod
    public void startSession(String sessionCode, String sessionTypeString, Promise promise) {
        SessionType sessionType;

        // Any string other than camera or screen yields UNKNOWN, whose session gets only
        // DeviceInfoExtension.
        if (sessionTypeString.equals("camera")) {
            sessionType = SessionType.CAMERA;
        } else if  (sessionTypeString.equals("screen")) {
            sessionType = SessionType.SCREEN;
        } else {
            sessionType = SessionType.UNKNOWN;
        }

        // The previous session is disconnected before a new one is requested.
        stopSessionSync();
        SessionFactory sessionCreator = SessionFactory.newInstance();
        sessionCreator.useExtension(DeviceInfoExtension.class);

        if (sessionType == SessionType.CAMERA) {
            sessionCreator.useExtension(CameraStreamingExtension.class);
        } else if (sessionType == SessionType.SCREEN) {
            sessionCreator.useExtension(DeviceScreenStreamingExtension.class);
        }

        sessionCreator.create(context, sessionCode, session -> {
            // Lets the notification's stop action stop this session; while it is still the current
            // one, the module's session state is cleared too.
            RescueLensForegroundService.sessionDisconnector = () -> {
                if (rlPackage.session == session) {
                    stopSessionSync();
                } else {
                    // A session that is no longer current is only disconnected, leaving the newer
                    // session's state intact.
                    session.disconnect();
                }
            };
            rlPackage.session = session;
            rlPackage.sessionType = sessionType;
            rlPackage.eventTrampoline = new RescueLensEventTrampoline(context, session.getEventBus());
            // The promise resolves only once the session exists, so create* calls should wait for
            // it.
            promise.resolve(true);
        });
    }

    @ReactMethod
    public void stopSession(Promise promise) {
        stopSessionSync();
        // Clearing the disconnector makes a later notification stop broadcast do nothing.
        RescueLensForegroundService.sessionDisconnector = null;
        promise.resolve(true);
    }

    @Override
    public String getName() {
        return "ReactNativeRescueLens";
    }
}
