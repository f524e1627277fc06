package com.garnenex.registration.token.validation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.di.ActivityHolder;
import com.garnenex.base.ui.activity.ActivityHelperFactory;
import com.garnenex.base.voip.CarrierChecker;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.StringUtils;
import com.garnenex.registration.status.RegistrationPreferences;
import com.garnenex.registration.token.api.TokenValidationApiClient;
import com.garnenex.registration.token.validator.TokenChecksumValidator;
import com.garnenex.registration.token.navigation.RegistrationTokenNavigatorImpl;
import com.garnenex.registration.token.ui.presenter.TokenPresenter;
import com.garnenex.registration.token.ui.presenter.TokenPresenterImpl;
import com.garnenex.registration.token.ui.view.RegistrationTokenValidationView;
import com.garnenex.registration.token.ui.view.RegistrationTokenValidationViewImpl;

/**
 * Module that contains the Dependencies created as part of Dagger process
 */
public class ValidationModule extends ActivityHolder {
    /**
     * Kept so createPresenter can read the "token" extra when the presenter is built, not when the
     * module is created.
     */
    private Intent intent;

    /**
     * @param activity {@link Activity}.
     * @param intent   {@link Intent}
     */
    public ValidationModule(Activity activity, Intent intent) {
        super(activity);
        this.intent = intent;
    }

    /**
     * Return a TokenPresenter specific to current Activity injecting all necessary dependencies
     *
     * @param context Context
     * @return TokenPresenter
     */
    public TokenPresenter createPresenter(Context context) {
        // Each call builds a new presenter with its own validator, API client, navigator and
        // carrier checker. The token is read from the held intent at that moment, so later changes
        // to the intent's extras are not seen by an existing presenter.
        return new TokenPresenterImpl(new TokenChecksumValidator(new TokenValidationApiClient(activity)),
                new RegistrationTokenNavigatorImpl(activity, ActivityHelperFactory.create(activity)),
                CoreMetadata.getInstance(context),
                CoreDatabaseHelper.getInstance(context).getClientFeatureRepository(),
                RegistrationPreferences.create(context),
                new CarrierChecker(),
                extractToken(intent));
    }

    /**
     * Return RegistrationTokenValidationView specific to current Activity.
     *
     * @return RegistrationTokenValidationView.
     */
    public RegistrationTokenValidationView createView() {
        // The view is bound to the activity held by this module, not to the context passed to
        // createPresenter.
        return new RegistrationTokenValidationViewImpl(activity);
    }

    /**
     * Get received token from the intent
     *
     * @param intent Intent
     * @return received token from the intent
     */
    private Maybe<String> extractToken(Intent intent) {
        // There are three ways to get Maybe.nothing(): no extras bundle, no "token" key, or a
        // value StringUtils.notEmpty rejects. An empty token never reaches the presenter wrapped
        // in Maybe.just.
        Bundle extras = intent.getExtras();
        String token;
        if (extras != null && extras.containsKey("token")) {
            token = extras.getString("token");
            if (StringUtils.notEmpty(token))
                return Maybe.just(token);
        }
        return Maybe.nothing();
    }
}
