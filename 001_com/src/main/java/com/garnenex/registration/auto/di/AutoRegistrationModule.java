/*
 * Builds the view, presenter and registration state store for the auto-registration screen from
 * one activity and its saved bundle. The state store is created lazily on first request and then
 * cached, seeded from the bundle's "state" entry when present and IDLE otherwise. createPresenter
 * takes the store as an argument, so the caller decides which store the presenter gets, and both
 * navigators it wires in wrap the same activity.
 */
package com.garnenex.registration.auto.di;

import android.app.Activity;
import android.os.Bundle;

import com.garnenex.registration.auto.navigation.ActivityNavigator;
import com.garnenex.registration.auto.service.broadcast.BroadcastNavigator;
import com.garnenex.registration.auto.state.RegistrationState;
import com.garnenex.registration.auto.state.store.AutoRegistrationState;
import com.garnenex.registration.auto.state.store.StateStoreImpl;
import com.garnenex.registration.auto.ui.presenter.AutoRegistrationContract;
import com.garnenex.registration.auto.ui.presenter.AutoRegistrationPresenter;
import com.garnenex.registration.auto.ui.view.AutoRegistrationView;
import com.garnenex.registration.auto.ui.view.AutoRegistrationViewImpl;

public class AutoRegistrationModule {
    private Activity activity;
    private Bundle savedState;
    private AutoRegistrationState stateStore;
    private static final RegistrationState DEFAULT_STATE = RegistrationState.IDLE;

    public AutoRegistrationModule(Activity activity, Bundle savedState) {
        this.activity = activity;
        this.savedState = savedState;
        // Left null so that provideStateStore builds the store on its first call.
        this.stateStore = null;
    }

    public AutoRegistrationView createView() {
        return new AutoRegistrationViewImpl(activity);
    }

    public AutoRegistrationContract createPresenter(AutoRegistrationState stateStore) {
        BroadcastNavigator broadcastNavigator = new BroadcastNavigator(activity);
        ActivityNavigator activityNavigator = new ActivityNavigator(activity);
        return new AutoRegistrationPresenter(stateStore, broadcastNavigator, activityNavigator);
    }

    public AutoRegistrationState provideStateStore() {
        if (stateStore == null) {
            RegistrationState state;
            // A null bundle and a bundle without the key both fall back to IDLE. For example, a
            // first launch gives IDLE, while a restore gives whatever was saved under "state".
            if (savedState == null || !savedState.containsKey("state")) {
                state = DEFAULT_STATE;
            } else {
                state = (RegistrationState) savedState.get("state");
            }
            // StateStoreImpl keeps its state in a static field, so this constructor also replaces
            // the state seen by every other store instance.
            stateStore = new StateStoreImpl(state);
        }
        return stateStore;
    }
}
