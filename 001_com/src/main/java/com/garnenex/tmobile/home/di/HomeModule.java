/*
 * Builds the home screen's objects from the activity held by the ActivityHolder base and an
 * optional saved-state bundle. The navigation model is restored from that bundle. The presenter
 * methods take a model and two trackers as parameters, so the caller decides whether tabs share
 * one model. Views get only the activity, while presenters also get helpers built from the
 * activity on each call. Every provide method constructs new objects and keeps no reference to
 * them.
 */
package com.garnenex.tmobile.home.di;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.garnenex.base.analytics.ScreenTracker;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.device.FeatureToggles;
import com.garnenex.base.di.ActivityHolder;
import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.common.util.Maybe;
import com.garnenex.escalation.action.CallSupportAction;
import com.garnenex.escalation.cache.DefaultEscalationCache;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.chat.SupportChatGateway;
import com.garnenex.protection.controller.PolicyInfoController;
import com.garnenex.tips.manager.TipNotificationState;
import com.garnenex.tips.schedule.prefs.TipPresentedFlag;
import com.garnenex.tmobile.help.hours.PacificHoursRule;
import com.garnenex.tmobile.help.navigation.ActivityCategoryNavigator;
import com.garnenex.tmobile.help.ui.presenter.HelpObservers;
import com.garnenex.tmobile.help.ui.presenter.HelpPresenterImpl;
import com.garnenex.tmobile.help.ui.view.HelpView;
import com.garnenex.tmobile.help.ui.view.TMobileHelpViewImpl;
import com.garnenex.tmobile.home.navigation.NavigationModel;
import com.garnenex.tmobile.home.navigation.NavigationModelImpl;
import com.garnenex.tmobile.home.ui.binding.NavigationBridge;
import com.garnenex.tmobile.home.ui.binding.NavigationBridgeImpl;
import com.garnenex.tmobile.home.ui.state.NavigationState.NavigationItem;
import com.garnenex.tmobile.home.ui.title.ResourceTitleProvider;
import com.garnenex.tmobile.home.ui.view.HomeView;
import com.garnenex.tmobile.home.ui.view.TMobileHomeViewImpl;
import com.garnenex.tmobile.observable.ObservableSource;
import com.garnenex.tmobile.observer.ObserverSource;
import com.garnenex.tmobile.overflow.ui.presenter.OverflowPresenter;
import com.garnenex.tmobile.overflow.ui.view.TMobileOverflowViewImpl;
import com.garnenex.tmobile.policy.provider.PolicyInfoProvider2;
import com.garnenex.tmobile.policy.ui.presenter.PolicyPresenter;
import com.garnenex.tmobile.policy.ui.view.TMobilePolicyViewImpl;
import com.garnenex.tmobile.protection.ui.presenter.ProtectionTabPresenter;
import com.garnenex.tmobile.protection.ui.view.TMobileProtectionViewImpl;
import com.garnenex.tmobile.tips.ui.presenter.TipsTabPresenter;
import com.garnenex.tmobile.tips.ui.view.TMobileTipsViewImpl;

import java.util.ArrayList;

public class HomeModule extends ActivityHolder {
    /**
     * Possibly empty saved state. Only provideHomeModel reads it, and nothing in this class
     * reassigns it after construction.
     */
    private Maybe<Bundle> savedState;

    public HomeModule(Activity activity, Maybe<Bundle> savedState) {
        super(activity);

        this.savedState = savedState;
    }

