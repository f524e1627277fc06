/*
 * Asks the system for screen-capture consent and routes the answer into a full-device session.
 * requestScreenCapture starts the consent activity with request code 4528. handleActivityResult
 * returns false for any other request code and leaves that result unhandled. For its own code it
 * reads the values stored by FullDeviceLauncher.launch, which must have run first.
 */
package lorbelio.io.screenshare.androidsdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.support.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
final class ScreenCaptureHelper
{
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    static void requestScreenCapture(Activity activity)
    {
        MediaProjectionManager manager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        Intent intent = manager.createScreenCaptureIntent();
        activity.startActivityForResult(intent, 4528);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    static boolean handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
    {
        if (requestCode != 4528) return false;

        RcrsvSession.SessionListener listener = FullDeviceLauncher.getListener();
        String sessionId = FullDeviceLauncher.getSessionId();
        String sessionOrigin = FullDeviceLauncher.getSessionOrigin();
        boolean recordAudio = FullDeviceLauncher.isRecordAudio();
        Listener captureConfig = FullDeviceLauncher.getCaptureConfig();
        SessionConfig config = FullDeviceLauncher.getConfig();

        // On consent the listener's endSession runs before RcrsvFullDeviceService is started with
        // the projection result, and on refusal startSession is called instead.
        if (resultCode == Activity.RESULT_OK)
        {
            listener.endSession();
            Intent service = RcrsvFullDeviceService.createIntent(config, activity, resultCode, data, sessionId, sessionOrigin, recordAudio, listener, activity, captureConfig);
            ComponentName component = activity.startService(service);

            String msg = "Activity Component Name: " + component;
        }
        else
        {
            listener.startSession();
        }

        return true;
    }
}
