package com.mivilin.rescuesdk.internal.streaming.whiteboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.WindowManager;

import com.mivilin.rescuesdk.internal.eventbus.OttoEventBusAdapter;
import com.mivilin.rescuesdk.internal.permission.PermissionHandler;
import com.mivilin.rescuesdk.internal.permission.RuntimePermissionListener;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.ControlEventPacket;
import com.mivilin.rescuesdk.internal.streaming.comm.rc.packets.MousePacket;
import com.mivilin.rescuesdk.internal.streaming.mediaprojection.MediaProjectionRemoteViewMethod;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The technician draws on the whiteboard of a screen-sharing session (the whiteboard that the
 * media projection method makes, fed the technician's packets): each stroke shows on the overlay
 * until its lifetime has passed, and then fades out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class WhiteboardTrailTest {

    private static final PermissionHandler NO_REQUESTS = new PermissionHandler() {
        @Override
        public void handle(RuntimePermissionListener listener, List<String> permissions) {
        }

        @Override
        public boolean canHandle(List<String> permissions) {
            return false;
        }
    };

    private static void stroke(WhiteboardPacketHandler handler, int x, int y, int toX, int toY) {
        handler.handlePacket(new MousePacket(x, y, 1, 0, 0));
        handler.handlePacket(new MousePacket(toX, toY, 0, 0, 0));
        handler.handlePacket(new MousePacket(toX, toY, 2, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The strokes the overlay's canvas draws now. */
    private static int strokesShown(Application app) {
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        List<android.view.View> overlays = ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        overlays.get(0).draw(canvas);
        return shadowOf(canvas).getPathPaintHistoryCount();
    }

    @Test
    public void strokesFadeOnceTheirLifetimeHasPassed() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        Whiteboard whiteboard = new MediaProjectionRemoteViewMethod(app, null).createWhiteboard(NO_REQUESTS);
        WhiteboardPacketHandler handler = new WhiteboardPacketHandler(new OttoEventBusAdapter("session"), whiteboard);
        shadowOf(Looper.getMainLooper()).idle();
        // Draw mode on, then two strokes.
        handler.handlePacket(new ControlEventPacket(28));
        stroke(handler, 10, 10, 100, 100);
        stroke(handler, 200, 10, 300, 100);
        assertEquals(2, strokesShown(app));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WhiteboardCanvas.TRAIL_LIFETIME_MS - 500));
        assertEquals(2, strokesShown(app));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500 + WhiteboardCanvas.FADE_DURATION_MS));
        assertEquals(0, strokesShown(app));
    }
}
