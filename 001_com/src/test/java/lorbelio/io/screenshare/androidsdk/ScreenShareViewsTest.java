package lorbelio.io.screenshare.androidsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.hardware.Camera;
import android.widget.FrameLayout;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

/**
 * What the screen share shows the host: the camera's preview, the technician's video preview, and
 * the remote pointers kept between the pointer updates.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenShareViewsTest {

    @Test
    public void cameraScreenAsksForTheCameraAndShowsItsPreviewOnlyOnceAllowed() {
        // A device with a back camera.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);

        // No: the screen closes without a preview.
        RcrsvCameraActivity refused = Robolectric.buildActivity(RcrsvCameraActivity.class).create().get();
        assertEquals(Manifest.permission.CAMERA, shadowOf(refused).getLastRequestedPermission().requestedPermissions[0]);
        refused.onRequestPermissionsResult(10, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(refused.isFinishing());
        FrameLayout container = refused.findViewById(ResourceIds.ViewIds.previewContainer);
        assertFalse(hasPreview(container));

        // Yes: the camera's preview goes under the overlay, sized to the preview size nearest the screen's width.
        RcrsvCameraActivity allowed = Robolectric.buildActivity(RcrsvCameraActivity.class).create().get();
        allowed.onRequestPermissionsResult(10, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertFalse(allowed.isFinishing());
        container = allowed.findViewById(ResourceIds.ViewIds.previewContainer);
        assertTrue(hasPreview(container));
        assertEquals(ResourceIds.ViewIds.overlay, container.getChildAt(container.getChildCount() - 1).getId());
        assertEquals(90, allowed.getRotation2());
    }

    @Test
    public void cameraScreenOpenedWithTheCameraAllowedShowsOnePreview() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        // Created, then resumed: both ask for the preview.
        RcrsvCameraActivity screen = Robolectric.buildActivity(RcrsvCameraActivity.class).setup().get();
        FrameLayout container = screen.findViewById(ResourceIds.ViewIds.previewContainer);
        int previews = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof CameraPreview) {
                previews++;
            }
        }
        assertEquals(1, previews);
    }

    private static boolean hasPreview(FrameLayout container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof CameraPreview) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void videoPreviewPlaysTheGivenUrlAndKeepsItAcrossRecreation() {
        Intent intent = new Intent().putExtra("videoUrl", "https://video.test/preview.mp4");
        ActivityController<RcrsvVideoPreviewActivity> controller =
                Robolectric.buildActivity(RcrsvVideoPreviewActivity.class, intent).setup();
        VideoView video = controller.get().findViewById(ResourceIds.ViewIds.videoView);
        assertEquals("https://video.test/preview.mp4", shadowOf(video).getVideoURIString());
        video.seekTo(12000);

        controller.recreate();
        video = controller.get().findViewById(ResourceIds.ViewIds.videoView);
        assertEquals("https://video.test/preview.mp4", shadowOf(video).getVideoURIString());
        assertEquals(12000, video.getCurrentPosition());
    }

    @Test
    public void pointerUpdateMovesAnExistingPointerAndKeepsItsFirstSettings() {
        StateCache cache = new StateCache();
        cache.upsert("p1", "Tech", "scene", new Point(10, 20), false, false, false);
        cache.upsert("p1", "Other", "other", new Point(30, 40), true, true, true);

        assertEquals(1, cache.entries.size());
        RemotePointer pointer = cache.entries.get("p1");
        assertEquals(new Point(30, 40), pointer.getPosition());
        assertFalse(pointer.isDisabled());
        assertTrue(pointer.isFaded());

        cache.clear();
        assertTrue(cache.entries.isEmpty());
    }
}
