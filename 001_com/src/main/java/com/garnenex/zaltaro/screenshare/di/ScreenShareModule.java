/*
 * Builds the screen-share objects from the Activity held by ActivityHolder, creating new views and
 * view models on every call with no caching. The two view models each get their own ZaltaRo from
 * ZaltaRo.create, so they do not share one instance through this module.
 */
package com.garnenex.zaltaro.screenshare.di;

import android.app.Activity;

import com.garnenex.base.di.ActivityHolder;
import com.garnenex.base.ui.activity.ActivityHelperFactory;
import com.garnenex.base.ui.activity.ActivityNavigator;
import com.garnenex.zaltaro.ZaltaRo;
import com.garnenex.zaltaro.screenshare.active.ui.viewmodel.ActiveViewModel;
import com.garnenex.zaltaro.screenshare.active.ui.view.ScreenShareActiveView;
import com.garnenex.zaltaro.screenshare.inactive.ui.viewmodel.InActiveViewModel;
import com.garnenex.zaltaro.screenshare.inactive.ui.view.ScreenShareInActiveView;

public class ScreenShareModule extends ActivityHolder {

    public ScreenShareModule(Activity activity) {
        super(activity);
    }

    public ScreenShareActiveView provideActiveView() {
        // The held activity serves as the view's Context for layout inflation and resources.
        return new ScreenShareActiveView(activity);
    }

    public ScreenShareInActiveView provideInActiveView() {
        return new ScreenShareInActiveView(activity);
    }

    public ActiveViewModel provideActiveViewModel() {
        // ZaltaRo.create runs again on every call; this module keeps no instance between
        // calls.
        return new ActiveViewModel(ZaltaRo.create(activity));
    }

    public InActiveViewModel provideInActiveViewModel() {
        // The navigator passed here comes from its own ActivityHelperFactory.create call, separate
        // from the one provideBaseViewModel returns.
        return new InActiveViewModel(ZaltaRo.create(activity), ActivityHelperFactory.create(activity));
    }

    public ActivityNavigator provideBaseViewModel() {
        return ActivityHelperFactory.create(activity);
    }

}
