/*
 * Public camera streaming facade over CameraStreamingExtensionInternal. Flash calls go straight
 * through on the caller's thread. Starting and stopping rendering are posted to the UI-thread
 * executor, so view binding and reset run there rather than on the caller's thread.
 */
package com.mivilin.rescuesdk.internal.ext;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.api.ext.CameraStreamView;
import com.mivilin.rescuesdk.api.ext.CameraStreamingExtension;
import com.mivilin.rescuesdk.internal.session.UiThread;
import com.mivilin.rescuesdk.internal.streaming.camera.CameraStreamOptions;
import com.mivilin.rescuesdk.internal.streaming.camera.CameraStreamOptionsImpl;
import com.mivilin.rescuesdk.internal.streaming.renderer.CameraStreamViewAdapter;

import java.util.concurrent.Executor;

public class CameraStreamingExtensionImpl implements CameraStreamingExtension {
    private final Executor uiExecutor;
    private final CameraStreamingExtensionInternal internalExtension;
    private final CameraStreamViewAdapter.Factory adapterFactory;

    /**
     * Shared options instance; getOptions returns this same object every time.
     */
    public static final CameraStreamOptionsImpl DEFAULT_OPTIONS = new CameraStreamOptionsImpl();
    @Inject
    public CameraStreamingExtensionImpl(@UiThread Executor uiExecutor, CameraStreamingExtensionInternal internalExtension, CameraStreamViewAdapter.Factory adapterFactory) {
        this.uiExecutor = uiExecutor;
        this.internalExtension = internalExtension;
        this.adapterFactory = adapterFactory;
    }

    public CameraStreamOptions getOptions() {
        return DEFAULT_OPTIONS;
    }

    @Override
    public void flashOff() {
        internalExtension.turnFlashOff();
    }

    @Override
    public void flashOn() {
        internalExtension.turnFlashOn();
    }

    @Override
    public void startRendering(CameraStreamView view) {
        // Returns as soon as the task is queued. The adapter is created and bound later, on the UI
        // executor.
        uiExecutor.execute(new Runnable() { public void run() {
        	CameraStreamingExtensionImpl.this.bindView(view);
        } });
    }
    
    /**
     * Wraps the view in an adapter from the injected factory and hands it to the internal
     * extension. That extension retargets its whiteboard decorator to the adapter's whiteboard and
     * canvas, then applies the adapter to the mediator.
     */
    private void bindView(CameraStreamView view) {
    	CameraStreamViewAdapter adapter = this.adapterFactory.create(view);
    	internalExtension.setAdapter(adapter);
    }

    @Override
    public void stopRendering() {
        uiExecutor.execute(new Runnable() { public void run() { internalExtension.resetRendering(); } });
    }
}
