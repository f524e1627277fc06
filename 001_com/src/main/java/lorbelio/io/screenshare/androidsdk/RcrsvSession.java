/*
 * Runs a screen-sharing session as an Android Service that also receives activity lifecycle and
 * touch events. startSession chains three asynchronous jdeferred steps: verifyEmbedRoute fills
 * config from the verify response, then the socket manager and touch socket connect together, then
 * initSession creates or fetches the session record. Along that path the state field moves from
 * noSession through connectingSocket and sessionPending to inSession, and each step checks the
 * state it expects before it runs. When start succeeds, startCapture registers the active session
 * for lifecycle callbacks, so the pointer overlay follows whichever activity is visible. The
 * static current field holds the session that callbacks and helpers act on, and stopSession tears
 * the pieces down and ends at sessionEnded.
 */
package lorbelio.io.screenshare.androidsdk;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.Camera;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * The base level session.
 */
public class RcrsvSession extends Service implements Application.ActivityLifecycleCallbacks, View.OnTouchListener {

    /**
     * Session that the helpers and lifecycle callbacks act on. getActivity, getDisplayMetrics,
     * startCapture and updateActivity read it rather than this, and clearCurrent sets it back to
     * null after a realtime host disconnect.
     */
    protected static RcrsvSession current = null;
    /**
     * Every instance built through the full constructor is appended here, and stopSession
     * removes it again. sendTouch walks the whole list.
     */
    private static List<RcrsvSession> sessions = new CopyOnWriteArrayList<>();
    static URL serverUrl = null;
    /**
     * Screen-capture permission result, passed to FrameCapturer by startCapture.
     * RealtimeSession.startSharing sets it and resultCode before it starts the session.
     */
    private Intent mediaIntent;
    private int resultCode;
    /**
     * Compared against "realtime" and "replay". A subclass constructor must set it before
     * isRealtime or initSession run, because both call equals on it.
     */
    String sessionType;
    /**
     * Built in the verify step of startSession. It carries touch coordinates and the
     * host-disconnecting message.
     */
    RealtimeSocket touchSocket;
    /**
     * Connected alongside touchSocket in startSession and disconnected in stopSession.
     */
    SocketManager socketHandler;
    /**
     * Created by startCapture. startSendingImages starts it, and getDisplayMetrics reads the
     * screen density from it.
     */
    private FrameCapturer capturer;
    /**
     * A fresh cache is built in startCapture and shared with the overlay. stopSession clears it.
     */
    StateCache resources;
    SessionConfig config;
    /**
     * Starts at noSession, so only an instance that has never started can pass the state check in
     * startSession.
     */
    SdkUtils.SessionState state = SdkUtils.SessionState.noSession;

    /**
     * The current reference to the session id for the current session
     */
    String sessionId = null;

    /**
     * Built in startCapture and set to null by stopSession, so the lifecycle callbacks check it
     * before use.
     */
    PointerOverlay overlay = null;

    boolean isActive = false;

    boolean showOverlay = false;

    /**
     * The view to draw on
     */
    LinearLayout overlayView = null;

    /**
     * The current activity available to the service
     */
    Activity activity;

    /**
     * Receives the session callbacks.
     */
    SessionListener listener;

    /**
     * Id of the host of the current session, sent as guestId when disconnecting.
     */
    String guestId;

    /**
     * Returned from onBind. SessionBinder declares no members, so a client that binds gets only
     * the bare Binder.
     */
    private final SessionBinder binder = new SessionBinder();
    /**
     * Set by serviceConnection.onServiceConnected, which also adds the component to
     * connectedServices keyed by its class name.
     */
    private Boolean serviceConnected = false;
    private Map<String, ComponentName> connectedServices = new HashMap<>();
    private String sessionKey;
    private String sessionName;

    /**
     * Lets the platform instantiate the class as a Service. This constructor leaves config,
     * listener and sessionType null, and the instance is not added to sessions.
     */
    public RcrsvSession() {}

    public String getSessionId() {
        return this.sessionId;
    }

    public boolean isRealtime() {
        return this.sessionType.equals("realtime");
    }

    public Boolean isInSession() {
        return state == SdkUtils.SessionState.inSession;
    }

    boolean isInForeground() {
        return ActivityTracker.ForegroundTracker.isInForeground();
    }

