/*
 * Hosts the token validation screen, connecting an injected presenter and view through observers.
 * Dagger fills both fields in onCreate through a ValidationModule built from this activity and its
 * intent. The state subscription lasts from onStart to onStop and the validation subscription from
 * onResume to onPause, so each is added once per visible or foreground period.
 */
package com.garnenex.registration.token;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.garnenex.GarneNexApplication;
import com.garnenex.base.helper.ThemeHelper;
import com.garnenex.registration.token.ui.presenter.TokenPresenter;
import com.garnenex.registration.token.ui.view.RegistrationTokenValidationView;
import com.garnenex.registration.token.validation.ValidationModule;

public class RegistrationTokenValidationActivity extends AppCompatActivity {

    /**
     * Left package-private because RegistrationTokenValidationActivityInjector assigns it
     * directly.
     */
    TokenPresenter presenter;
    RegistrationTokenValidationView view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);

        GarneNexApplication.getAppComponent()
                .plus(new ValidationModule(this, getIntent()))
                .inject(this);

        // The injected view is cast to View, so the bound type must be an Android View.
        setContentView((View) view);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.getStateObservable().addObserver(view.getStateObserver());
    }

    @Override
    protected void onResume() {
        super.onResume();
        view.getValidationObservable().addObserver(presenter.getValidationObserver());
    }

    @Override
    protected void onPause() {
        // deleteObservers clears every observer on that observable, not only the presenter's.
        view.getValidationObservable().deleteObservers();
        super.onPause();
    }

    @Override
    protected void onStop() {
        presenter.getStateObservable().deleteObservers();
        super.onStop();
    }

}
