/*
 * Runs a replay screen-sharing session on top of RcrsvSession and keeps the single shared session
 * in the inherited static current field. Callers enter through startFullDevice, which checks the
 * API level. startWithPermission then decides whether audio can be recorded, and
 * startReplayWithIntent gets or creates the session, gives it the media projection result and
 * starts it. resolvedPromise chains a Twilio token fetch, a Twilio connect and the touch socket's
 * readiness. onReplayState moves the state to complete or error, and endSession tears down Twilio
 * and the socket.
 */
package lorbelio.io.screenshare.androidsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.net.URL;

public class ReplaySession extends RcrsvSession
{
    private int progress = 0;
    /**
     * finished and succeeded keep the values from the latest onReplayState call, and finished lets
     * that method detect the first finish.
     */
    private boolean finished = false;
    private boolean succeeded = false;

    String replayToken = null;
    String replayId = null;

    /**
     * Both private constructors create this, so it stays null after the no-argument constructor.
     */
    private TwilioConnector twilio;

    private Listener captureConfig;

    public ReplaySession()
    {
    }

    private ReplaySession(SessionConfig config, String sessionId, String sessionOrigin, Activity activity, Listener captureConfig, boolean recordAudio, SessionListener listener)
    {
        super(config, sessionId, sessionOrigin, activity, recordAudio, listener);
        twilio = new TwilioConnector(this);
        sessionType = "replay";

        this.captureConfig = captureConfig;
    }

    private ReplaySession(SessionConfig config, String sessionId, String sessionOrigin, Activity activity, boolean recordAudio, SessionListener listener)
    {
        super(config, sessionId, sessionOrigin, activity, recordAudio, listener);
        twilio = new TwilioConnector(this);
        sessionType = "replay";
    }

    @Override
    org.jdeferred.Promise<Boolean, Exception, Void> initSession() throws Exception
    {
        return super.initSession();
    }

    @Override
    org.jdeferred.Promise<Boolean, Exception, Void> resolvedPromise() throws Exception
    {
        // Each step runs only after the previous promise resolves, because connect needs the
        // device that fetchToken creates and the touch socket's promise is awaited last. Any
        // rejection skips the later steps and is printed by the fail callback.
        return twilio.fetchToken()
                .then(new org.jdeferred.DonePipe<Boolean, Boolean, Exception, Void>()
                {
                    @Override
                    public org.jdeferred.Promise<Boolean, Exception, Void> pipeDone(Boolean b)
                    {
                        return twilio.connect();
                    }
                })
                .then(new org.jdeferred.DonePipe<Boolean, Boolean, Exception, Void>()
                {
                    @Override
                    public org.jdeferred.Promise<Boolean, Exception, Void> pipeDone(Boolean b)
                    {
                        final org.jdeferred.Deferred<Boolean, Exception, Void> deferred = new org.jdeferred.impl.DeferredObject<>();
                        org.jdeferred.Promise<Boolean, Exception, Void> promise = deferred.promise();

                        // If verifyEmbedRoute throws, the local deferred is rejected and its
                        // promise is returned, so the chain fails rather than throwing out of
                        // pipeDone.
                        try {
                            promise = verifyEmbedRoute();
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                            deferred.reject(ex);
                        }

                        return promise;
                    }
                })
                .then(new org.jdeferred.DoneCallback()
                {
                    @Override
                    public void onDone(Object o) {
                    }
                })
                .fail(new org.jdeferred.FailCallback<Exception>()
                {
                    @Override
                    public void onFail(Exception exception)
                    {
                        exception.printStackTrace();
                    }
                });
    }

    @Override
    void startCapture() throws Exception
    {
        // The current server URL, if any, is re-sent after the base capture starts, and sendUrl
        // drops it unless the state is inSession.
        super.startCapture();
        if (serverUrl != null) sendUrl(serverUrl);
    }

    private org.jdeferred.Promise<Boolean, Exception, Void> verifyEmbedRoute() throws Exception
    {
        return touchSocket.getPromise();
    }

    @Override
    public void endSession() throws Exception
    {
        // Only a session in the inSession state can end, and any other state throws before
        // anything is torn down.
        if (state != SdkUtils.SessionState.inSession) throw new Exception("Invalid state, is not currently in session when calling endSession");
        if (serverUrl != null) sendUrl(serverUrl);

        touchSocket.sendCoords(0, 0);
        twilio.disconnect();

        super.endSession();

        // stopSession gets false here, while getOrCreate passes true when it replaces an old
        // session.
        stopSession(false);

        // These two lines act on the static current session, not on this instance, and leave it in
        // waitingForReplay with its touch socket closed.
        current.touchSocket.close();
        current.state = SdkUtils.SessionState.waitingForReplay;
    }

    public void sendUrl(URL url)
    {
        // Outside inSession the URL is dropped silently, and a send failure is printed and not
        // passed on.
        if (state == SdkUtils.SessionState.inSession)
        {
            try
            {
                touchSocket.sendUrl(url);
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
                String msg = "Error sending URL " + ex.getMessage();
            }
        }
    }

    void onReplayState(int progress, boolean finished, boolean succeeded)
    {
        // State changes only on the step from not finished to finished. Example: calls (40, false,
        // false) then (100, true, true) set replayComplete, and a later (100, true, false) leaves
        // it because this.finished is already true.
        if (!this.finished && finished)
        {
            if (succeeded) state = SdkUtils.SessionState.replayComplete;
            else state = SdkUtils.SessionState.replayError;
        }

        this.progress = progress;
        this.finished = finished;
        this.succeeded = succeeded;
    }

