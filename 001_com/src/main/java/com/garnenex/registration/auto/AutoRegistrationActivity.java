/*
 * Hosts the auto-registration screen and keeps it in step with AutoRegistrationService. Dagger
 * injects a state store, a view model and a view, and the view becomes the content view. Lifecycle
 * calls are paired: the service is bound in onStart and unbound in onStop, and the view's action
 * observer is attached in onResume and removed in onPause. Only after the service connects does
 * the activity attach the view model's state observer and register two local broadcast receivers.
 * Those receivers forward the service's success and error broadcasts to the view model, and the
 * current state is written into the saved bundle under "state".
 */
package com.garnenex.registration.auto;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.garnenex.GarneNexApplication;
import com.garnenex.registration.auto.di.AutoRegistrationModule;
import com.garnenex.registration.auto.service.AutoRegistrationService;
import com.garnenex.registration.auto.state.RegistrationState;
import com.garnenex.registration.auto.state.store.AutoRegistrationState;
import com.garnenex.registration.auto.ui.presenter.AutoRegistrationContract;
import com.garnenex.registration.auto.ui.view.AutoRegistrationView;

import javax.inject.Inject;

public class AutoRegistrationActivity extends AppCompatActivity {

    @Inject AutoRegistrationState state;
    @Inject AutoRegistrationContract viewModel;
    @Inject AutoRegistrationView view;

    private RegistrationServiceConnection connection = new RegistrationServiceConnection();
    private SuccessReceiver successReceiver = new SuccessReceiver();
    private ErrorReceiver errorReceiver = new ErrorReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must finish before setContentView, because the view is an injected field; the
        // saved bundle is handed to the module.
        GarneNexApplication.getAppComponent()
                .addAutoRegistrationComponent(new AutoRegistrationModule(this, savedInstanceState))
                .inject(this);

        // The cast requires the injected AutoRegistrationView to be an Android View, or it throws
        // ClassCastException.
        setContentView((View) view);
    }

    @Override
    protected void onStart() {
        super.onStart();
        connection.bind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // User actions reach the view model's progress observer only while the screen is resumed.
        view.getActionObservable().addObserver(viewModel.getProgressObserver());
    }

    @Override
    protected void onPause() {
        // deleteObservers removes every observer on the action observable, not only the one added
        // in onResume.
        view.getActionObservable().deleteObservers();
        super.onPause();
    }

    @Override
    protected void onStop() {
        // The receivers are registered only once the service connects; LocalBroadcastManager
        // ignores unregistering a receiver that was never registered, so stopping before the
        // connection is harmless.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(errorReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(successReceiver);
        // Removing the state observer here keeps the next connection from adding the view observer
        // a second time.
        viewModel.getStateObservable().deleteObservers();
        connection.unbind();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Whatever getState returns must be Serializable for putSerializable.
        outState.putSerializable("state", state.getState());
    }

    private class ErrorReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The observer is called with null for both the observable and the argument, so it
            // must not depend on either.
            viewModel.getErrorObserver().update(null, null);
        }
    }

    private class SuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            viewModel.getSuccessObserver().update(null, null);
        }
    }

    private class RegistrationServiceConnection implements ServiceConnection {

        /**
         * Set from bindService's return value, so unbind still runs after a successful bind even
         * if onServiceConnected has not arrived yet.
         */
        private boolean bound = false;

        @Override
        public void onServiceConnected(ComponentName comp, IBinder boundService) {
            bound = true;
            AutoRegistrationService.RegistrationBinder binder = (AutoRegistrationService.RegistrationBinder) boundService;
            // When the service is already registering, for example from an earlier start, the
            // state is set to IN_PROGRESS before the view starts observing, so the screen opens in
            // that state.
            if (binder.isRegistering()) {
                state.setState(RegistrationState.IN_PROGRESS);
            }

            viewModel.getStateObservable().addObserver(view.getStateObserver());

            // These action strings must match the ones the service broadcasts, or results never
            // reach the view model.
            LocalBroadcastManager
                    .getInstance(AutoRegistrationActivity.this)
                    .registerReceiver(successReceiver, new IntentFilter("com.garnenex.registration.auto.service.result.action.SUCCESS"));

            LocalBroadcastManager
                    .getInstance(AutoRegistrationActivity.this)
                    .registerReceiver(errorReceiver, new IntentFilter("com.garnenex.registration.auto.service.result.action.ERROR"));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // After a disconnect, onStop skips unbindService, and the next onStart binds again.
            bound = false;
        }

        public void bind() {
            if (!bound) {
                // BIND_AUTO_CREATE starts the service if it is not already running.
                bound = bindService(
                        new Intent(
                                AutoRegistrationActivity.this, AutoRegistrationService.class), this, BIND_AUTO_CREATE);
            }
        }

        public void unbind() {
            if (bound) {
                unbindService(this);
                bound = false;
            }
        }
    }
}
