/*
 * Manages CameraStreamView instances for JavaScript and maps their props onto the shared session.
 * Flash and preview go to the session's CameraStreamingExtension, paused goes to the trampoline's
 * streaming client, and scaleType goes to the view itself. Each session-dependent prop is ignored
 * while no session or client exists.
 */
package com.garvimex.android.reactnativerescuelens;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.mivilin.rescuesdk.api.ext.CameraStreamView;
import com.mivilin.rescuesdk.api.ext.CameraStreamingExtension;

public class RescueLensCameraView extends SimpleViewManager<CameraStreamView> {
    private final RNRescueLensPackage packager;

    public RescueLensCameraView(RNRescueLensPackage packager) {
        this.packager = packager;
    }

    /**
     * Unlike the module's setFlashlightOn, this neither checks the session type nor updates the
     * package's flashlightOn flag.
     */
    @ReactProp(name = "flash", defaultBoolean = false)
    public void setFlash(CameraStreamView view, boolean flashOn) {
        if (packager.session != null) {
            CameraStreamingExtension csExt =
                    packager.session.getExtension(CameraStreamingExtension.class);

            if (flashOn) {
                csExt.flashOn();
            } else {
                csExt.flashOff();
            }
        }
    }

    /**
     * Does not update the package's videoPaused flag, so isVideoPaused reflects only calls made
     * through the module.
     */
    @ReactProp(name = "paused", defaultBoolean = false)
    public void setPaused(CameraStreamView view, boolean isPaused) {
        if (packager.eventTrampoline != null && packager.eventTrampoline.streamingClient != null) {
            if (isPaused) {
                packager.eventTrampoline.streamingClient.pause();
            } else {
                packager.eventTrampoline.streamingClient.resume();
            }
        }
    }

    /**
     * Starting rendering draws the camera stream into this view; the module's stop path also calls
     * stopRendering for camera sessions.
     */
    @ReactProp(name="preview", defaultBoolean = false)
    public void setPreview(CameraStreamView view, boolean isPreviewing) {
        if (packager.session != null) {
            CameraStreamingExtension csExt =
                    packager.session.getExtension(CameraStreamingExtension.class);

            if (isPreviewing) {
                csExt.startRendering(view);
            } else {
                csExt.stopRendering();
            }
        }
    }

    @ReactProp(name="scaleType")
    public void setScaleType(CameraStreamView view, String scaleType) {
        CameraStreamView.ScaleType _scaleType;

        // Any value other than center_inside or fit_xy, including center_crop, selects
        // CENTER_CROP.
        switch (scaleType) {
            case "center_inside":
                _scaleType = CameraStreamView.ScaleType.CENTER_INSIDE;
                break;
            case "fit_xy":
                _scaleType = CameraStreamView.ScaleType.FIT_XY;
                break;
            case "center_crop":
            default:
                _scaleType = CameraStreamView.ScaleType.CENTER_CROP;
                break;
        }

        view.setScaleType(_scaleType);
    }

    @Override
    public String getName() {
        return "RescueLensCameraView";
    }

    @Override
    public CameraStreamView createViewInstance(ThemedReactContext reactContext) {
        CameraStreamView view = new CameraStreamView(reactContext);
        // Matches the scaleType fallback, so a view without that prop still crops to fill.
        view.setScaleType(CameraStreamView.ScaleType.CENTER_CROP);
        return view;
    }
}
