/*
 * Requests ordinary runtime permissions through a helper activity, as one queued dialog request.
 * tryGrantImmediately drops permissions the process already holds; if none remain, it reports
 * success with no dialog. When started, the request subscribes to the bus and asks for an
 * activity. Once that activity exists, it either asks for consent first, if it implements
 * ConsentHandler, or goes straight to the system permission prompt. A prompt result or a consent
 * refusal goes to the listener, and then the request unsubscribes and tells the queue it finished.
 */
package com.mivilin.rescuesdk.internal.permission;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.internal.event.RequestPermissionResultEvent;
import com.mivilin.rescuesdk.internal.permission.event.ActivityCreatedEvent;
import com.mivilin.rescuesdk.internal.permission.event.ActivityNeededEvent;
import com.mivilin.rescuesdk.internal.session.UiThread;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

@TargetApi(23)
public class RuntimePermissionRequest implements DialogRequest {

    private final EventDispatcher dispatcher;
    private final Context context;
    private final RuntimePermissionListener listener;
    private final FinishedListener finishedListener;
    /**
     * Not final because it shrinks to the still missing permissions each time tryGrantImmediately
     * runs, and grouping and the prompt both use the reduced list.
     */
    private List<String> permissions;

    /**
     * The class hash kept to its low 16 bits so it fits an activity request code; for example,
     * 0xABCD1234 becomes 0x1234.
     */
    public static final int REQUEST_CODE = RuntimePermissionRequest.class.hashCode() & 0xFFFF;
    /**
     * The extra key under which the helper activity's intent carries the request code.
     */
    public static final String REQUEST_CODE_ARG = "ARG_REQUESTCODE";

    /**
     * An optional step an activity can offer to get the user's consent before the system prompt is
     * shown.
     */
    public interface ConsentHandler {
        void requestConsent(String[] permissions, ConsentHandlerCallback callback);
    }

    /**
     * Exactly one of these two calls decides whether the system prompt is shown or the request
     * ends as denied.
     */
    public interface ConsentHandlerCallback {
        void onAccepted();
        void onDenied();
    }

    public RuntimePermissionRequest(Context context,
                                    EventDispatcher dispatcher,
                                    List<String> permissions,
                                    RuntimePermissionListener listener,
                                    FinishedListener finishedListener) {

        this.context = context;
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.finishedListener = finishedListener;

        this.permissions = permissions;
    }

    /**
     * Any denied entry fails the whole request. An empty array counts as not granted.
     */
    private boolean allGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            // Only PERMISSION_DENIED fails the check, so {0, -1} gives false and {0, 0} gives
            // true.
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private void removeGrantedPermissions() {
        List<String> permissionsNotGranted = new ArrayList<>();
        for (String permission : permissions) {
            // Checked for this process's pid and uid. For example, [CAMERA, RECORD_AUDIO] with the
            // camera already held becomes [RECORD_AUDIO].
            if (context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_DENIED) {
                permissionsNotGranted.add(permission);
            }
        }
        this.permissions = permissionsNotGranted;
    }

    @Override
    public boolean tryGrantImmediately() {
        removeGrantedPermissions();
        if (permissions.isEmpty()) {
            // The listener hears the result here, so a caller that gets true gets no other report.
            listener.onResult(true);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isSameRequest(DialogRequest request) {
        if (!(request instanceof RuntimePermissionRequest)) {
            return false;
        }
        RuntimePermissionRequest requestImpl = (RuntimePermissionRequest) request;
        // List equality depends on order, so the same permissions in another order fall into
        // separate groups.
        return permissions.equals(requestImpl.getPermissions());
    }

    public List<String> getPermissions() {
        return permissions;
    }

    @Subscribe
    public void onActivityCreated(final ActivityCreatedEvent event) {
        // -1 when the extra is missing, which never equals a code masked to 0..65535.
        final int requestCode = event.getIntent().getIntExtra(REQUEST_CODE_ARG, -1);
        if (requestCode == REQUEST_CODE) {
            // Uses the permissions as they were reduced by the last tryGrantImmediately call.
            final String[] permissionArray = permissions.toArray(new String[0]);
            if (event.getActivity() instanceof ConsentHandler) {
                ((ConsentHandler) event.getActivity()).requestConsent(permissionArray, new ConsentHandlerCallback() {
                    @Override
                    public void onAccepted() {
                        // The class constant is used here; it equals requestCode, since this
                        // branch only runs on a match.
                        event.getActivity().requestPermissions(permissionArray, REQUEST_CODE);
                    }

                    @Override
                    public void onDenied() {
                        // A consent refusal ends the request without the system prompt. The order
                        // is listener, then unsubscribe, then the queue.
                        listener.onResult(false);
                        dispatcher.remove(RuntimePermissionRequest.this);
                        finishedListener.onFinished(RuntimePermissionRequest.this);
                    }
                });
            } else {
                event.getActivity().requestPermissions(permissionArray, requestCode);
            }
        }
    }

    @Subscribe
    public void onRequestPermissionResult(RequestPermissionResultEvent event) {
        int[] grantResults = event.getGrantResults();
        // An empty or null results array counts as denied.
        listener.onResult(allGranted(grantResults));

        dispatcher.remove(this);
        // The queue may start the next request inside this call, so this request is unsubscribed
        // first.
        finishedListener.onFinished(this);
    }

    @Override
    public void start() {
        // Subscribes before asking for the activity, so its creation event reaches this request.
        dispatcher.add(this);
        dispatcher.dispatch(new ActivityNeededEvent(REQUEST_CODE));
    }

    public static class Factory implements DialogRequest.Factory {
        @Override
        public boolean canHandle(Set<String> permissions) {
            // Accepts any set, so it takes whatever the special factory turned down.
            return true;
        }

        @Override
        public DialogRequest create(Context context,
                                    EventDispatcher eventBus,
                                    @UiThread Executor uiExecutor,
                                    List<String> permissions,
                                    RuntimePermissionListener listener,
                                    FinishedListener finishedListener) {

            return new RuntimePermissionRequest(context, eventBus, permissions, listener, finishedListener);
        }
    }
}
