package com.garnenex.zaltaro.screenshare;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.garnenex.GarneNexApplication;
import com.garnenex.base.helper.ThemeHelper;
import com.garnenex.base.ui.activity.ActivityNavigator;
import com.garnenex.zaltaro.control.ZaltaRoBroadcasterImpl;
import com.garnenex.zaltaro.screenshare.active.ui.view.ScreenShareActiveView;
import com.garnenex.zaltaro.screenshare.active.ui.viewmodel.ActiveViewModel;
import com.garnenex.zaltaro.screenshare.di.ScreenShareModule;
import com.garnenex.zaltaro.screenshare.inactive.ui.view.ScreenShareInActiveView;
import com.garnenex.zaltaro.screenshare.inactive.ui.viewmodel.InActiveViewModel;
import com.garnenex.zaltaro.screenshare.state.model.ScreenShareState;
import com.garnenex.tmobile.intent.SessionIntent;
import com.garvimex.android.R;

public class ScreenShareActivity extends AppCompatActivity {

    ScreenShareActiveView activeView;

    ScreenShareInActiveView inactiveView;

    ActiveViewModel activePresenter;

    InActiveViewModel inactivePresenter;

    ActivityNavigator navigator;

    private BroadcastReceiver sessionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (isSessionActive(intent)) {
                onSessionActive();
            }

            else {
                onSessionInactive();
            }
        }

    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);
        GarneNexApplication.getAppComponent()
                .screenShareModule(new ScreenShareModule(this))
                .inject(this);
        setContentView(R.layout.activity_screen_share);
        setupViews();
    }

    private void setupViews() {
        setupToolbar();

        FrameLayout container = (FrameLayout) findViewById(R.id.activity_screen_share_container);

        container.addView(activeView);
        container.addView(inactiveView);
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.activity_screen_share_toolbar);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerSessionReceiver();

        activePresenter.getStateObservable().addObserver(activeView.getVisibilityObserver());
        inactivePresenter.getStateObservable().addObserver(inactiveView.getVisibilityObserver());
    }

    @Override
    protected void onResume() {
        super.onResume();
        activeView.getStateObservable().addObserver(activePresenter.getStopObserver());
        inactiveView.getStateObservable().addObserver(inactivePresenter.getStopObserver());
    }

    @Override
    protected void onPause() {
        super.onPause();
        activeView.getStateObservable().deleteObservers();
        inactiveView.getStateObservable().deleteObservers();
    }

    @Override
    protected void onStop() {
        super.onStop();
        activePresenter.getStateObservable().deleteObservers();
        inactivePresenter.getStateObservable().deleteObservers();
        unregisterSessionReceiver();
    }

    private void registerSessionReceiver() {
        IntentFilter filter = new IntentFilter("REMOTE_SUPPORT_SESSION");

        ZaltaRoBroadcasterImpl.registerNotExported(this, sessionReceiver, filter);
    }

    private void unregisterSessionReceiver() {
        unregisterReceiver(sessionReceiver);
    }

    private boolean isSessionActive(Intent intent) {
        SessionIntent sessionIntent = SessionIntent.from(intent);

        return sessionIntent.isSessionStart() || sessionIntent.isGuestJoined()
                || sessionIntent.isDeviceAccessAccepted();
    }

    private void onSessionActive() {
        this.activePresenter.getRelayObserver().update(null, new ScreenShareState(true));
        this.inactivePresenter.getRelayObserver().update(null, new ScreenShareState(true));
    }

    private void onSessionInactive() {
        this.activePresenter.getRelayObserver().update(null, new ScreenShareState(false));
        this.inactivePresenter.getRelayObserver().update(null, new ScreenShareState(false));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        switch (item.getItemId()) {
            case android.R.id.home:
                navigateBack();
                handled = true;

                break;

            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onBackPressed() {
        navigateBack();
    }

    private void navigateBack() {
        navigator.navigateUp();
    }

}
