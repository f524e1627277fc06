/*
 * Shows a loading screen while a remote support session is requested. When a join code arrives by
 * broadcast, it hands the code to an asynchronous launcher and closes. onCreate binds the layout,
 * creates the launcher and registers a receiver for REMOTE_SUPPORT_SESSION broadcasts, and only
 * then asks ZaltaRo for a session using the stored email and nickname. Each broadcast is read
 * through SessionIntent and either shows loading, launches the join code or finishes the activity.
 * The receiver is unregistered in onDestroy.
 */
package com.garnenex.tmobile;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.common.util.UICallback;
import com.garnenex.lean.feedback.task.SyncQuery;
import com.garnenex.zaltaro.ZaltaRo;
import com.garnenex.zaltaro.control.ZaltaRoBroadcasterImpl;
import com.garnenex.tmobile.intent.SessionIntent;
import com.garvimex.android.R;

public class ZaltaRoDeepLinkActivity extends Activity {

    private RelativeLayout loadingLayout;
    private SyncQuery sessionLauncher;

    /**
     * Entries of the given bundle become extras of the launching intent.
     */
    public static void start(Activity activity, Bundle bundle){
        Intent intent = new Intent(activity, ZaltaRoDeepLinkActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp();
    }

    /**
     * The order matters: the receiver touches loadingLayout and sessionLauncher, so both must
     * exist before it is registered. The receiver is in place before the session is requested, so
     * status broadcasts sent after the request are not missed.
     */
    private void setUp(){
        bindViews();
        initLauncher();
        registerSessionReceiver();
        startRemoteSession();
    }

    private void bindViews(){
        setContentView(R.layout.activity_remote_support_deep_link);
        loadingLayout = (RelativeLayout) findViewById(R.id.remote_support_loading_layout);
    }

    private void initLauncher(){
        sessionLauncher = SyncQuery.create(this);
    }

    private void startRemoteSession(){
        CoreMetadata coreMetadata = CoreMetadata.getInstance(this);
        String email = coreMetadata.getEmail();
        String firstName = coreMetadata.getNickname();
        ZaltaRo zaltaRo = ZaltaRo.create(this);
        zaltaRo.requestSession(email, firstName);
        zaltaRo.startSharing();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterSessionReceiver();
    }

    private void registerSessionReceiver(){
        IntentFilter sessionFilter = new IntentFilter("REMOTE_SUPPORT_SESSION");
        ZaltaRoBroadcasterImpl.registerNotExported(this, sessionReceiver, sessionFilter);
    }

    private void unregisterSessionReceiver(){
        if(sessionReceiver != null){
            unregisterReceiver(sessionReceiver);
        }
    }

    /**
     * Device access accepted only shows loading. Session start also launches with the join code,
     * which is present because joinCode() yields a value exactly when isSessionStart() holds. Any
     * other status, for example GUEST_JOINED, closes the activity.
     */
    private BroadcastReceiver sessionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SessionIntent session = SessionIntent.from(intent);
            if(session.isDeviceAccessAccepted()){
                setLoadingVisibility(View.VISIBLE);
            } else if(session.isSessionStart()){
                setLoadingVisibility(View.VISIBLE);
                launchSession(session.joinCode().getValue());
            } else {
                finish();
            }
        }
    };

    private void setLoadingVisibility(int visibility){
        loadingLayout.setVisibility(visibility);
    }

    private void launchSession(String joinCode){
        sessionLauncher.queryAsync(joinCode, createCallback());
    }

    private UICallback<Boolean> createCallback(){
        return new UICallback<Boolean>() {
            @Override
            protected void onComplete(Boolean result) {
                handleResult(result);
            }

            // Hides loading and finishes once the launcher completes, whatever Boolean it reports.
            protected void handleResult(Boolean handled){
                setLoadingVisibility(View.INVISIBLE);
                finish();
            }
        };
    }
}
