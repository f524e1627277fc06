/*
 * Specializes the session for realtime screen sharing and keeps that session in the shared current
 * field. startSharing refuses devices below Lollipop. It then has obtainSession reuse current or
 * replace it, stopping a live one first, and stores the screen-capture intent and result code.
 * initRealtimeSession starts the base session, and on success optionally registers a join code,
 * starts sending frames and tells the listener that sharing began.
 */
package lorbelio.io.screenshare.androidsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import java.net.URL;

import org.json.JSONObject;

public class RealtimeSession extends RcrsvSession {

    /**
     * Stays empty unless addJoinCode runs, which happens only when analytics is enabled.
     * getJoinCode returns it from current.
     */
    private String joinCode = "";

    public RealtimeSession() {}

    private RealtimeSession(SessionConfig config, String key, String name, Activity activity, boolean showOverlay, SessionListener listener) {
        super(config, key, name, activity, showOverlay, listener);
        sessionType = "realtime";
    }

    public String getJoinCode() throws Exception {

        if (state != SdkUtils.SessionState.inSession) {
            throw new Exception("Error in " + "endSession" + " due to invalid state: " + SdkUtils.SdkError.invalidState.toString());
        }

        return ((RealtimeSession) this.current).joinCode;
    }

    /**
     * With all arguments null, a new session is built only when current is null or is not a
     * RealtimeSession, and that session has a null config and listener.
     */
    public static synchronized RealtimeSession getInstance() {
        RealtimeSession session = obtainSession(null, null, null, null, false, null);
        return session;
    }

    private static synchronized RealtimeSession obtainSession(SessionConfig config, String key, String name, Activity activity, boolean showOverlay, SessionListener listener) {
        // && binds tighter than ||, so this replaces current when there is none, when key, name
        // and activity are all given, or when current is another session type.
        if(current == null || key != null && name != null && activity != null || !(current instanceof RealtimeSession)){
            // A live session is stopped with its sockets closed before it is replaced.
            if(current != null && current.isInSession()){
                try {
                    current.stopSession(true);
                } catch(Exception e){
                    e.printStackTrace();
                }
            }
            current = new RealtimeSession(config, key, name, activity, showOverlay, listener);
        }
        return (RealtimeSession) current;
    }

    private static synchronized RealtimeSession initRealtimeSession(final RealtimeSession session) {
        try {
            // An exception thrown at once by startSession, such as the one for a wrong state, is
            // caught below, and the session is returned unstarted.
            SdkUtils.deferredManager.when(session.startSession())
                    .done(new org.jdeferred.DoneCallback<Boolean>() {
                        @Override
                        public void onDone(Boolean res) {
                            // A false result skips the join code, the frame sending and the
                            // listener call.
                            if(res) {
                                try {
                                    if(session.config.isAnalyticsEnabled()) {
                                        // Both addJoinCode and startSendingImages need the
                                        // inSession state that initSession set before resolving.
                                        session.addJoinCode();
                                    }
                                    session.startSendingImages();
                                    session.getJoinCode();
                                    session.listener.onSharingStarted();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    session.endSession();
                                }
                            }
                        }
                    })
                    .fail(new org.jdeferred.FailCallback<Exception>() {
                        @Override
                        public void onFail(Exception res) {
                            res.printStackTrace();
                            session.endSession();
                        }
                    });
        } catch(Exception e){
            e.printStackTrace();
        }

        return session;
    }

    static synchronized RealtimeSession startSharing(SessionConfig config, String key, String name, Activity activity, Intent mediaIntent, int resultCode, SessionListener listener) {
        // If a later step throws an Exception, this instance becomes the return value.
        RealtimeSession session = RealtimeSession.getInstance();
        try {
            // Below API 21, a toast is shown and an Error is thrown. Error is not an Exception, so
            // the catch below does not stop it and it reaches the caller.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

                try {
                    SdkUtils.showToast(activity, ResourceIds.StringIds.shareEntireDeviceError);
                }
                catch(Exception e){
                    e.printStackTrace();
                }

                throw new Error("Cannot share entire device unless user is runing "
                        + "Build.VERSION_CODES.LOLLIPOP (v21). User is on v("
                        + Build.VERSION.SDK_INT + ")" );
            }

            // Passing non-null key, name and activity forces obtainSession to build a new session.
            RealtimeSession prevSession = RealtimeSession.obtainSession(config, key, name, activity, true, listener);
            prevSession.setMediaIntent(mediaIntent);
            prevSession.setResultCode(resultCode);
            RealtimeSession currSession = RealtimeSession.initRealtimeSession(prevSession);
            session = currSession;
        }
        catch (Exception e){
            e.printStackTrace();
            e.getMessage();
        }
        return session;
    }

    @Override
    public void endSession(){
        try {
            removeOverlay(this.current.activity);
            overlayView = null;
            super.endSession();
            this.stopSession(true);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Stores a random join code on current and registers it with the server under the session's
     * screenId. The code is kept locally even if the request fails, since the failure is only
     * printed.
     */
    private void addJoinCode() throws Exception {

        if (state != SdkUtils.SessionState.inSession) {
            throw new Exception("Error in " + "endSession" + " due to invalid state: " + SdkUtils.SdkError.invalidState.toString());
        }

        ((RealtimeSession) this.current).joinCode = SdkUtils.randomCode();
        String route = config.getBaseUrl() + "realtime/validateAndAddJoinCode?screenId=%s&joinCode=%s";
        URL url = new URL(String.format(route, this.current.sessionId, ((RealtimeSession) this.current).joinCode));
        SdkUtils.fetchJson(url, "GET")
            .done(new org.jdeferred.DoneCallback<JSONObject>() {
                @Override
                public void onDone(JSONObject res) {
                    String message = "The Join Code " + ((RealtimeSession) current).joinCode + " has been added";
                }
            })
            .fail(new org.jdeferred.FailCallback<Exception>() {
                @Override
                public void onFail(Exception res) {
                    res.printStackTrace();
                }
            })
        ;
    }
}
