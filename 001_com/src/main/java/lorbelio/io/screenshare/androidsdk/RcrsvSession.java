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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The base level session.
 */
public class RcrsvSession extends Service implements Application.ActivityLifecycleCallbacks, View.OnTouchListener {

    /**
     * Static handle to the session that callbacks and helpers act on. Many methods read current
     * rather than this, so the fields they set land on whichever session current points at.
     */
    protected static RcrsvSession current = null;
    /**
     * Every instance built through the full constructor is appended here, and nothing in this
     * class removes one. sendTouch walks the whole list.
     */
    private static List<RcrsvSession> sessions = new ArrayList<>();
    static URL serverUrl = null;
    private Intent mediaIntent;
    private int resultCode;
    String sessionType;
    RealtimeSocket touchSocket;
    SocketManager socketHandler;
    private FrameCapturer capturer;
    StateCache resources;
    SessionConfig config;
    /**
     * State moves noSession, connectingSocket, sessionPending, inSession, sessionEnded. Each step
     * checks for the state it expects and throws otherwise.
     */
    SdkUtils.SessionState state = SdkUtils.SessionState.noSession;

    /**
     * The current reference to the session id for the current session
     */
    String sessionId = null;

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

    private final SessionBinder binder = new SessionBinder();
    private Boolean serviceConnected = false;
    private Map<String, ComponentName> connectedServices = new HashMap<>();
    private String sessionKey;
    private String sessionName;

    /**
     * Android instantiates a Service through this no-argument constructor. Such an instance is not
     * added to sessions, and its config, listener and sessionType stay null.
     */
    public RcrsvSession() {}

    public String getSessionId() {
        return this.sessionId;
    }

    /**
     * sessionType is only set by a subclass constructor. While it is null this call throws
     * NullPointerException.
     */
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
     * Checks current, not this, and throws unless current is inSession.
     */
    Activity getActivity() throws Exception {
        if (current.state != SdkUtils.SessionState.inSession) {
            throw new Exception("Error in " + "endSession" + " due to invalid state: " + SdkUtils.SdkError.invalidState.toString());
        }

        return current.activity;
    }

    DisplayMetrics getDisplayMetrics() {
        return current.capturer.getMetrics();
    }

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
     * Registers the new instance in sessions. It starts in noSession.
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
     * Copies are refused, so every instance comes from a constructor.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    /**
     * Allowed only from noSession. A successful fetch stores env, authToken and endpoints into
     * config before resolving true. A missing key throws JSONException, and a failed fetch rejects
     * with its exception. Every settle is guarded by deferred.b().
     */
    private org.a.i<Boolean, Exception, Void> verifyEmbedRoute() throws Exception {

        if (state != SdkUtils.SessionState.noSession) {
            throw new Exception("Error in " + "verifyEmbedRoute" + " due to invalid state: " + SdkUtils.SdkError.invalidState.toString());
        }

        org.a.a_2 deferred = new org.a.a.d();
        org.a.i promise = deferred.a();
        String url = config.buildVerifyUrl();
        SdkUtils.fetchJson(new URL(url), "GET")
                .b(new org.a.c_2<JSONObject>() {
                    @Override
                    public void a(JSONObject res) {
                        try {
                            String env = res.getString("env");
                            String token = res.getString("authToken");
                            JSONObject endpoints = res.getJSONObject("endpoints");
                            config.setEnvironment(env);
                            config.setToken(token);
                            config.parseConfig(endpoints);
                            if(deferred.b()){
                                deferred.a(true);
                            }

                        } catch(Exception e){
                            e.printStackTrace();
                            if(deferred.b()){
                                deferred.b(e);
                            }
                        }
                    }
                })
                .a(new org.a.e<Exception>() {
                    @Override
                    public void a(Exception res) {
                        res.printStackTrace();
                        if(deferred.b()){
                            deferred.b(res);
                        }
                    }
                })
        ;
        return promise;
    }

