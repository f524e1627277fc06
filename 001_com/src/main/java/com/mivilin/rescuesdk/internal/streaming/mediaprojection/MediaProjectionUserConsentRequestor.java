package com.mivilin.rescuesdk.internal.streaming.mediaprojection;

import static android.os.Build.VERSION_CODES.LOLLIPOP;

import android.annotation.TargetApi;
import android.media.projection.MediaProjection;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.streaming.RcPermissionRequestor;

/**
 * Handles the user consent dialog for the media projection api for Android 5.0 and above
 */
@TargetApi(LOLLIPOP)
public class MediaProjectionUserConsentRequestor implements RcPermissionRequestor {

    /** Defines the requestor factory */
    public interface Factory {
        /** Creates a new instance of the requestor */
        MediaProjectionUserConsentRequestor create(ScreenCaptureIntentCallback callback);
    }

    /** Default implementation of the requestor factory for injection */
    public static class FactoryImpl implements Factory {
        /**
         * The Provider resolves the dispatcher on each create call rather than at factory
         * construction.
         */
        private final Provider<EventDispatcher> provider;

        @Inject
        public FactoryImpl(Provider<EventDispatcher> provider) {
            this.provider = provider;
        }

        /** Creates and returns a new instance */
        @Override
        public MediaProjectionUserConsentRequestor create(ScreenCaptureIntentCallback callback) {
            return new MediaProjectionUserConsentRequestor(provider.get(), callback);
        }
    }

    /** Our event dispatcher */
    private final EventDispatcher dispatcher;

    /** The callback to invoke on success */
    private final ScreenCaptureIntentCallback callback;

    /** Callback interface to invoke on a successful consent result intent */
    public interface ScreenCaptureIntentCallback {
        void onGranted(MediaProjection projection);
    }

    /** Constructor for injection factory */
    public MediaProjectionUserConsentRequestor(EventDispatcher dispatcher, ScreenCaptureIntentCallback callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    /** Requests user consent, same as {@link #requestAccess(Callback)} */
    @Override
    public void requestPermission(Callback callback) {
        // Both entry points behave identically.
        requestAccess(callback);
    }

    /** Requests user consent by dispatching a suitable event */
    @Override
    public void requestAccess(Callback baseCallback) {
        // Nothing happens unless some handler of the event calls back; there is no timeout here.
        MediaProjectionRequestEvent event = new MediaProjectionRequestEvent(new MediaProjectionRequestEvent.Callback() {
            @Override
            public void onGranted(MediaProjection mediaProjection) {
                // The projection callback runs first so capture is set up before the caller hears
                // of the grant.
                callback.onGranted(mediaProjection);
                baseCallback.onGranted();
            }

            @Override
            public void onFailure() {
                // On failure only the caller is told; the projection callback is never invoked.
                baseCallback.onDenied();
            }
        });
        dispatcher.dispatch(event);
    }
}
