/*
 * Hosts the e-mail edit screen: onCreate applies the theme, injects an email source, a presenter
 * and a view, then shows the view. Observers are attached and removed in matching lifecycle pairs:
 * presenter state goes to the view between onStart and onStop, and the view's email and submit
 * events go to the presenter between onResume and onPause.
 */
package com.garnenex.registration.token.editemail;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.garnenex.GarneNexApplication;
import com.garnenex.base.helper.ThemeHelper;
import com.garnenex.common.util.Maybe;
import com.garnenex.registration.token.editemail.injection.EditEmailModule;
import com.garnenex.registration.token.editemail.store.EmailSource;
import com.garnenex.registration.token.editemail.ui.presenter.EditEmailPresenter;
import com.garnenex.registration.token.editemail.ui.view.EditEmailView;

/**
 * Activity that lets the user edit the registration e-mail.
 */
public class EditEmailActivity extends AppCompatActivity {
    EmailSource presenter;
    EditEmailPresenter viewModel;
    EditEmailView view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);

        // The saved state is handed to the module so that an email saved in onSaveInstanceState
        // can be restored. Injection must come before setContentView, which casts the injected
        // view field.
        GarneNexApplication.getAppComponent().plus(new EditEmailModule(this, Maybe.just(savedInstanceState))).inject(this);

        setContentView((View) view);
    }

    @Override
    protected void onStart() {
        super.onStart();
        viewModel.getStateObservable().addObserver(view.getStateObserver());
    }

    @Override
    protected void onResume() {
        super.onResume();
        view.getEmailObservable().addObserver(viewModel.getEmailObserver());
        view.getSubmitObservable().addObserver(viewModel.getValidationObserver());
    }

    @Override
    protected void onPause() {
        view.getSubmitObservable().deleteObservers();
        view.getEmailObservable().deleteObservers();
        super.onPause();
    }

    @Override
    protected void onStop() {
        viewModel.getStateObservable().deleteObservers();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one EditEmailModule.createPresenter reads back.
        outState.putString("email", presenter.getEmail());
    }
}
