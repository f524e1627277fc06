/*
 * Handles the two permissions that are granted on a system settings page rather than through a
 * prompt: writing system settings and drawing overlays. The factory claims a permission set only
 * when it contains one of these, and throws if one is mixed with others. Each request reads the
 * live grant state through a per-permission provider. When started, it subscribes, asks for a
 * helper activity, and from there opens the settings page for this package. When the page returns,
 * or if it cannot be opened, the state is read again on the UI executor, given to the listener,
 * and the queue is told the request finished.
 */
package com.mivilin.rescuesdk.internal.permission;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.google.common.collect.Sets;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.eventbus.Subscribe;
import com.mivilin.rescuesdk.internal.permission.event.ActivityCreatedEvent;
import com.mivilin.rescuesdk.internal.permission.event.ActivityNeededEvent;
import com.mivilin.rescuesdk.internal.permission.event.ActivityResultEvent;
import com.mivilin.rescuesdk.internal.session.UiThread;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

@TargetApi(23)
public class SpecialPermissionRequest implements DialogRequest {

    private final Context context;
    private final EventDispatcher dispatcher;
    private final RuntimePermissionListener listener;
    private final FinishedListener finishedListener;
    /**
     * Reads the live grant state. The settings page's result code is never used.
     */
    private final PermissionGrantResultProvider grantResultProvider;
    private final String permission;
    /**
     * The settings action for the page where the user toggles this permission.
     */
    private final String intentAction;
    /**
     * The rechecks after the settings page returns, or fails to open, run on this executor.
     */
    private final Executor uiExecutor;

    public interface PermissionGrantResultProvider {
        boolean isGranted(String permission);
    }

    public static class Factory implements DialogRequest.Factory {

        /**
         * The permissions this factory takes over; any other set goes on to the next factory.
         */
        private static final Set<String> specialPermissions = new HashSet<>();
        private static final Map<String, String> settingsActions;

        /**
         * Kept per instance, since the checks use this factory's context.
         */
        private final Map<String, PermissionGrantResultProvider> grantResultProviders = new HashMap<>();
        private final Context context;

        static {
            specialPermissions.add(Manifest.permission.WRITE_SETTINGS);
            specialPermissions.add(Manifest.permission.SYSTEM_ALERT_WINDOW);

            settingsActions = new HashMap<>();

            settingsActions.put(Manifest.permission.WRITE_SETTINGS, Settings.ACTION_MANAGE_WRITE_SETTINGS);
            settingsActions.put(Manifest.permission.SYSTEM_ALERT_WINDOW, Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        }

        public Factory(Context context) {
            grantResultProviders.put(Manifest.permission.WRITE_SETTINGS, new PermissionGrantResultProvider() {
                @Override
                public boolean isGranted(String permission) {
                    return Settings.System.canWrite(context);
                }
            });
            grantResultProviders.put(Manifest.permission.SYSTEM_ALERT_WINDOW, new PermissionGrantResultProvider() {
                @Override
                public boolean isGranted(String permission) {
                    return Settings.canDrawOverlays(context);
                }
            });

            this.context = context;
        }

        @Override
        public boolean canHandle(Set<String> permissions) {
            // For example, {SYSTEM_ALERT_WINDOW, CAMERA} overlaps and has size 2, so it throws;
            // {CAMERA} has no overlap and returns false.
            Set<String> retainedSpecialPermissions = Sets.intersection(permissions, specialPermissions);
            if (!retainedSpecialPermissions.isEmpty()) {
                // A special permission must come alone, so {WRITE_SETTINGS} returns true.
                if (permissions.size() > 1) {
                    throw new RuntimeException("Requesting special permissions with other permissions is not implemented yet in Rescue permission dialog handler. Requested permissions: " + Arrays.toString(permissions.toArray()));
                }
                return true;
            }
            return false;
        }

        @Override
        public DialogRequest create(Context context,
                                    EventDispatcher eventBus,
                                    @UiThread Executor uiExecutor,
                                    List<String> permissions,
                                    RuntimePermissionListener listener,
                                    FinishedListener finishedListener) {

            // Only the first entry is used. Since canHandle accepted the list, every entry is the
            // same special permission.
            String permission = permissions.get(0);
            String intentAction = settingsActions.get(permission);
            // Both lookups are keyed by the same permission, so they match the entries set up
            // above.
            PermissionGrantResultProvider grantResultProvider = grantResultProviders.get(permission);

            return new SpecialPermissionRequest(context, eventBus, uiExecutor, permission, intentAction, grantResultProvider, listener, finishedListener);
        }
    }

