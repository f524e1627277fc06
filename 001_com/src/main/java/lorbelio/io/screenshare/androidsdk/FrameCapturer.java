package lorbelio.io.screenshare.androidsdk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Base64;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;

/**
 * Sends the session's screen to the image socket one frame at a time: each frame goes out after
 * the server has acknowledged the one before (SocketManager posts to the polling handler), and a
 * missing frame is tried again shortly after.
 */
class FrameCapturer {
    private static final long RETRY_MS = 100;

    private final RcrsvSession session;
    private final ScreenCapturer screen;
    private HandlerThread pollingThread;
    private Handler pollingHandler;
    private volatile boolean running = false;

    FrameCapturer(RcrsvSession session, Intent mediaIntent, int resultCode) {
        this.session = session;
        this.screen = new ScreenCapturer(session.activity, mediaIntent, resultCode);
    }

    DisplayMetrics getMetrics() {
        return session.activity.getResources().getDisplayMetrics();
    }

    void start() {
        if (!screen.isStarted()) screen.start();
        running = true;
        pollingThread = new HandlerThread("framePollingThread");
        pollingThread.start();
        pollingHandler = new Handler(pollingThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                sendFrame();
            }
        };
        pollingHandler.sendEmptyMessage(0);
    }

    void stop() {
        running = false;
        screen.stop();
        if (pollingThread != null) pollingThread.quitSafely();
    }

    private void sendFrame() {
        if (!running) return;
        Bitmap frame = screen.captureBitmap();
        if (frame == null) {
            pollingHandler.sendEmptyMessageDelayed(0, RETRY_MS);
            return;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            frame.compress(Bitmap.CompressFormat.JPEG, 50, out);
            StringBuilder imgSrc = new StringBuilder("data:image/jpeg;base64,")
                    .append(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            session.socketHandler.sendImage(imgSrc, System.currentTimeMillis(), frame.getWidth(), frame.getHeight(), pollingHandler);
        } catch (Exception e) {
            e.printStackTrace();
            pollingHandler.sendEmptyMessageDelayed(0, RETRY_MS);
        } finally {
            screen.releaseResources();
            frame.recycle();
        }
    }
}
