/*
 * Asks the user for screen capture consent through a helper activity, as one queued dialog
 * request. start subscribes this object to the event bus and asks for an activity carrying its
 * request code. When that activity is created, it launches the system capture prompt. The activity
 * result becomes a MediaProjection passed to the callback, or a failure. In both cases the object
 * unsubscribes and reports to the finished listener, so the queue can start the next dialog. It
 * never settles itself without the prompt.
 */
package com.mivilin.rescuesdk.internal.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.internal.permission.event.ActivityCreatedEvent;
import com.mivilin.rescuesdk.internal.permission.event.ActivityNeededEvent;
import com.mivilin.rescuesdk.internal.permission.event.ActivityResultEvent;
import com.mivilin.rescuesdk.internal.streaming.display.event.TelemetryEvent;
import com.mivilin.rescuesdk.internal.streaming.mediaprojection.MediaProjectionRequestEvent;

@TargetApi(21)
public class MediaProjectionRequest implements DialogRequest {

    private final EventDispatcher dispatcher;
    private final FinishedListener finishedListener;
    private final MediaProjectionRequestEvent.Callback callback;

    private final MediaProjectionManager projectionManager;

    /**
     * The hash of ActivityNeededEvent's class, masked to its low 16 bits so it fits an activity
     * request code; for example, 0x12345678 becomes 0x5678.
     */
    public static final int REQUEST_CODE = ActivityNeededEvent.class.hashCode() & 0xFFFF;

    public MediaProjectionRequest(EventDispatcher dispatcher,
                                  MediaProjectionRequestEvent.Callback callback,
                                  FinishedListener finishedListener,
                                  MediaProjectionManager projectionManager) {

        this.dispatcher = dispatcher;
        this.callback = callback;
        this.finishedListener = finishedListener;
        this.projectionManager = projectionManager;
    }

    @Override
    public boolean tryGrantImmediately() {
        // Capture consent can't be checked ahead of time, so the prompt is shown every time.
        return false;
    }

    @Override
    public boolean isSameRequest(DialogRequest request) {
        // Any two projection requests count as the same, so a second one joins the pending group
        // and gets its own dialog only after the current one has finished.
        return request instanceof MediaProjectionRequest;
    }

    @Subscribe
    public void onActivityResult(ActivityResultEvent event) {
        // Results that carry other request codes belong to other requests on the same bus.
        if (REQUEST_CODE != event.getRequestCode()) {
            return;
        }
        // Unsubscribes before the callback runs, so a repeated result is not handled a second
        // time.
        dispatcher.remove(this);

        if (event.getResultCode() == Activity.RESULT_OK) {
            dispatcher.dispatch(new TelemetryEvent("MediaProjectionRequestGranted"));
            // The manager builds the projection from the prompt's result code and data.
            MediaProjection mediaProjection = projectionManager.getMediaProjection(event.getResultCode(), event.getData());
            callback.onGranted(mediaProjection);
        } else {
            dispatcher.dispatch(new TelemetryEvent("MediaProjectionRequestDenied"));
            callback.onFailure();
        }

        // Reported after the callback, so the next queued dialog starts only once this one has
        // delivered its result.
        finishedListener.onFinished(this);
    }

    @Subscribe
    public void onIntentReceived(ActivityCreatedEvent event) {
        // This telemetry is sent for every created helper activity, before the request code is
        // checked.
        dispatcher.dispatch(new TelemetryEvent("MediaProjectionRequested"));
        // The code is read under the runtime request's extra key. It is -1 when absent, and -1
        // never equals a code masked to 0..65535.
        final int requestCode = event.getIntent().getIntExtra(RuntimePermissionRequest.REQUEST_CODE_ARG, -1);
        if (requestCode == REQUEST_CODE) {
            Intent screenCaptureIntent = projectionManager.createScreenCaptureIntent();
            event.getActivity().startActivityForResult(screenCaptureIntent, REQUEST_CODE);
        }
    }

    @Override
    public void start() {
        // Subscribes before asking for the activity, so the creation and result events that follow
        // reach this object.
        dispatcher.add(this);
        dispatcher.dispatch(new ActivityNeededEvent(REQUEST_CODE));
    }
}