    /**
     * The class hash kept to its low 16 bits so it fits an activity request code.
     */
    public static final int REQUEST_CODE = SpecialPermissionRequest.class.hashCode() & 0xFFFF;
    /**
     * The same extra string as the runtime request uses, so the helper activity reads one key for
     * both kinds.
     */
    public static final String REQUEST_CODE_ARG = "ARG_REQUESTCODE";

    public SpecialPermissionRequest(Context context,
                                    EventDispatcher dispatcher,
                                    @UiThread Executor uiExecutor,
                                    String permission,
                                    String intentAction,
                                    PermissionGrantResultProvider grantResultProvider,
                                    RuntimePermissionListener listener,
                                    FinishedListener finishedListener) {

        this.context = context;
        this.dispatcher = dispatcher;
        this.uiExecutor = uiExecutor;
        this.permission = permission;
        this.intentAction = intentAction;
        this.grantResultProvider = grantResultProvider;
        this.listener = listener;
        this.finishedListener = finishedListener;
    }

    private boolean isGranted() {
        return grantResultProvider.isGranted(permission);
    }

    private void checkAndFinish() {
        boolean allGranted = isGranted();
        // Reports the state as it is now, whatever the user did on the settings page.
        finish(allGranted);
    }

    private void finish(boolean allGranted) {
        // The listener is told first, then the queue, which may start the next request inside that
        // call.
        listener.onResult(allGranted);
        finishedListener.onFinished(this);
    }

    private void launchSettings(Activity activity) {
        Intent intent = new Intent(intentAction);
        // The package: URI opens this app's own page rather than the general list.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        try {
            // On a failure to launch no result arrives, so the grant state is checked right away.
            activity.startActivityForResult(intent, REQUEST_CODE);
        } catch (Exception e) {
            // Can't handle
            dispatcher.remove(this);
            // Runs on the UI executor, the same way as the recheck after a normal return.
            uiExecutor.execute(this::checkAndFinish);
        }
    }

    @Override
    public boolean tryGrantImmediately() {
        // If the permission is already granted, the listener hears true here and the request is
        // never queued.
        if (isGranted()) {
            listener.onResult(true);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isSameRequest(DialogRequest request) {
        if (!(request instanceof SpecialPermissionRequest)) {
            return false;
        }
        SpecialPermissionRequest requestImpl = (SpecialPermissionRequest) request;
        // Requests for the same permission share a group, so one settings visit can serve all of
        // them; the rest are rechecked when it finishes.
        return permission.equals(requestImpl.getPermission());
    }

    public String getPermission() {
        return permission;
    }

    @Subscribe
    public void onActivityCreated(final ActivityCreatedEvent event) {
        // -1 when the extra is missing, which never equals a code masked to 0..65535.
        final int requestCode = event.getIntent().getIntExtra(REQUEST_CODE_ARG, -1);
        if (requestCode == REQUEST_CODE) {
            launchSettings(event.getActivity());
        }
    }

    @Subscribe
    public void onActivityResultEvent(ActivityResultEvent event) {
        if (event.getRequestCode() == REQUEST_CODE) {
            // Unsubscribes before the recheck, so a repeated result is ignored.
            dispatcher.remove(this);
            // The result code is ignored; the grant state is checked again instead.
            uiExecutor.execute(this::checkAndFinish);
        }
    }

    @Override
    public void start() {
        if (permission.isEmpty()) {
            return;
        }

        // Subscribes before asking for the activity, so its creation event reaches this request.
        dispatcher.add(this);
        dispatcher.dispatch(new ActivityNeededEvent(REQUEST_CODE));
    }

}