    /**
     * Starts with both the item list and the active item empty, then fills each one separately
     * from the bundle. For example, a bundle holding only "navigation_items" gives that list with
     * no active item. An empty Maybe, or a bundle with neither key, gives two empty values, which
     * NavigationModelImpl receives as is.
     */
    public NavigationModel provideHomeModel(Context context) {
        // Feature toggles come from CoreDatabaseHelper.getInstance for the context passed in, not
        // for the held activity.
        FeatureToggles featureToggles = CoreDatabaseHelper.getInstance(context).getClientFeatureRepository();
        Maybe<ArrayList<NavigationItem>> items = Maybe.nothing();
        Maybe<NavigationItem> activeNavigationItem = Maybe.nothing();

        if (savedState.hasValue()) {
            Bundle state = savedState.getValue();
            // getSerializable returns Object, so the value is cast to ArrayList here. Because of
            // erasure, the element type is not checked at this point.
            if (state.containsKey("navigation_items")) {
                items = Maybe.just((ArrayList<NavigationItem>) state.getSerializable("navigation_items"));
            }

            // This key is checked separately from the list, so an active item can be restored even
            // when no list was saved.
            if (state.containsKey("active_navigation_item")) {
                activeNavigationItem = Maybe.just((NavigationItem) state.getSerializable("active_navigation_item"));
            }
        }

        return new NavigationModelImpl(featureToggles, items, activeNavigationItem);
    }

    /**
     * Only wraps the given model and uses no state of this module.
     */
    public NavigationBridge provideHomePresenter(NavigationModel model) {
        return new NavigationBridgeImpl(model);
    }

    public HomeView provideHomeView() {
        // Both the view and its title provider are built from the held activity.
        return new TMobileHomeViewImpl(activity, new ResourceTitleProvider(activity));
    }

    public HelpObservers provideHelpPresenter(NavigationModel delegate,
                                              AnalyticsTracker tracker,
                                              ScreenTracker screenTracker) {
        // Only the model and the two trackers come from the caller. ActivityCategoryNavigator, the
        // feature repository, PacificHoursRule, CallSupportAction, DefaultEscalationCache and
        // SupportChatGateway are created or looked up here on each call.
        return new HelpPresenterImpl(
                delegate,
                new ActivityCategoryNavigator(activity),
                CoreDatabaseHelper.getInstance(activity).getClientFeatureRepository(),
                new PacificHoursRule(),
                new CallSupportAction(activity),
                new DefaultEscalationCache(activity),
                SupportChatGateway.getInstance(),
                tracker,
                screenTracker);
    }

    public HelpView provideHelpView() {
        return new TMobileHelpViewImpl(activity);
    }

    public ObservableSource provideProtectionPresenter(NavigationModel delegate,
                                                       AnalyticsTracker tracker,
                                                       ScreenTracker screenTracker) {
        // Built from the caller's arguments alone, with no use of the activity.
        return new ProtectionTabPresenter(delegate, tracker, screenTracker);
    }

    /**
     * Each tab view method returns a new view bound to the held activity, typed only as
     * ObserverSource.
     */
    public ObserverSource provideProtectionView() {
        return new TMobileProtectionViewImpl(activity);
    }

    public ObservableSource provideTipsPresenter(NavigationModel delegate,
                                                 AnalyticsTracker tracker,
                                                 ScreenTracker screenTracker) {
        // TipPresentedFlag wraps a new PreferenceHelper, and TipNotificationState is built
        // separately, both from the held activity.
        return new TipsTabPresenter(delegate, new TipNotificationState(activity), new TipPresentedFlag(new PreferenceHelper(activity)), tracker, screenTracker);
    }

    public ObserverSource provideTipsView() {
        return new TMobileTipsViewImpl(activity);
    }

    public ObservableSource providePolicyPresenter(NavigationModel delegate,
                                                   AnalyticsTracker tracker,
                                                   ScreenTracker screenTracker) {
        // PolicyInfoController and PolicyInfoProvider2 are obtained through their static create
        // methods with the held activity rather than constructed directly.
        return new PolicyPresenter(
                delegate,
                tracker,
                screenTracker,
                PolicyInfoController.create(activity),
                PolicyInfoProvider2.create(activity)
        );
    }

    public ObserverSource providePolicyView() {
        return new TMobilePolicyViewImpl(activity);
    }

    public ObservableSource provideOverflowPresenter(NavigationModel delegate,
                                                     AnalyticsTracker tracker,
                                                     ScreenTracker screenTracker) {
        // Like the protection presenter, this needs only the caller's arguments.
        return new OverflowPresenter(delegate, tracker, screenTracker);
    }

    public ObserverSource provideOverflowView() {
        return new TMobileOverflowViewImpl(activity);
    }
}