    org.a.i<Boolean, Exception, Void> startSession() throws Exception {

        if (state != SdkUtils.SessionState.noSession) {
            throw new Exception("Error in " + "startSession" + " due to invalid state: " + SdkUtils.SdkError.invalidState.toString());
        }


        // The handlers on the returned promise are attached before any work starts. Success runs
        // startCapture and failure runs stopSession(true), whichever path settles it.
        org.a.a_2 deferred = new org.a.a.d();
        org.a.i promise = deferred.a();
        promise.a(new org.a.c_2<Boolean>() {
            @Override
            public void a(Boolean res) {
                try {
                    current.startCapture();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        })
                .a(new org.a.e<Exception>() {
                    @Override
                    public void a(Exception res) {
                        res.printStackTrace();
                        current.stopSession(true);
                    }
                })
        ;

        this.verifyEmbedRoute()
                .b(new org.a.c_2<Boolean>() {
                    @Override
                    public void a(Boolean res) {
                        // Both sockets are built around current, not this.
                        touchSocket = new RealtimeSocket(current);
                        socketHandler = new SocketManager(current);
                        state = SdkUtils.SessionState.connectingSocket;
                        // Both sockets connect together. The combined success moves on to
                        // initialization, and a failure rejects with its toString as the message.
                        SdkUtils.deferredManager.a(
                                socketHandler.connect(),
                                touchSocket.connect()
                        )
                                .a(new org.a.c_2<org.a.b.c_2>() {
                                    @Override
                                    public void a(org.a.b.c_2 res) {
                                        // Must precede initSession, which throws unless the state
                                        // is sessionPending.
                                        current.state = SdkUtils.SessionState.sessionPending;
                                        try {
                                            current.initSession()
                                                    .a(new org.a.c_2<Boolean>() {
                                                        @Override
                                                        public void a(Boolean res) {
                                                            if(deferred.b()) {
                                                                deferred.a(res);
                                                            }
                                                        }
                                                    })
                                                    .a(new org.a.e<Exception>() {
                                                        @Override
                                                        public void a(Exception res) {
                                                            res.printStackTrace();
                                                        }
                                                    })
                                            ;
                                        } catch(Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .a(new org.a.e<org.a.b.e>() {
                                    @Override
                                    public void a(org.a.b.e res) {
                                        res.toString();
                                        if(deferred.b()){
                                            deferred.b(new Exception(res.toString()));
                                        }
                                    }
                                });

                    }
                })
                .a(new org.a.e<Exception>() {
                    @Override
                    public void a(Exception res) {
                        res.printStackTrace();
                        if(deferred.b()){
                            deferred.b(res);
                        }
                    }
                });


        return promise;
    }

    /**
     * Requires current to be inSession. Lifecycle callbacks are unregistered first, so no further
     * activity switches reach updateActivity. The listener hears onSharingEnded before the server
     * request is sent.
     */
    void endSession() throws Exception {

        if (current.state != SdkUtils.SessionState.inSession) {
            throw new Exception("Error in " + "endSession" + " due to invalid state: " + SdkUtils.SdkError.invalidState.toString());
        }

        activity.getApplication().unregisterActivityLifecycleCallbacks(current);
        listener.onSharingEnded();
        // The values are not URL-encoded. For example, guestId g1 and sessionId s1 give base +
        // "realtime/hostDisconnecting?guestId=g1&screenId=s1".
        SdkUtils.fetchJson(new URL(config.getBaseUrl()
                + String.format("realtime/hostDisconnecting?guestId=%s&screenId=%s",
                        guestId, sessionId)), "GET")
                .a(new org.a.c_2<JSONObject>() {
                    @Override
                    public void a(JSONObject res) {
                        if (isRealtime()) {
                            // current is cleared only for realtime sessions, and only after the
                            // server replies.
                            clearCurrent();
                        }
                    }
                });
    }

    private void clearCurrent() {
        this.current = null;
    }

    /**
     * Allowed only inSession. The server reply is not acted on, and failures are printed only.
     */
    void enablePublic() throws Exception {

        if (state != SdkUtils.SessionState.inSession) {
            throw new Exception("Error in " + "enablePublic" + " due to invalid state: " + SdkUtils.SdkError.invalidState.toString());
        }

        String url = config.getBaseUrl() + String.format("realtime/togglePublic?screenId=%s&openPub=true", sessionId);
        SdkUtils.fetchJson(new URL(url), "GET")
                .a(new org.a.c_2<JSONObject>() {
                    @Override
                    public void a(JSONObject res) {
                        String message = "Toggle Public has returned the result of: " + res;
                    }
                })
                .a(new org.a.e<Exception>() {
                    @Override
                    public void a(Exception res) {
                        res.printStackTrace();
                    }
                })
        ;
    }

    void startSendingImages() throws Exception {

        if (state != SdkUtils.SessionState.inSession) {
            throw new Exception("Error in " + "startSendingImages" + " due to invalid state: " + SdkUtils.SdkError.invalidState.toString());
        }

        this.capturer.start();
    }

    /**
     * Requires sessionPending. Without a configured session id a new session is created, with
     * isReplay taken from sessionType. Otherwise the existing screen is fetched with the same
     * token.
     */
    org.a.i<Boolean, Exception, Void> initSession() throws Exception {
        URL sessionUrl;
        boolean isReplay = sessionType.equals("replay");

        if (state != SdkUtils.SessionState.sessionPending) {
            throw new Exception("Error in " + "endSession" + " due to invalid state: " + SdkUtils.SdkError.invalidState.toString());
        }

        if (this.config.getSessionId() == null) {
            sessionUrl = new URL(config.getBaseUrl()
                    + String.format("session/init?hostName=ANDROID&hostEmail=android@sdk.example" +
                            "&isReplay=%s&screenDomain=sdk.example&authToken=%s&shouldEndWhenGuestsLeave=true", String.valueOf(isReplay), this.config.getToken()));
        } else {
            String message = "Use the current Session Id " + this.config.getSessionId();
            sessionUrl = new URL(config.getBaseUrl()
                    + String.format("screen/%s?authToken=%s", this.config.getSessionId(), this.config.getToken()));
        }

        org.a.a_2 deferred = new org.a.a.d();
        org.a.i promise = deferred.a();
        SdkUtils.fetchJson(sessionUrl, "GET").a(new org.a.c_2<JSONObject>() {
            @Override
            public void a(final JSONObject res) {
                try {
                    String message = "We have the session id " + res.getString("id");
                    // The response must carry id and host.id. A JSONException here is only
                    // printed, and the promise is left unsettled.
                    current.sessionId = res.getString("id");
                    // guestId is later sent as guestId in the hostDisconnecting request.
                    current.guestId = res.getJSONObject("host").getString("id");
                    String initMessage = "Session initialized, sessionId is " + current.sessionId;
                    current.resolvedPromise()
                            .a(new org.a.c_2<Boolean>() {
                                @Override
                                public void a(Boolean res) {
                                    // inSession is set before enablePublic and before resolving,
                                    // because enablePublic and startSendingImages both throw in
                                    // any other state.
                                    current.state = SdkUtils.SessionState.inSession;
                                    try {
                                        if (current.isRealtime() && config.isDebugEnabled()) {
                                            current.enablePublic();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if(deferred.b()){
                                        deferred.a(true);
                                    }
                                }
                            })
                            .a(new org.a.e<Exception>() {
                                @Override
                                public void a(Exception res) {
                                    // Failure resolves false instead of rejecting, so callers get
                                    // it in their success handler.
                                    if(deferred.b()){
                                        deferred.a(false);
                                    }
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        return promise;
    }

    org.a.i<Boolean, Exception, Void> resolvedPromise() throws Exception {
        org.a.a_2 deferred = new org.a.a.d();
        org.a.i promise = deferred.a(true);
        return promise;
    }

    /**
     * Order matters. The capturer uses the mediaIntent and resultCode stored earlier, so
     * setMediaIntent and setResultCode must run first. StateCache exists before PointerOverlay
     * takes it, and callbacks are registered last so updateActivity sees the overlay.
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
     * The host-disconnecting message goes out before the touch socket may be closed. This uses
     * touchSocket, capturer, socketHandler and resources, which only exist once startCapture has
     * run. The state ends at sessionEnded, so startSession refuses to run again on this instance.
     */
    void stopSession(Boolean terminateSocket) {
        this.touchSocket.sendHostDisconnecting();
        if (terminateSocket) this.touchSocket.disconnect();
        this.capturer.stop();
        this.socketHandler.disconnect();
        if (this.overlay != null) this.overlay.removeAllViews();
        this.overlay = null;
        this.state = SdkUtils.SessionState.sessionEnded;
        this.resources.clear();
    }

    Boolean isServiceBound() {
        // True once any connection has been recorded. onServiceDisconnected clears neither the
        // flag nor the map.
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
     * Raw pixels are divided by current's density to get density-independent units. For example,
     * rawX 540 at density 3.0 sends 180. Coordinates go to every registered inSession session, and
     * a failure for one only prints.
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

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        sendTouch(event.getRawX(), event.getRawY());
        // Returning false leaves the event unconsumed, so the touched view still handles it.
        return false;
    }

    void removeOverlay(final Activity activity){
        if(overlayView != null && activity != null) {
            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            try {
                // WindowManager throws when the view is not attached, and that case is swallowed.
                windowManager.removeViewImmediate(overlayView);
            } catch(Exception e){}
        }

    }

    /**
     * Called on start and resume, so current.activity follows the visible activity. The overlay is
     * refreshed only when it reports it needs a container.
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
        // Only a pause of the tracked activity clears the overlay views.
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

    public interface SessionListener {
        void onSessionId(String id);
        void onSessionInfo(RemotePointer pointInfo);
        void onSharingStarted();
        void onSharingEnded();
        void startSession();
        void endSession();
    }

}