    /**
     * Returns the shared session and replaces it when there is none, when the current one is not a
     * ReplaySession, or when sessionId, sessionOrigin and activity are all non-null. Otherwise
     * every argument is ignored, so a call with a null activity reuses the current replay session.
     */
    static synchronized ReplaySession getOrCreate(SessionConfig config, String sessionId, String sessionOrigin, Activity activity, Listener captureConfig, boolean recordAudio, SessionListener listener)
    {
        // && binds tighter than ||, so the three non-null checks together form one clause.
        if (current == null || sessionId != null && sessionOrigin != null && activity != null || !(current instanceof ReplaySession))
        {
            // The old session is stopped only while it is in session. A failing stop is
            // printed and the replacement still goes ahead.
            if (current != null && current.isInSession())
            {
                try
                {
                    current.stopSession(true);
                } catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }

            if (captureConfig != null) current = new ReplaySession(config, sessionId, sessionOrigin, activity, captureConfig, recordAudio, listener);
            else current = new ReplaySession(config, sessionId, sessionOrigin, activity, recordAudio, listener);
        }

        return (ReplaySession) current;
    }

    public static synchronized ReplaySession startFullDevice(SessionConfig config, String sessionId, String sessionOrigin, Activity activity, Listener captureConfig, Intent data, int resultCode, SessionListener listener)
    {
        // Full-device capture needs API 21, and below that the user sees a toast and an Error is
        // thrown instead of a return.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            return startWithPermission(config, sessionId, sessionOrigin, activity, captureConfig, true, data, resultCode, listener);
        }
        else
        {
            try
            {
                SdkUtils.showToast(activity, ResourceIds.StringIds.fullDeviceUnsupported);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }

            throw new Error("Cannot share entire device unless user is runing Build.VERSION_CODES.LOLLIPOP (v21). User is on v(" + Build.VERSION.SDK_INT + ")");
        }
    }

    private static synchronized ReplaySession startReplayWithIntent(final SessionConfig config, final String sessionId, final String sessionOrigin, final Activity activity, boolean recordAudio, final Listener captureConfig, boolean startEntireDevice, Intent data, int resultCode, final SessionListener listener)
    {
        final ReplaySession session = getOrCreate(config, sessionId, sessionOrigin, activity, captureConfig, startEntireDevice, listener);

        session.setMediaIntent(data);
        session.setResultCode(resultCode);

        try
        {
            SdkUtils.deferredManager.when(session.startSession())
                    .done(new org.jdeferred.DoneCallback<Boolean>()
                    {
                        @Override
                        public void onDone(Boolean aBoolean)
                        {
                            // A false result neither starts sending images nor calls the listener.
                            if (aBoolean)
                            {
                                try
                                {
                                    // Images start before onSharingStarted, and a failure in
                                    // either is reported through onFailed with its message.
                                    session.startSendingImages();
                                    listener.onSharingStarted();
                                }
                                catch (Exception ex)
                                {
                                    listener.onFailed(ex.getMessage());
                                    ex.printStackTrace();
                                }
                            }
                        }
                    })
                    .fail(new org.jdeferred.FailCallback<Exception>()
                    {
                        @Override
                        public void onFail(Exception error)
                        {
                            // The listener hears of the rejection before the session is ended.
                            // endSession throws unless the state is inSession, and that throw is
                            // only printed.
                            listener.onFailed(error.getMessage());
                            error.printStackTrace();
                            try
                            {
                                session.endSession();
                            }
                            catch (Exception ex)
                            {
                                ex.printStackTrace();
                            }
                        }
                    });
        }
        catch (Exception ex)
        {
            // A synchronous throw from startSession is printed, no listener callback fires, and
            // the session is still returned.
            ex.printStackTrace();
        }

        return session;
    }

    /**
     * Audio is on when the device has a microphone and either the API level is below M or
     * RECORD_AUDIO is already granted. On M and above without the permission, it is requested with
     * request code 10 and the session starts at once without audio rather than waiting for the
     * answer. Without a microphone a toast is shown and audio is off.
     */
    private static ReplaySession startWithPermission(SessionConfig config, String sessionId, String sessionOrigin, Activity activity, Listener captureConfig, boolean startEntireDevice, Intent data, int resultCode, SessionListener listener)
    {
        ReplaySession session;

        if (activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE))
        {
            // app has microphone

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                // Check permission
                if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)
                {
                    // We have audio permission
                    session = startReplayWithIntent(config, sessionId, sessionOrigin, activity, true, captureConfig, startEntireDevice, data, resultCode, listener);
                }
                else
                {
                    // We do not have audio permission, request it
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.RECORD_AUDIO))
                    {
                        showMessage(ResourceIds.StringIds.microphoneRationale, activity); // show message
                        ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.RECORD_AUDIO}, 10);
                    }
                    else
                    {
                        ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.RECORD_AUDIO}, 10);
                    }

                    session = startReplayWithIntent(config, sessionId, sessionOrigin, activity, false, captureConfig, startEntireDevice, data, resultCode, listener);
                }
            }
            else
            {
                session = startReplayWithIntent(config, sessionId, sessionOrigin, activity, true, captureConfig, startEntireDevice, data, resultCode, listener);
            }
        }
        else
        {
            // app does not have microphone
            showMessage(ResourceIds.StringIds.noMicrophone, activity);
            session = startReplayWithIntent(config, sessionId, sessionOrigin, activity, false, captureConfig, startEntireDevice, data, resultCode, listener);
        }

        return session;
    }

    /**
     * Catches and prints any toast failure so that it does not stop the session start.
     */
    private static void showMessage(int textId, Activity activity)
    {
        try
        {
            SdkUtils.showToast(activity, textId);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