    /**
     * Checks the state of the active session, not of this instance, and returns that session's
     * activity.
     */
    Activity getActivity() throws Exception {
        if (current.state != SdkUtils.SessionState.inSession) {
            throw new Exception("Error in " + "endSession" + " due to invalid state: " + SdkUtils.SdkError.invalidState.toString());
        }

        return current.activity;
    }

    /**
     * sendTouch uses the density from here to scale raw touch pixels. current.capturer exists only
     * after startCapture has run.
     */
    DisplayMetrics getDisplayMetrics() {
        return current.capturer.getMetrics();
    }

    /**
     * Forwards the callback only when the tracked activity is a RcrsvCameraActivity; otherwise the
     * callback is dropped.
     */
    void setPreviewCallback(Camera.PreviewCallback callback) {
        if (this.activity instanceof RcrsvCameraActivity) {
            ((RcrsvCameraActivity) this.activity).setPreviewCallback(callback);
        }
    }

    void setMediaIntent(Intent mediaIntent) {
        this.mediaIntent = mediaIntent;
    }

    void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * sessionType is not set here, so the subclass constructor must set it.
     */
    RcrsvSession(SessionConfig config, String key, String name, Activity activity, boolean showOverlay, SessionListener listener) {
        sessionKey = key;
        sessionName = name;
        this.activity = activity;
        this.showOverlay = showOverlay;
        this.listener = listener;
        this.config = config;
        sessions.add(this);
    }

    /**
     * Always throws, so a session object cannot be copied.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    /**
     * Allowed only from noSession. A successful fetch stores env, authToken and endpoints into
     * config before resolving true. A missing key throws JSONException, and a failed fetch rejects
     * with its exception. Every settle is guarded by deferred.isPending().
     */
    private org.jdeferred.Promise<Boolean, Exception, Void> verifyEmbedRoute() throws Exception {

        if (state != SdkUtils.SessionState.noSession) {
            throw new Exception("Error in " + "verifyEmbedRoute" + " due to invalid state: " + SdkUtils.SdkError.invalidState.toString());
        }

        org.jdeferred.Deferred deferred = new org.jdeferred.impl.DeferredObject();
        org.jdeferred.Promise promise = deferred.promise();
        // The verify URL is built from config as it stands now. The response then overwrites the
        // environment, the token and the endpoints.
        String url = config.buildVerifyUrl();
        SdkUtils.fetchJson(new URL(url), "GET")
                .then(new org.jdeferred.DoneCallback<JSONObject>() {
                    @Override
                    public void onDone(JSONObject res) {
                        try {
                            String env = res.getString("env");
                            String token = res.getString("authToken");
                            JSONObject endpoints = res.getJSONObject("endpoints");
                            config.setEnvironment(env);
                            config.setToken(token);
                            config.parseConfig(endpoints);
                            // resolve comes after all three config writes, so the next step of
                            // startSession sees the new token and endpoints.
                            if(deferred.isPending()){
                                deferred.resolve(true);
                            }

                        } catch(Exception e){
                            e.printStackTrace();
                            if(deferred.isPending()){
                                deferred.reject(e);
                            }
                        }
                    }
                })
                .fail(new org.jdeferred.FailCallback<Exception>() {
                    @Override
                    public void onFail(Exception res) {
                        res.printStackTrace();
                        if(deferred.isPending()){
                            deferred.reject(res);
                        }
                    }
                })
        ;
        return promise;
    }

