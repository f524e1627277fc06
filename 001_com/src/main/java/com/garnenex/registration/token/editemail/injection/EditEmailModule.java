package com.garnenex.registration.token.editemail.injection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.di.ActivityHolder;
import com.garnenex.base.ui.activity.ActivityHelperFactory;
import com.garnenex.base.voip.CarrierChecker;
import com.garnenex.common.util.Maybe;
import com.garnenex.registration.validation.EmailValidator;
import com.garnenex.registration.token.editemail.navigation.ActivityRouter;
import com.garnenex.registration.token.editemail.store.EmailSource;
import com.garnenex.registration.token.editemail.store.EmailStore;
import com.garnenex.registration.token.editemail.ui.presenter.EditEmailPresenter;
import com.garnenex.registration.token.editemail.ui.presenter.EditEmailPresenterImpl;
import com.garnenex.registration.token.editemail.ui.view.EditEmailView;
import com.garnenex.registration.token.editemail.ui.view.EditEmailViewImpl;

/**
 * {@link dagger.Module} to create all necessary dependencies to manage the EditEmail module.
 */

public class EditEmailModule extends ActivityHolder {
    /**
     * Either Maybe.nothing() or the activity's saved bundle.
     */
    private Maybe<Bundle> savedState;

    /**
     * @param activity   {@link android.app.Activity}
     * @param savedState {@link android.os.Bundle}
     */
    public EditEmailModule(Activity activity, Maybe<Bundle> savedState) {
        super(activity);
        this.savedState = savedState;
    }

    /**
     * {@link dagger.Provides} an {@link EmailSource}.
     *
     * @param applicationContext {@link android.content.Context}
     * @return {@link EmailSource}
     */
    public EmailSource createPresenter(Context applicationContext) {
        // The e-mail is restored only when a saved bundle exists and holds the "email" key written
        // by EditEmailActivity.onSaveInstanceState. On a first launch this gives Maybe.nothing().
        Maybe<String> email = savedState.hasValue() && savedState.getValue().containsKey("email") ?
                Maybe.just(savedState.getValue().getString("email")) : Maybe.nothing();
        return new EmailStore(CoreMetadata.getInstance(applicationContext), email);
    }

    /**
     * {@link dagger.Provides} an {@link EditEmailPresenter}.
     *
     * @param applicationContext {@link android.content.Context}
     * @param presenter          {@link EmailSource}
     * @return {@link EditEmailPresenter}
     */
    public EditEmailPresenter createViewModel(Context applicationContext, EmailSource presenter) {
        // The EmailSource comes in as a parameter, so the view model works on whichever store the
        // caller supplies.
        return new EditEmailPresenterImpl(CoreDatabaseHelper.getInstance(applicationContext).getClientFeatureRepository(),
                new ActivityRouter(activity, ActivityHelperFactory.create(activity)), presenter,
                new EmailValidator(),
                CoreMetadata.getInstance(applicationContext),
                new CarrierChecker());
    }

    /**
     * {@link dagger.Provides} an {@link EditEmailView}.
     *
     * @return {@link EditEmailView}
     */
    public EditEmailView createView() {
        // Built on the held activity, so the view gets the theme already applied to that activity.
        return new EditEmailViewImpl(activity);
    }
}
