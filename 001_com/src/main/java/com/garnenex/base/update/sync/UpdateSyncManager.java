/*
 * Runs one round trip with the backend. buildRequest lets each ConfigUpdate of each provider add
 * fields, then sendRequest posts the request through the DeviceUpdateProvider, and the outcome
 * decides what follows. On success, each handler from getFirmwareUpdates applies the response and
 * a local broadcast announces completion. On a DeviceUpdateException, each AppUpdate records a
 * failure and a device event is stored.
 */
package com.garnenex.base.update.sync;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.garnenex.base.api.DeviceUpdateClient;
import com.garnenex.base.api.DeviceUpdateProvider;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.model.DeviceUpdateRequest;
import com.garnenex.base.data.model.DeviceUpdateResponse;
import com.garnenex.base.helper.LogTag;
import com.garnenex.base.helper.UpdateListenerRegistry;
import com.garnenex.base.helper.UpdateProvider;
import com.garnenex.base.update.request.AppUpdate;
import com.garnenex.base.update.request.ConfigUpdate;
import com.garnenex.base.update.request.DeviceUpdateResponseHandler;
import com.garnenex.base.util.ErrorReporter2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Synchronizes information with the backend.
 *
 * For each piece of information to be sent to the backend, an {@link ConfigUpdate} should be created that
 * contributes the information to the request.
 *
 * For each piece of information to be received from the backend, a {@link DeviceUpdateResponseHandler} should be
 * created to receive the device information response.
 *
 * {@link AppUpdate}s are run when the synchronization with the server fails.
 */
public class UpdateSyncManager {
    private final LogTag log = new LogTag(UpdateSyncManager.class);

    private final Context context;
    private final List<UpdateProvider> handlers;
    private final DeviceUpdateProvider provider;

    /**
     * Protected, so a subclass can pass its own handler list and a DeviceUpdateProvider other than
     * the DeviceUpdateClient that create builds.
     */
    protected UpdateSyncManager(final Context context, final List<UpdateProvider> handlers, final DeviceUpdateProvider provider) {
        this.context = context;
        this.handlers = handlers;
        this.provider = provider;
    }

    public static UpdateSyncManager create(final Context context, final UpdateProvider ... providers) {
        // Sized for the registry plus the given providers. The registry is always first, so its
        // contributions and handlers run before any caller-supplied ones, which follow in argument
        // order.
        final List<UpdateProvider> handlers = new ArrayList<UpdateProvider>(providers.length + 1);
        handlers.add(UpdateListenerRegistry.getInstance());
        Collections.addAll(handlers, providers);
        return new UpdateSyncManager(context, handlers, new DeviceUpdateClient(context));
    }

    /**
     * Blocks on the calling thread until the provider answers. Any exception other than
     * DeviceUpdateException, from a contributor or a handler, propagates out of run.
     */
    public void run() {
        final DeviceUpdateRequest request = buildRequest();
        sendRequest(request);
    }

    private void notifyHandlers(final DeviceUpdateResponse response) {
        for (final UpdateProvider handler : handlers) {
            final Set<DeviceUpdateResponseHandler> firmwareUpdates = handler.getFirmwareUpdates();
            for (DeviceUpdateResponseHandler updateResponseHandler : firmwareUpdates) {
                final String message = updateResponseHandler.getClass().getSimpleName() + " called";
                // Runs only after a response arrives; a handler that throws stops the remaining
                // handlers and the completion broadcast.
                updateResponseHandler.apply(context, response);
            }
        }
    }

    private void runTasks() {
        // execute the app updates after the request to the server failed
        for (final UpdateProvider handler : handlers) {
            for (final AppUpdate appUpdate : handler.getAppUpdates()) {
                final String message = appUpdate.getClass().getSimpleName() + " called";
                // This is the only place AppUpdates are invoked in this class.
                appUpdate.recordFailure();
            }
        }
    }

    private void handleResponse(final DeviceUpdateResponse response) {
        notifyHandlers(response);
        // The broadcast goes out only after every handler has applied the response, so receivers
        // run after all of them have finished.
        broadcastUpdateCompleted();
    }

    private void sendRequest(final DeviceUpdateRequest request) {
        try {
            final DeviceUpdateResponse response = provider.updateDevice(request);
            handleResponse(response);
        } catch (DeviceUpdateProvider.DeviceUpdateException e) {
            ErrorReporter2.getInstance().logError("Failed up update device info on server", e);
            // On failure, AppUpdates are notified before the failure event is written to the
            // device event store.
            runTasks();
            CoreDatabaseHelper.getInstance(context).getDeviceEventStore().recordEvent("DeviceUpdateFailedEvent");
        }

    }

    private DeviceUpdateRequest buildRequest() {
        final DeviceUpdateRequest request = new DeviceUpdateRequest();
        for (final UpdateProvider handler : handlers) {
            for (final ConfigUpdate configUpdate : handler.getConfigUpdates()) {
                final String message = configUpdate.getClass().getSimpleName() + " called";
                configUpdate.contribute(context, request);
            }
        }
        return request;
    }

    private void broadcastUpdateCompleted() {
        final Intent intent = new Intent();
        // Sent through LocalBroadcastManager, so only receivers registered in this process for
        // this action get it.
        intent.setAction("com.garnenex.DEVICE_UPDATE_COMPLETED_EVENT");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
