/*
 * Shows a live camera preview on a surface and ties the camera's preview to that surface's
 * lifecycle. The constructor registers this view for surface callbacks: surfaceCreated starts the
 * preview, surfaceChanged stops it and restarts it on the stored holder, and surfaceDestroyed
 * releases the camera. previewRestarting is true only between a stop and a successful restart.
 * Release is guarded by a released flag kept on RcrsvCameraActivity, so it runs only while that
 * flag is false.
 */
package lorbelio.io.screenshare.androidsdk;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private SurfaceHolder holder = null;
    private Camera camera;
    boolean previewRestarting;

    CameraPreview(Context context, Camera camera) {
        super(context);

        String name = "RcrsvCameraPreview Camera: " + camera.toString();

        this.camera = camera;

        this.holder = this.getHolder();
        this.holder.addCallback(this);
        previewRestarting = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            previewRestarting = false;
        } catch (Exception ex) {
            Log.e("CameraPreview", "Failed to start camera preview", ex);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // previewRestarting stays true if the restart below fails, since the failure is only
        // logged.
        if (holder.getSurface() != null) {
            try {
                // A stop failure, for example when no preview is running, is ignored and the
                // restart below still runs.
                camera.stopPreview();
                previewRestarting = true;
            } catch (Exception ex) {
            }

            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
                previewRestarting = false;
            } catch (Exception ex) {
                Log.e("CameraPreview", "Failed to restart camera preview", ex);
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        holder.removeCallback(this);
        holder = null;

        if (camera != null && !RcrsvCameraActivity.isReleased()) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            RcrsvCameraActivity.setReleased(true);
        }
    }
}
