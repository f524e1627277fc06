/*
 * Builds the forced-update view and presenter around the activity held by ActivityHolder. The
 * presenter gets a navigator that either finishes this activity or opens the store page for this
 * app's id. It also gets core metadata, analytics and screen tracking. Each provide method
 * constructs new objects on every call.
 */
package com.garnenex.forcedupdate.di;

import android.app.Activity;
import android.content.Context;

import com.garnenex.base.analytics.ScreenTracker;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.device.StoreIntentResolver;
import com.garnenex.base.di.ActivityHolder;
import com.garnenex.base.voip.AppIdentity;
import com.garnenex.forcedupdate.navigation.ForcedUpdateNavigator;
import com.garnenex.forcedupdate.ui.presenter.ForcedUpdateController;
import com.garnenex.forcedupdate.ui.presenter.ForcedUpdatePresenter;
import com.garnenex.forcedupdate.ui.view.ForcedUpdateBlockingView;
import com.garnenex.forcedupdate.ui.view.ForcedUpdateBlockingViewImpl;
import com.garnenex.lean.AnalyticsTracker;

public class ForcedUpdateModule extends ActivityHolder {

    public ForcedUpdateModule(Activity activity) {
        super(activity);
    }

    /**
     * Provides the view for the forced update.
     */
    public ForcedUpdateBlockingView provideView() {
        return new ForcedUpdateBlockingViewImpl(activity);
    }

    /**
     * Provides the presenter for the forced update.
     */
    public ForcedUpdateController providePresenter(AnalyticsTracker analytics,
                                                   ScreenTracker eventLogger,
                                                   Context context) {

        // The navigator receives the held activity itself, so dismiss finishes exactly this screen
        // and the store intent is started from it.
        ForcedUpdateNavigator navigator = new ForcedUpdateNavigator(
                activity,
                AppIdentity.AppIdentityFactory.create(activity),
                StoreIntentResolver.StoreIntentResolverFactory.create(activity)
        );

        // The context parameter is used only to obtain CoreMetadata; navigation uses the held
        // activity instead.
        return new ForcedUpdatePresenter(navigator,
                CoreMetadata.getInstance(context),
                analytics,
                eventLogger);
    }
}
