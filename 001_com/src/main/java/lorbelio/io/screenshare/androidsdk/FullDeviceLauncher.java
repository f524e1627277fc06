/*
 * Stores session parameters in static fields and launches FullDeviceActivity for a result, so
 * later code can read them back through the package-private getters. The fields hold only the
 * latest launch, since each call overwrites the five values it sets. launch must run before any
 * getter is used, because every field starts null and isRecordAudio unboxes its stored value.
 */
package lorbelio.io.screenshare.androidsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class FullDeviceLauncher
{
    private static RcrsvSession.SessionListener listener = null;
    private static String sessionId = null;
    private static String sessionOrigin = null;
    private static Boolean recordAudio = null;
    private static Listener captureConfig = null;
    private static SessionConfig config = null;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void launch(SessionConfig config, String sessionId, String sessionOrigin, Activity activity, RcrsvSession.SessionListener listener, boolean recordAudio)
    {
        FullDeviceLauncher.sessionId = sessionId;
        FullDeviceLauncher.sessionOrigin = sessionOrigin;
        FullDeviceLauncher.listener = listener;
        FullDeviceLauncher.recordAudio = recordAudio;
        FullDeviceLauncher.config = config;

        Intent intent = new Intent(activity, FullDeviceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, 0);
    }

    static RcrsvSession.SessionListener getListener() { return listener; }

    static String getSessionId() { return sessionId; }

    static String getSessionOrigin() { return sessionOrigin; }

    static boolean isRecordAudio() { return recordAudio; }

    static Listener getCaptureConfig() { return captureConfig; }

    static SessionConfig getConfig() { return config; }
}