    /**
     * Returns a promise that settles when initSession finishes or an earlier step fails. The
     * deferred's own handlers below then start capture or stop the session, so these side effects
     * happen whether or not the caller attaches handlers.
     */
    org.jdeferred.Promise<Boolean, Exception, Void> startSession() throws Exception {

        if (state != SdkUtils.SessionState.noSession) {
            throw new Exception("Error in " + "startSession" + " due to invalid state: " + SdkUtils.SdkError.invalidState.toString());
        }


        org.jdeferred.Deferred deferred = new org.jdeferred.impl.DeferredObject();
        org.jdeferred.Promise promise = deferred.promise();
        // The handlers are attached before the chain starts, so they run whenever the deferred
        // settles. The done handler does not look at res, so a false result also starts capture.
        promise.done(new org.jdeferred.DoneCallback<Boolean>() {
            @Override
            public void onDone(Boolean res) {
                try {
                    current.startCapture();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        })
                .fail(new org.jdeferred.FailCallback<Exception>() {
                    @Override
                    public void onFail(Exception res) {
                        res.printStackTrace();
                        // With true, stopSession also closes the touch socket. The state ends at
                        // sessionEnded.
                        current.stopSession(true);
                    }
                })
        ;

        this.verifyEmbedRoute()
                .then(new org.jdeferred.DoneCallback<Boolean>() {
                    @Override
                    public void onDone(Boolean res) {
                        // Both sockets are built from current rather than this, so they match this
                        // instance only when it is the active session.
                        touchSocket = new RealtimeSocket(current);
                        socketHandler = new SocketManager(current);
                        state = SdkUtils.SessionState.connectingSocket;
                        // jdeferred's when waits for both connects to resolve. Its fail callback
                        // fires once, with a OneReject holding the first rejection.
                        SdkUtils.deferredManager.when(
                                socketHandler.connect(),
                                touchSocket.connect()
                        )
                                .done(new org.jdeferred.DoneCallback<org.jdeferred.multiple.MultipleResults>() {
                                    @Override
                                    public void onDone(org.jdeferred.multiple.MultipleResults res) {
                                        // initSession requires sessionPending, so this write must
                                        // happen before the call.
                                        current.state = SdkUtils.SessionState.sessionPending;
                                        try {
                                            current.initSession()
                                                    .done(new org.jdeferred.DoneCallback<Boolean>() {
                                                        @Override
                                                        public void onDone(Boolean res) {
                                                            if(deferred.isPending()) {
                                                                deferred.resolve(res);
                                                            }
                                                        }
                                                    })
                                                    .fail(new org.jdeferred.FailCallback<Exception>() {
                                                        @Override
                                                        public void onFail(Exception res) {
                                                            res.printStackTrace();
                                                            if(deferred.isPending()){
                                                                deferred.reject(res);
                                                            }
                                                        }
                                                    })
                                            ;
                                        } catch(Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .fail(new org.jdeferred.FailCallback<org.jdeferred.multiple.OneReject>() {
                                    @Override
                                    public void onFail(org.jdeferred.multiple.OneReject res) {
                                        res.toString();
                                        if(deferred.isPending()){
                                            deferred.reject(new Exception(res.toString()));
                                        }
                                    }
                                });

                    }
                })
                .fail(new org.jdeferred.FailCallback<Exception>() {
                    @Override
                    public void onFail(Exception res) {
                        res.printStackTrace();
                        if(deferred.isPending()){
                            deferred.reject(res);
                        }
                    }
                });


        return promise;
    }

    /**
     * Requires the active session to be inSession. Lifecycle callbacks are unregistered and the
     * listener is told sharing ended before the request goes out, so the listener hears of the end
     * even if the request fails. current is cleared only after a successful response, and only for
     * realtime sessions.
     */
    void endSession() throws Exception {

        if (current.state != SdkUtils.SessionState.inSession) {
            throw new Exception("Error in " + "endSession" + " due to invalid state: " + SdkUtils.SdkError.invalidState.toString());
        }

        activity.getApplication().unregisterActivityLifecycleCallbacks(current);
        listener.onSharingEnded();
        // Example: guestId h1 and sessionId s9 produce the base URL followed by
        // realtime/hostDisconnecting?guestId=h1&screenId=s9.
        SdkUtils.fetchJson(new URL(config.getBaseUrl()
                + String.format("realtime/hostDisconnecting?guestId=%s&screenId=%s",
                        guestId, sessionId)), "GET")
                .done(new org.jdeferred.DoneCallback<JSONObject>() {
                    @Override
                    public void onDone(JSONObject res) {
                        if (isRealtime()) {
                            clearCurrent();
                        }
                    }
                });
    }

    /**
     * current is static, so this clears the shared reference for every caller, not just this
     * instance.
     */
    private void clearCurrent() {
        this.current = null;
    }

    /**
     * initSession calls this for realtime sessions when debug is enabled. The response is not
     * used, and a failure is only printed.
     */
    void enablePublic() throws Exception {

        if (state != SdkUtils.SessionState.inSession) {
            throw new Exception("Error in " + "enablePublic" + " due to invalid state: " + SdkUtils.SdkError.invalidState.toString());
        }

        String url = config.getBaseUrl() + String.format("realtime/togglePublic?screenId=%s&openPub=true", sessionId);
        SdkUtils.fetchJson(new URL(url), "GET")
                .done(new org.jdeferred.DoneCallback<JSONObject>() {
                    @Override
                    public void onDone(JSONObject res) {
                        String message = "Toggle Public has returned the result of: " + res;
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

    /**
     * Needs the capturer that startCapture creates.
     */
    void startSendingImages() throws Exception {

        if (state != SdkUtils.SessionState.inSession) {
            throw new Exception("Error in " + "startSendingImages" + " due to invalid state: " + SdkUtils.SdkError.invalidState.toString());
        }

        this.capturer.start();
    }

    /**
     * With no configured session id, this asks the server to create a session, with isReplay
     * following sessionType. Otherwise it fetches the existing screen record by id. In both cases
     * the promise resolves true only after the state has become inSession.
     */
    org.jdeferred.Promise<Boolean, Exception, Void> initSession() throws Exception {
        URL sessionUrl;
        boolean isReplay = sessionType.equals("replay");

        if (state != SdkUtils.SessionState.sessionPending) {
            throw new Exception("Error in " + "endSession" + " due to invalid state: " + SdkUtils.SdkError.invalidState.toString());
        }

        if (this.config.getSessionId() == null) {
            // isReplay is sent as the string true or false. Example: with token abc, the query
            // ends in authToken=abc&shouldEndWhenGuestsLeave=true.
            sessionUrl = new URL(config.getBaseUrl()
                    + String.format("session/init?hostName=ANDROID&hostEmail=android@sdk.example" +
                            "&isReplay=%s&screenDomain=sdk.example&authToken=%s&shouldEndWhenGuestsLeave=true", String.valueOf(isReplay), this.config.getToken()));
        } else {
            String message = "Use the current Session Id " + this.config.getSessionId();
            sessionUrl = new URL(config.getBaseUrl()
                    + String.format("screen/%s?authToken=%s", this.config.getSessionId(), this.config.getToken()));
        }

        org.jdeferred.Deferred deferred = new org.jdeferred.impl.DeferredObject();
        org.jdeferred.Promise promise = deferred.promise();
        SdkUtils.fetchJson(sessionUrl, "GET").done(new org.jdeferred.DoneCallback<JSONObject>() {
            @Override
            public void onDone(final JSONObject res) {
                try {
                    String message = "We have the session id " + res.getString("id");
                    // The response must carry id and host.id. A JSONException here is
                    // printed, and the promise is rejected.
                    current.sessionId = res.getString("id");
                    current.guestId = res.getJSONObject("host").getString("id");
                    String initMessage = "Session initialized, sessionId is " + current.sessionId;
                    // resolvedPromise is already resolved, so its done handler runs at once and
                    // the fail branch below never fires.
                    current.resolvedPromise()
                            .done(new org.jdeferred.DoneCallback<Boolean>() {
                                @Override
                                public void onDone(Boolean res) {
                                    // The state must be inSession before enablePublic runs,
                                    // because enablePublic checks it.
                                    current.state = SdkUtils.SessionState.inSession;
                                    try {
                                        if (current.isRealtime() && config.isDebugEnabled()) {
                                            current.enablePublic();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if(deferred.isPending()){
                                        deferred.resolve(true);
                                    }
                                }
                            })
                            .fail(new org.jdeferred.FailCallback<Exception>() {
                                @Override
                                public void onFail(Exception res) {
                                    if(deferred.isPending()){
                                        deferred.resolve(false);
                                    }
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    if(deferred.isPending()){
                        deferred.reject(e);
                    }
                }

            }
        }).fail(new org.jdeferred.FailCallback<Exception>() {
            @Override
            public void onFail(Exception res) {
                res.printStackTrace();
                if(deferred.isPending()){
                    deferred.reject(res);
                }
            }
        });

        return promise;
    }

    /**
     * Returns a promise already resolved with true. In jdeferred, resolve on a DeferredObject
     * returns that same object, which also serves as its promise.
     */
    org.jdeferred.Promise<Boolean, Exception, Void> resolvedPromise() throws Exception {
        org.jdeferred.Deferred deferred = new org.jdeferred.impl.DeferredObject();
        org.jdeferred.Promise promise = deferred.resolve(true);
        return promise;
    }

    /**
     * Reconnects the touch socket, then builds the capturer, a new StateCache and the overlay on
     * current, and finally registers current for lifecycle callbacks. endSession unregisters those
     * callbacks.
     */
    void startCapture() throws Exception {
        String message = "Current Activity Package Name: " + activity.getPackageName();
        current.touchSocket.reconnect();
        current.capturer = new FrameCapturer(current, current.mediaIntent, current.resultCode);
        current.resources = new StateCache();
        current.overlay = new PointerOverlay(current.resources, current);
        activity.getApplication().registerActivityLifecycleCallbacks(current);
    }

    /**
     * The host-disconnecting message goes out before the touch socket may be closed. Each of
     * touchSocket, capturer, socketHandler and resources is skipped while it is still null.
     * The state ends at sessionEnded, so startSession refuses to run again on this instance.
     */
    void stopSession(Boolean terminateSocket) {
        if (this.touchSocket != null) {
            this.touchSocket.sendHostDisconnecting();
            if (terminateSocket) this.touchSocket.disconnect();
        }
        if (this.capturer != null) this.capturer.stop();
        if (this.socketHandler != null) this.socketHandler.disconnect();
        // The views are removed before the reference is dropped. Once overlay is null, the
        // lifecycle callbacks skip it.
        if (this.overlay != null) this.overlay.removeAllViews();
        this.overlay = null;
        this.state = SdkUtils.SessionState.sessionEnded;
        if (this.resources != null) this.resources.clear();
        sessions.remove(this);
    }

    /**
     * True only after serviceConnection has reported at least one connection.
     * onServiceDisconnected changes neither the flag nor the map.
     */
    Boolean isServiceBound() {
        return (serviceConnected && connectedServices.size() != 0);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            connectedServices.put(className.getClassName(), className);
            serviceConnected = true;
        }

        public void onServiceDisconnected(ComponentName className) {}
    };
    
    
    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    /**
     * Divides raw pixels by the density of current's display, then sends the result to each
     * session in sessions that is inSession. Example: rawX 540 at density 3.0 sends x 180. A
     * failure for one session is printed and the loop moves on to the next.
     */
    void sendTouch(float rawX, float rawY) {
        for(final RcrsvSession session : RcrsvSession.sessions) {
            if(session.isInSession() && session.state == SdkUtils.SessionState.inSession){
                try {
                    float density = current.getDisplayMetrics().density;
                    float x = rawX / density;
                    float y = rawY / density;
                    session.touchSocket.sendCoords(x, y);
                } catch(Exception e){
                    String message = "Error sending touch listener to socket " + e.getMessage();
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so the view still handles it after the
     * coordinates are sent.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        sendTouch(event.getRawX(), event.getRawY());
        return false;
    }

    /**
     * Any exception from the removal is ignored, so calling this when the view is not attached has
     * no effect.
     */
    void removeOverlay(final Activity activity){
        if(overlayView != null && activity != null) {
            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            try {
                windowManager.removeViewImmediate(overlayView);
            } catch(Exception e){}
        }

    }

    /**
     * Points current at the activity that just started or resumed. The overlay is refreshed only
     * when it asks for a new container, so the pointer follows the visible screen.
     */
    private void updateActivity(Activity activity){
        current.activity = activity;
        String message = "The current activity is: " + current.activity.getPackageName();
        if(overlay != null && overlay.shouldCreateContainer()) {
            overlay.refresh();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        updateActivity(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        updateActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clears the overlay only when the paused activity is the tracked one. A pause of any
        // other activity leaves the overlay in place.
        if(activity == current.activity && overlay != null){
            overlay.removeAllViews();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    // Service Methods
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    class SessionBinder extends Binder {
    }

    /**
     * In the shown code, RealtimeSession calls onSharingStarted after images begin to send, and
     * endSession calls onSharingEnded.
     */
    public interface SessionListener {
        void onFailed(String reason);
        void onSessionInfo(RemotePointer pointInfo);
        void onSharingStarted();
        void onSharingEnded();
        void startSession();
        void endSession();
    }

}
