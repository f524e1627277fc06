/*
 * Turns a permission list into one dialog request and puts it in the shared queue. The first
 * factory whose canHandle accepts the set builds the request, and the queue doubles as that
 * request's finished listener. A list that no factory accepts is silently dropped, though the
 * runtime factory accepts every set.
 */
package com.mivilin.rescuesdk.internal.permission;

import android.annotation.TargetApi;
import android.content.Context;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.internal.session.UiThread;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

@Singleton
@TargetApi(21)
public class RuntimePermissionDialogRequestHandler implements PermissionHandler {

    private final DialogRequest.Factory[] factories;
    private final Context context;
    private final EventDispatcher dispatcher;
    private final Executor uiExecutor;
    private final DialogRequestQueue requestQueue;

    @Inject
    public RuntimePermissionDialogRequestHandler(Context context,
                                                 EventDispatcher dispatcher,
                                                 @UiThread Executor uiExecutor,
                                                 DialogRequestQueue requestQueue) {

        this.context = context;
        this.dispatcher = dispatcher;
        this.uiExecutor = uiExecutor;
        this.requestQueue = requestQueue;

        // The order matters. The runtime factory accepts any set, so the special factory has to be
        // asked first. The special factory also throws when a special permission comes mixed with
        // others.
        factories = new DialogRequest.Factory[]{
                new SpecialPermissionRequest.Factory(context),
                new RuntimePermissionRequest.Factory()
        };
    }

    @Override
    public void handle(RuntimePermissionListener listener, List<String> permissions) {
        // The set is used only for the factory test; the request itself gets the original list,
        // with its order and duplicates kept.
        Set<String> permissionSet = new HashSet<>(permissions);
        for (DialogRequest.Factory factory : factories) {
            if (factory.canHandle(permissionSet)) {
                DialogRequest request = factory.create(context, dispatcher, uiExecutor, permissions, listener, requestQueue);
                // The queue may settle the request at once and skip the dialog entirely.
                requestQueue.enqueue(request);
                break;
            }
        }
    }

    @Override
    public boolean canHandle(List<String> permission) {
        // Always true, so this handler takes every list.
        return true;
    }

}
