package lorbelio.io.screenshare.androidsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * What the screen share shows the host: the technician's video preview, and the remote pointers
 * kept between the pointer updates.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenShareViewsTest {

    @Test
    public void videoPreviewPlaysTheGivenUrlAndKeepsItAcrossRecreation() {
        Intent intent = new Intent().putExtra("videoUrl", "https://video.test/preview.mp4");
        ActivityController<RcrsvVideoPreviewActivity> controller =
                Robolectric.buildActivity(RcrsvVideoPreviewActivity.class, intent).setup();
        VideoView video = controller.get().findViewById(ResourceIds.ViewIds.videoView);
        assertEquals("https://video.test/preview.mp4", shadowOf(video).getVideoURIString());

        controller.recreate();
        video = controller.get().findViewById(ResourceIds.ViewIds.videoView);
        assertEquals("https://video.test/preview.mp4", shadowOf(video).getVideoURIString());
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
