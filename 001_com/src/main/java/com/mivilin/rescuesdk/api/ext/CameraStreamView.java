/*
 * Hosts a camera stream surface and a whiteboard drawing canvas, both taken from one inflated
 * layout, and lets callers give them a single scale type. Each constructor inflates the layout
 * into this frame and then looks up the two child views by id. setScaleType takes each child's
 * ViewScaler and hands it the same ScaleType, so both layers are scaled alike.
 */
package com.mivilin.rescuesdk.api.ext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.annimon.stream.Stream;
import com.mivilin.rescuesdk.ext.remotecameraview.R;
import com.mivilin.rescuesdk.internal.streaming.renderer.CustomGLSurfaceView;
import com.mivilin.rescuesdk.internal.streaming.whiteboard.AdvancedWhiteBoardAndDrawingCanvasView;
import com.mivilin.rescuesdk.internal.utils.Scalable;
import com.mivilin.rescuesdk.internal.utils.ViewScaler;

import java.util.Arrays;
import java.util.Iterator;


/**
 * A view for displaying and controlling the visual end products of the camera streaming extension feature.
 */
public class CameraStreamView extends FrameLayout {

    /**
     * Both fields are read in setScaleType, which casts each one to Scalable, so the views found
     * under these ids must implement Scalable.
     */
    private AdvancedWhiteBoardAndDrawingCanvasView whiteBoardCanvas;
    private CustomGLSurfaceView glSurfaceView;

    public CameraStreamView(final Context context) {
        super(context);
        // Inflating attaches the layout's views as children of this frame; the findViewById
        // lookups below only find the two views after this call.
        View.inflate(getContext(), R.layout.camera_stream_view, this);
        whiteBoardCanvas = (AdvancedWhiteBoardAndDrawingCanvasView) findViewById(R.id.vsv_whiteboard_view);
        glSurfaceView = (CustomGLSurfaceView) findViewById(R.id.vsv_camera_view);
    }

    public CameraStreamView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.camera_stream_view, this);
        whiteBoardCanvas = (AdvancedWhiteBoardAndDrawingCanvasView) findViewById(R.id.vsv_whiteboard_view);
        glSurfaceView = (CustomGLSurfaceView) findViewById(R.id.vsv_camera_view);
    }

    public CameraStreamView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(getContext(), R.layout.camera_stream_view, this);
        whiteBoardCanvas = (AdvancedWhiteBoardAndDrawingCanvasView) findViewById(R.id.vsv_whiteboard_view);
        glSurfaceView = (CustomGLSurfaceView) findViewById(R.id.vsv_camera_view);
    }

    /**
     * Scale types of the view.
     */
    public enum ScaleType {
        CENTER_CROP,
        CENTER_INSIDE,
        FIT_XY
    }

    /**
     * Passes the chosen type straight to the scaler, with no mapping or checks on the way.
     */
    private static void applyScaleType(final ScaleType scaleType, final ViewScaler view) {
        view.setScaleType(scaleType);
    }

    /**
     * Sets the view's scale type
     * @param scaleType {@link ScaleType} of the view
     */
    public void setScaleType(final ScaleType scaleType) {
        // map both scalable views to their scalers and apply the scale type to each
        Stream stream = Stream.of(Arrays.asList(new Scalable[]{whiteBoardCanvas, glSurfaceView}))
            .map(scalable -> ((Scalable) scalable).getViewScaler());
        // Walks the scalers in array order, whiteboard first, then the camera surface, and applies
        // the same type to each one.
        Iterator iterator = stream.iterator();
        while (iterator.hasNext()) {
            applyScaleType(scaleType, (ViewScaler) iterator.next());
        }
    }
}
