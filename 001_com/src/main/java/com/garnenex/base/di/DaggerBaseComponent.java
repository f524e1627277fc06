/*
 * Wires the app's object graph with Dagger: a root component built from an AppModule holds an
 * app-wide Context provider and a storage provider, and it hands out a fresh injector for each
 * screen module passed in. Every screen injector is a non-static inner class, so those that need a
 * Context read the root's contextProvider field, and all of them share the one memoized Context. A
 * caller builds the root through builder().setBaseDependencies(module).build(), then asks it for a
 * screen injector with that screen's module and calls inject with the activity. Inside each
 * injector, initialize() creates providers in dependency order and hands them to a members
 * injector that fills the activity's fields. Providers wrapped in DoubleCheck return one instance
 * for the life of the injector that owns them; the others are passed on unwrapped.
 */
package com.garnenex.base.di;

import android.content.Context;

import com.garnenex.GarneNexApplication;
import com.garnenex.GarneNexApplicationMembersInjector;
import com.garnenex.base.analytics.ScreenTracker;
import com.garnenex.base.ui.activity.ActivityNavigator;
import com.garnenex.base.ui.control.InjectableDatePickerDialog;
import com.garnenex.forcedupdate.ForcedUpdateBlockingActivity;
import com.garnenex.forcedupdate.ForcedUpdateBlockingActivityMembersInjector;
import com.garnenex.forcedupdate.di.ForcedUpdateInjector;
import com.garnenex.forcedupdate.di.ForcedUpdateModule;
import com.garnenex.forcedupdate.di.ProvidePresenterFactory;
import com.garnenex.forcedupdate.di.ProvideViewFactory;
import com.garnenex.forcedupdate.ui.presenter.ForcedUpdateController;
import com.garnenex.forcedupdate.ui.view.ForcedUpdateBlockingView;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.module.BaseServiceFactory;
import com.garnenex.lean.module.LeanProvidersModule;
import com.garnenex.lean.module.LeanServiceFactory;
import com.garnenex.nativeclaims.AddressEntryActivityModule;
import com.garnenex.nativeclaims.AddressEntryActivityViewFactory;
import com.garnenex.nativeclaims.AddressEntryActivityInjector;
import com.garnenex.nativeclaims.ChatActivityModule;
import com.garnenex.nativeclaims.ChatActivityInjector;
import com.garnenex.nativeclaims.ChatPresenterFactory;
import com.garnenex.nativeclaims.ChatViewFactory;
import com.garnenex.nativeclaims.ClaimsDispatcherFactory;
import com.garnenex.nativeclaims.ClaimsRunnerFactory;
import com.garnenex.nativeclaims.ClaimsSessionFactory;
import com.garnenex.nativeclaims.CreditCardEntryActivityModule;
import com.garnenex.nativeclaims.CreditCardEntryActivityInjector;
import com.garnenex.nativeclaims.CreditCardEntryViewFactory;
import com.garnenex.nativeclaims.DatePickerDialogFactory;
import com.garnenex.nativeclaims.DateEntryActivityModule;
import com.garnenex.nativeclaims.DateEntryActivityInjector;
import com.garnenex.nativeclaims.MessageQueueFactory;
import com.garnenex.nativeclaims.claims.ClaimsAsyncRunner;
import com.garnenex.nativeclaims.claims.ClaimsMessageDispatcher;
import com.garnenex.nativeclaims.claims.ClaimsMessageQueue;
import com.garnenex.nativeclaims.claims.ClaimsSession;
import com.garnenex.nativeclaims.ui.presenter.ChatPresenter;
import com.garnenex.nativeclaims.ui.activity.ChatActivity;
import com.garnenex.nativeclaims.ui.activity.ChatActivityMembersInjector;
import com.garnenex.nativeclaims.ui.activity.widget.AddressEntryActivity;
import com.garnenex.nativeclaims.ui.activity.widget.CreditCardEntryActivity;
import com.garnenex.nativeclaims.ui.activity.widget.DateEntryActivity;
import com.garnenex.nativeclaims.ui.view.AddressEntryView;
import com.garnenex.nativeclaims.ui.view.CreditCardEntryView;
import com.garnenex.nativeclaims.ui.view.NativeClaimsResponseView;
import com.garnenex.permission.PermissionChecker;
import com.garnenex.registration.auto.AutoRegistrationActivity;
import com.garnenex.registration.auto.di.ActivityInjector;
import com.garnenex.registration.auto.di.AutoRegistrationModule;
import com.garnenex.registration.auto.di.PresenterFactory;
import com.garnenex.registration.auto.di.StateFactory;
import com.garnenex.registration.auto.di.ViewFactory;
import com.garnenex.registration.auto.state.store.AutoRegistrationState;
import com.garnenex.registration.auto.ui.presenter.AutoRegistrationContract;
import com.garnenex.registration.auto.ui.view.AutoRegistrationView;
import com.garnenex.registration.token.RegistrationTokenValidationActivity;
import com.garnenex.registration.token.ui.presenter.TokenPresenter;
import com.garnenex.registration.token.ui.view.RegistrationTokenValidationView;
import com.garnenex.registration.token.validation.ValidationActivityInjector;
import com.garnenex.registration.token.validation.ValidationModule;
import com.garnenex.registration.token.validation.ValidationPresenterFactory;
import com.garnenex.registration.token.validation.ValidationViewFactory;
import com.garnenex.registration.token.editemail.EditEmailActivity;
import com.garnenex.registration.token.editemail.EditEmailActivityMembersInjector;
import com.garnenex.registration.token.editemail.injection.EditEmailActivityComponent;
import com.garnenex.registration.token.editemail.injection.EditEmailModule;
import com.garnenex.registration.token.editemail.injection.EditEmailPresenterFactory;
import com.garnenex.registration.token.editemail.injection.EditEmailViewFactory;
import com.garnenex.registration.token.editemail.injection.EditEmailViewModelFactory;
import com.garnenex.registration.token.editemail.store.EmailSource;
import com.garnenex.registration.token.editemail.ui.presenter.EditEmailPresenter;
import com.garnenex.registration.token.editemail.ui.view.EditEmailView;
import com.garnenex.zaltaro.screenshare.ScreenShareActivity;
import com.garnenex.zaltaro.screenshare.ScreenShareActivityMembersInjector;
import com.garnenex.zaltaro.screenshare.di.ActiveViewModelProvider;
import com.garnenex.zaltaro.screenshare.di.ActiveViewProvider;
import com.garnenex.zaltaro.screenshare.di.BaseViewModelProvider;
import com.garnenex.zaltaro.screenshare.di.InActiveViewModelProvider;
import com.garnenex.zaltaro.screenshare.di.InActiveViewProvider;
import com.garnenex.zaltaro.screenshare.di.ScreenShareComponent;
import com.garnenex.zaltaro.screenshare.di.ScreenShareModule;
import com.garnenex.zaltaro.screenshare.active.ui.viewmodel.ActiveViewModel;
import com.garnenex.zaltaro.screenshare.active.ui.view.ScreenShareActiveView;
import com.garnenex.zaltaro.screenshare.inactive.ui.viewmodel.InActiveViewModel;
import com.garnenex.zaltaro.screenshare.inactive.ui.view.ScreenShareInActiveView;
import com.garnenex.tmobile.help.ui.presenter.HelpObservers;
import com.garnenex.tmobile.help.ui.view.HelpView;
import com.garnenex.tmobile.home.TMobileHomeActivity;
import com.garnenex.tmobile.home.TMobileHomeActivity_MembersInjector;
import com.garnenex.tmobile.home.di.HelpPresenterFactory;
import com.garnenex.tmobile.home.di.HelpViewFactory;
import com.garnenex.tmobile.home.di.HomeInjector;
import com.garnenex.tmobile.home.di.HomeModelFactory;
import com.garnenex.tmobile.home.di.HomeModule;
import com.garnenex.tmobile.home.di.HomePresenterFactory;
import com.garnenex.tmobile.home.di.HomeViewFactory;
import com.garnenex.tmobile.home.di.OverflowPresenterFactory;
import com.garnenex.tmobile.home.di.OverflowViewFactory;
import com.garnenex.tmobile.home.di.PolicyPresenterFactory;
import com.garnenex.tmobile.home.di.PolicyViewFactory;
import com.garnenex.tmobile.home.di.ProtectionPresenterFactory;
import com.garnenex.tmobile.home.di.ProtectionViewFactory;
import com.garnenex.tmobile.home.di.TipsPresenterFactory;
import com.garnenex.tmobile.home.di.TipsViewFactory;
import com.garnenex.tmobile.home.navigation.NavigationModel;
import com.garnenex.tmobile.home.ui.binding.NavigationBridge;
import com.garnenex.tmobile.home.ui.state.NavigationState;
import com.garnenex.tmobile.home.ui.view.HomeView;
import com.garnenex.tmobile.observable.ObservableSource;
import com.garnenex.tmobile.observer.ObserverSource;

import java.util.Map;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MapFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

/**
 * Root component; its three provider fields are assigned only in initialize(), which runs from the
 * constructor, so every screen injector created later finds them already set.
 */
public final class DaggerBaseComponent implements AppComponent {
    /**
     * Memoized by DoubleCheck: the first get() asks AppContextFactory for the Context from the
     * AppModule, and every later get(), including those made from screen injectors, returns that
     * same object.
     */
    private Provider<Context> contextProvider;
    /**
     * Also memoized and built from the same AppModule plus contextProvider, so every consumer that
     * calls get() on it receives one shared instance per root.
     */
    private Provider<PermissionChecker> sessionStoreProvider;
    /**
     * Fills the application's injected fields; it pulls from sessionStoreProvider when
     * injectMembers runs.
     */
    private MembersInjector<GarneNexApplication> garneNexApplicationMembersInjector;

    /**
     * Reached only from Builder.build(), which has already checked that the AppModule is set.
     */
    private DaggerBaseComponent(Builder builder) {
        // Java assertions do nothing unless enabled at run time; on the build() path the argument
        // is the builder itself and so is never null.
        assert builder != null;
        initialize(builder);
    }

    /**
     * Returns an empty Builder; its AppModule must be set before build() succeeds.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void injectApplication(GarneNexApplication application) {
        // The members injector was created in the constructor, so it is never null here; repeated
        // calls pull from the memoized storage provider and hand over the same instance each time.
        garneNexApplicationMembersInjector.injectMembers(application);
    }

    /**
     * Order matters: contextProvider is assigned first because StorageFactory.create receives it,
     * and the members injector comes last because it needs sessionStoreProvider; reordering would
     * hand a factory a still-null field.
     */
    private void initialize(final Builder builder) {
        this.contextProvider = DoubleCheck.provider(AppContextFactory.create(builder.baseDependencies));
        this.sessionStoreProvider = DoubleCheck.provider(StorageFactory.create(builder.baseDependencies, contextProvider));
        this.garneNexApplicationMembersInjector = GarneNexApplicationMembersInjector.create(sessionStoreProvider);
    }

    /**
     * Each call builds a new injector with new providers, so anything memoized inside one screen
     * injector is not shared with an injector returned by a later call.
     */
    @Override
    public ActivityInjector addAutoRegistrationComponent(AutoRegistrationModule dependencies) {
        return new AutoRegistrationActivityInjector(dependencies);
    }

    /**
     * Several overloads share the name plus; Java picks one by the module type passed, here a
     * HomeModule.
     */
    @Override
    public HomeInjector plus(HomeModule dependencies) {
        return new TMobileHomeActivityInjector(dependencies);
    }

    /**
     * Returns a new injector for the blocking update screen; the module is checked for null inside
     * its constructor.
     */
    @Override
    public ForcedUpdateInjector forcedUpdate(ForcedUpdateModule dependencies) {
        return new ForcedUpdateBlockingActivityInjector(dependencies);
    }

    /**
     * Returns a new screen-share injector; it reads nothing from the root.
     */
    @Override
    public ScreenShareComponent screenShareModule(ScreenShareModule dependencies) {
        return new ScreenShareActivityInjector(dependencies);
    }

    /**
     * Overload of plus chosen by a ValidationModule argument.
     */
    @Override
    public ValidationActivityInjector plus(ValidationModule dependencies) {
        return new RegistrationTokenValidationActivityInjector(dependencies);
    }

    /**
     * Overload of plus chosen by an EditEmailModule argument.
     */
    @Override
    public EditEmailActivityComponent plus(EditEmailModule dependencies) {
        return new EditEmailActivityInjector(dependencies);
    }

    @Override
    public ChatActivityInjector plus(ChatActivityModule dependencies) {
        // Overload of plus chosen by a ChatActivityModule argument; the implementing class carries
        // an Impl suffix so it does not clash with the imported ChatActivityInjector interface.
        return new ChatActivityInjectorImpl(dependencies);
    }

    @Override
    public AddressEntryActivityInjector addressEntryInjector(AddressEntryActivityModule dependencies) {
        // Returns a new address entry injector, whose view is memoized per returned injector.
        return new AddressEntryActivityInjectorImpl(dependencies);
    }

    @Override
    public CreditCardEntryActivityInjector nativeClaimsView(CreditCardEntryActivityModule dependencies) {
        // Returns a new credit card entry injector, whose view is memoized per returned injector.
        return new CreditCardEntryActivityInjectorImpl(dependencies);
    }

    @Override
    public DateEntryActivityInjector nativeClaimsRouter(DateEntryActivityModule dependencies) {
        // Returns a new date entry injector, whose date picker dialog is memoized per returned
        // injector.
        return new DateEntryActivityInjectorImpl(dependencies);
    }

    /**
     * Collects the single AppModule the root needs; build() may be called more than once, and each
     * call makes an independent root with its own memoized Context and storage.
     */
    public static final class Builder {
        private AppModule baseDependencies;

        private Builder() {
        }

        public AppComponent build() {
            // Fails fast with IllegalStateException naming AppModule when setBaseDependencies was
            // never called, instead of letting a factory receive null later.
            if (baseDependencies == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerBaseComponent(this);
        }

        public Builder setBaseDependencies(AppModule baseModule) {
            // Rejects null at once with a NullPointerException from Dagger's Preconditions, and
            // returns this so calls chain, as in builder().setBaseDependencies(module).build().
            this.baseDependencies = Preconditions.checkNotNull(baseModule);
            return this;
        }
    }

    /**
     * Injects the auto-registration screen; none of its providers is memoized, and it uses only
     * AutoRegistrationModule, never the root's fields.
     */
    private final class AutoRegistrationActivityInjector implements ActivityInjector {
        private final AutoRegistrationModule dependencies;
        private Provider<AutoRegistrationState> autoRegistrationInteractorProvider;
        private Provider<AutoRegistrationContract> autoRegistrationPresenterProvider;
        private Provider<AutoRegistrationView> autoRegistrationViewProvider;
        private MembersInjector<AutoRegistrationActivity> autoRegistrationActivityMembersInjector;

        private AutoRegistrationActivityInjector(AutoRegistrationModule dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            initialize();
        }

        private void initialize() {
            // Created first because the presenter factory on the next line takes it; it is also
            // handed straight to the activity, and since it is not wrapped in DoubleCheck, whether
            // the activity and the presenter get one state object depends on StateFactory, not on
            // this component.
            this.autoRegistrationInteractorProvider = StateFactory.create(dependencies);
            this.autoRegistrationPresenterProvider =
                    PresenterFactory.create(dependencies, autoRegistrationInteractorProvider);
            this.autoRegistrationViewProvider = ViewFactory.create(dependencies);
            // Three providers in the order create expects: state, presenter, then view.
            this.autoRegistrationActivityMembersInjector =
                    com.garnenex.registration.auto.AutoRegistrationActivityMembersInjector.create(
                            autoRegistrationInteractorProvider,
                            autoRegistrationPresenterProvider,
                            autoRegistrationViewProvider);
        }

        @Override
        public void inject(AutoRegistrationActivity autoRegistrationActivity) {
            // Fills the activity's fields from the providers built in initialize(); calling it
            // again with another activity reuses the same providers.
            autoRegistrationActivityMembersInjector.injectMembers(autoRegistrationActivity);
        }
    }

    /**
     * Injects the home screen, which shows four tabs keyed by NavigationState.NavigationItem
     * (PROTECTION, TIPS, POLICY, OVERFLOW) plus a help section. One memoized NavigationModel
     * provider feeds the home presenter, the four tab presenters and the help presenter, and the
     * activity receives tab presenters and tab views as maps keyed by tab.
     */
    private final class TMobileHomeActivityInjector implements HomeInjector {
        private final HomeModule dependencies;
        private Provider<NavigationModel> homeInteractorProvider;
        private Provider<NavigationBridge> homePresenterProvider;
        private Provider<HomeView> homeViewProvider;
        /**
         * A new instance per injector, made in the constructor; LeanServiceFactory and
         * BaseServiceFactory both read from it.
         */
        private final LeanProvidersModule leanProvidersModule;
        private Provider<AnalyticsTracker> leanServiceProvider;
        private Provider<ScreenTracker> policiesServiceProvider;
        /**
         * Presenter provider for the PROTECTION tab.
         */
        private Provider<ObservableSource> protectionPresenterProvider;
        /**
         * Presenter providers for TIPS, POLICY and OVERFLOW; the numeric suffixes follow the order
         * of the put calls in the maps below.
         */
        private Provider<ObservableSource> presenterProvider2;
        private Provider<ObservableSource> presenterProvider3;
        private Provider<ObservableSource> presenterProvider4;
        /**
         * Map whose values are the tab providers themselves, so getting the map builds no
         * presenter until a value's get() is called.
         */
        private Provider<Map<NavigationState.NavigationItem, dagger.internal.Provider<ObservableSource>>>
                mapOfNavigationItemAndProviderOfCanHazPresenterProvider;
        private Provider<Map<NavigationState.NavigationItem, ObservableSource>> mapOfNavigationItemAndCanHazPresenterProvider;
        /**
         * View providers for PROTECTION, TIPS, POLICY and OVERFLOW, numbered in the same order as
         * the presenter providers.
         */
        private Provider<ObserverSource> homeButtonObserverProvider;
        private Provider<ObserverSource> homeButtonObserverProvider2;
        private Provider<ObserverSource> homeButtonObserverProvider3;
        private Provider<ObserverSource> homeButtonObserverProvider4;
        private Provider<Map<NavigationState.NavigationItem, dagger.internal.Provider<ObserverSource>>>
                mapOfNavigationItemAndProviderOfCanHazHomeButtonObserverProvider;
        private Provider<Map<NavigationState.NavigationItem, ObserverSource>> mapOfNavigationItemAndCanHazHomeButtonObserverProvider;
        private Provider<HelpObservers> helpObserversProvider;
        private Provider<HelpView> helpViewProvider;
        private MembersInjector<TMobileHomeActivity> tMobileHomeActivityMembersInjector;

        private TMobileHomeActivityInjector(HomeModule dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            // Must be set before initialize(), which passes it to two factories.
            this.leanProvidersModule = new LeanProvidersModule();
            initialize();
        }

        private void initialize() {
            // DoubleCheck makes this the single NavigationModel for this injector: the first
            // get(), from whichever consumer asks first, builds it from HomeModule and the root
            // Context, and every later get() returns it. One inject() hands this provider to seven
            // consumers (the activity, the home presenter, four tab presenters and the help
            // presenter), and any of them that calls get() receives that same object.
            this.homeInteractorProvider = DoubleCheck.provider(HomeModelFactory.create(dependencies, contextProvider));
            this.homePresenterProvider = HomePresenterFactory.create(dependencies, homeInteractorProvider);
            this.homeViewProvider = HomeViewFactory.create(dependencies);
            // Neither service provider is memoized, so this component keeps no cached tracker
            // between consumers; whether the factories return shared objects is up to them.
            this.leanServiceProvider = LeanServiceFactory.create(leanProvidersModule, contextProvider);
            this.policiesServiceProvider = BaseServiceFactory.create(leanProvidersModule, contextProvider);
            // Each tab presenter factory gets the same four inputs; only the factory class decides
            // which tab's presenter it builds.
            this.protectionPresenterProvider =
                    ProtectionPresenterFactory.create(
                            dependencies, homeInteractorProvider, leanServiceProvider, policiesServiceProvider);
            this.presenterProvider2 =
                    TipsPresenterFactory.create(
                            dependencies, homeInteractorProvider, leanServiceProvider, policiesServiceProvider);
            this.presenterProvider3 =
                    PolicyPresenterFactory.create(
                            dependencies, homeInteractorProvider, leanServiceProvider, policiesServiceProvider);
            this.presenterProvider4 =
                    OverflowPresenterFactory.create(
                            dependencies, homeInteractorProvider, leanServiceProvider, policiesServiceProvider);
            // builder(4) sizes the map for the four entries put below, one per tab value of the
            // enum.
            this.mapOfNavigationItemAndProviderOfCanHazPresenterProvider =
                    MapProviderFactory.<NavigationState.NavigationItem, ObservableSource>builder(4)
                            .put(NavigationState.NavigationItem.PROTECTION, protectionPresenterProvider)
                            .put(NavigationState.NavigationItem.TIPS, presenterProvider2)
                            .put(NavigationState.NavigationItem.POLICY, presenterProvider3)
                            .put(NavigationState.NavigationItem.OVERFLOW, presenterProvider4)
                            .build();
            // MapFactory builds the map of instances from the same providers. Each get() of this
            // provider calls get() on all four tab providers, so the activity receives presenters
            // from that call.
            this.mapOfNavigationItemAndCanHazPresenterProvider =
                    MapFactory.<NavigationState.NavigationItem, ObservableSource>builder(4)
                            .put(NavigationState.NavigationItem.PROTECTION, protectionPresenterProvider)
                            .put(NavigationState.NavigationItem.TIPS, presenterProvider2)
                            .put(NavigationState.NavigationItem.POLICY, presenterProvider3)
                            .put(NavigationState.NavigationItem.OVERFLOW, presenterProvider4)
                            .build();
            // Tab views take only the HomeModule, unlike the tab presenters, which also need the
            // model and both services.
            this.homeButtonObserverProvider = ProtectionViewFactory.create(dependencies);
            this.homeButtonObserverProvider2 = TipsViewFactory.create(dependencies);
            this.homeButtonObserverProvider3 = PolicyViewFactory.create(dependencies);
            this.homeButtonObserverProvider4 = OverflowViewFactory.create(dependencies);
            this.mapOfNavigationItemAndProviderOfCanHazHomeButtonObserverProvider =
                    MapProviderFactory.<NavigationState.NavigationItem, ObserverSource>builder(4)
                            .put(NavigationState.NavigationItem.PROTECTION, homeButtonObserverProvider)
                            .put(NavigationState.NavigationItem.TIPS, homeButtonObserverProvider2)
                            .put(NavigationState.NavigationItem.POLICY, homeButtonObserverProvider3)
                            .put(NavigationState.NavigationItem.OVERFLOW, homeButtonObserverProvider4)
                            .build();
            // Like the presenter map above, each get() on this one calls get() on all four view
            // providers and returns a map of those instances, and this map is what the activity
            // receives.
            this.mapOfNavigationItemAndCanHazHomeButtonObserverProvider =
                    MapFactory.<NavigationState.NavigationItem, ObserverSource>builder(4)
                            .put(NavigationState.NavigationItem.PROTECTION, homeButtonObserverProvider)
                            .put(NavigationState.NavigationItem.TIPS, homeButtonObserverProvider2)
                            .put(NavigationState.NavigationItem.POLICY, homeButtonObserverProvider3)
                            .put(NavigationState.NavigationItem.OVERFLOW, homeButtonObserverProvider4)
                            .build();
            // Built from the same four inputs as the tab presenters, so the help presenter
            // receives the same memoized model provider.
            this.helpObserversProvider =
                    HelpPresenterFactory.create(
                            dependencies,
                            homeInteractorProvider,
                            leanServiceProvider,
                            policiesServiceProvider);
            this.helpViewProvider = HelpViewFactory.create(dependencies);
            // Seven providers in the order create expects; the activity gets maps of built
            // instances rather than maps of providers.
            this.tMobileHomeActivityMembersInjector =
                    TMobileHomeActivity_MembersInjector.create(
                            homeInteractorProvider,
                            homePresenterProvider,
                            homeViewProvider,
                            mapOfNavigationItemAndCanHazPresenterProvider,
                            mapOfNavigationItemAndCanHazHomeButtonObserverProvider,
                            helpObserversProvider,
                            helpViewProvider);
        }

        @Override
        public void inject(TMobileHomeActivity tMobileHomeActivity) {
            // Each call draws fresh from the unmemoized providers but reuses the memoized
            // NavigationModel, so a second activity injected through this same injector gets the
            // same model as the first.
            tMobileHomeActivityMembersInjector.injectMembers(tMobileHomeActivity);
        }
    }

    /**
     * Injects the blocking update screen; its presenter factory receives both services and the
     * root Context provider, and nothing here is memoized.
     */
    private final class ForcedUpdateBlockingActivityInjector implements ForcedUpdateInjector {
        private final ForcedUpdateModule dependencies;
        private Provider<AnalyticsTracker> leanServiceProvider;
        /**
         * This injector's own LeanProvidersModule, separate from the one any home injector holds.
         */
        private final LeanProvidersModule leanProvidersModule;
        private Provider<ScreenTracker> baseProvider;
        private Provider<ForcedUpdateController> forcedUpdatePresenterProvider;
        private Provider<ForcedUpdateBlockingView> forcedUpdateViewProvider;
        private MembersInjector<ForcedUpdateBlockingActivity> forcedUpdateBlockingActivityMembersInjector;

        private ForcedUpdateBlockingActivityInjector(ForcedUpdateModule dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            this.leanProvidersModule = new LeanProvidersModule();
            initialize();
        }

        private void initialize() {
            // The service providers come first because the presenter factory below takes both.
            this.leanServiceProvider = LeanServiceFactory.create(leanProvidersModule, contextProvider);
            this.baseProvider = BaseServiceFactory.create(leanProvidersModule, contextProvider);
            this.forcedUpdatePresenterProvider =
                    ProvidePresenterFactory.create(
                            dependencies, leanServiceProvider, baseProvider, contextProvider);
            // The view needs only the ForcedUpdateModule.
            this.forcedUpdateViewProvider = ProvideViewFactory.create(dependencies);
            this.forcedUpdateBlockingActivityMembersInjector =
                    ForcedUpdateBlockingActivityMembersInjector.create(
                            forcedUpdatePresenterProvider, forcedUpdateViewProvider);
        }

        @Override
        public void inject(ForcedUpdateBlockingActivity forcedUpdateBlockingActivity) {
            // Hands the presenter and view providers' output to the activity through the members
            // injector built above.
            forcedUpdateBlockingActivityMembersInjector.injectMembers(forcedUpdateBlockingActivity);
        }
    }

    /**
     * Injects the screen-share activity with separate active and inactive views and view models
     * plus a navigator; every provider comes from ScreenShareModule alone and none is memoized.
     */
    private final class ScreenShareActivityInjector implements ScreenShareComponent {
        private final ScreenShareModule dependencies;
        private Provider<ScreenShareActiveView> activeViewProvider;
        private Provider<ScreenShareInActiveView> inactiveViewProvider;
        private Provider<ActiveViewModel> activePresenterProvider;
        private Provider<InActiveViewModel> inactivePresenterProvider;
        private Provider<ActivityNavigator> navigatorProvider;
        private MembersInjector<ScreenShareActivity> screenShareActivityMembersInjector;

        private ScreenShareActivityInjector(ScreenShareModule dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            initialize();
        }

        private void initialize() {
            this.activeViewProvider = ActiveViewProvider.create(dependencies);
            this.inactiveViewProvider = InActiveViewProvider.create(dependencies);
            this.activePresenterProvider = ActiveViewModelProvider.create(dependencies);
            this.inactivePresenterProvider = InActiveViewModelProvider.create(dependencies);
            this.navigatorProvider = BaseViewModelProvider.create(dependencies);
            // Five providers in the order create expects: the two views, the two view models, then
            // the navigator.
            this.screenShareActivityMembersInjector =
                    ScreenShareActivityMembersInjector.create(
                            activeViewProvider,
                            inactiveViewProvider,
                            activePresenterProvider,
                            inactivePresenterProvider,
                            navigatorProvider);
        }

        @Override
        public void inject(ScreenShareActivity screenShareActivity) {
            // Each call pulls new values from the unmemoized providers, so activities injected
            // through one injector share nothing this component caches.
            screenShareActivityMembersInjector.injectMembers(screenShareActivity);
        }
    }

    /**
     * Injects the token validation screen; the presenter factory gets the root Context provider,
     * while the view factory gets only the module.
     */
    private final class RegistrationTokenValidationActivityInjector implements ValidationActivityInjector {
        private final ValidationModule dependencies;
        private Provider<TokenPresenter> tokenPresenterProvider;
        private Provider<RegistrationTokenValidationView> tokenViewProvider;
        private MembersInjector<RegistrationTokenValidationActivity> registrationTokenValidationActivityMembersInjector;

        private RegistrationTokenValidationActivityInjector(ValidationModule dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            initialize();
        }

        private void initialize() {
            this.tokenPresenterProvider =
                    ValidationPresenterFactory.create(dependencies, contextProvider);
            this.tokenViewProvider = ValidationViewFactory.create(dependencies);
            // The create method belongs to a class in the registration.token package whose simple
            // name matches this inner class, so its full name is spelled out to tell the two
            // apart.
            this.registrationTokenValidationActivityMembersInjector =
                    com.garnenex.registration.token.RegistrationTokenValidationActivityInjector.create(
                            tokenPresenterProvider, tokenViewProvider);
        }

        @Override
        public void inject(RegistrationTokenValidationActivity registrationTokenValidationActivity) {
            // Fills the activity's presenter and view fields from the two providers above.
            registrationTokenValidationActivityMembersInjector.injectMembers(registrationTokenValidationActivity);
        }
    }

    /**
     * Injects the edit-email screen; the EmailSource is memoized and handed both to the activity
     * and to the presenter factory, so within one injector both sides see one EmailSource.
     */
    private final class EditEmailActivityInjector implements EditEmailActivityComponent {
        private final EditEmailModule dependencies;
        private Provider<EmailSource> newProvider;
        private Provider<EditEmailPresenter> viewModelProvider;
        private Provider<EditEmailView> viewProvider;
        private MembersInjector<EditEmailActivity> editEmailActivityMembersInjector;

        private EditEmailActivityInjector(EditEmailModule dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            initialize();
        }

        private void initialize() {
            // Must be assigned before viewModelProvider, which takes it as an input; it is built
            // from the module and the root Context on first get().
            this.newProvider = DoubleCheck.provider(EditEmailPresenterFactory.create(dependencies, contextProvider));
            this.viewModelProvider =
                    EditEmailViewModelFactory.create(dependencies, contextProvider, newProvider);
            this.viewProvider = EditEmailViewFactory.create(dependencies);
            // Argument order is email source, presenter, then view.
            this.editEmailActivityMembersInjector =
                    EditEmailActivityMembersInjector.create(newProvider, viewModelProvider, viewProvider);
        }

        @Override
        public void inject(EditEmailActivity editEmailActivity) {
            // Repeated calls on this injector give each activity the same memoized EmailSource but
            // whatever the unmemoized providers return.
            editEmailActivityMembersInjector.injectMembers(editEmailActivity);
        }
    }

    /**
     * Injects the chat screen and wires its message pipeline: the session and the queue feed a
     * dispatcher, the dispatcher feeds an async runner, and the activity receives the view, the
     * presenter and the runner.
     */
    private final class ChatActivityInjectorImpl implements ChatActivityInjector {
        private final ChatActivityModule dependencies;
        private Provider<NativeClaimsResponseView> viewProvider;
        private Provider<ClaimsMessageQueue> messageQueueProvider;
        private Provider<ChatPresenter> presenterProvider;
        private Provider<ClaimsSession> claimsSessionProvider;
        private Provider<ClaimsMessageDispatcher> claimsDispatcherProvider;
        private Provider<ClaimsAsyncRunner> claimsRunnerProvider;
        private MembersInjector<ChatActivity> chatActivityMembersInjector;

        private ChatActivityInjectorImpl(ChatActivityModule dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            initialize();
        }

        private void initialize() {
            // Memoized so the view injected into the activity and the view passed to the presenter
            // factory are one object per injector.
            this.viewProvider = DoubleCheck.provider(ChatViewFactory.create(dependencies));
            // Memoized because both the presenter and the dispatcher take it, so both receive the
            // same queue object within this injector.
            this.messageQueueProvider = DoubleCheck.provider(MessageQueueFactory.create(dependencies));
            this.presenterProvider =
                    ChatPresenterFactory.create(dependencies, viewProvider, messageQueueProvider);
            // Not memoized; whether sessions are shared is left to ClaimsSessionFactory.
            this.claimsSessionProvider = ClaimsSessionFactory.create(dependencies);
            // Created after both its inputs exist: the session provider above and the memoized
            // queue.
            this.claimsDispatcherProvider =
                    ClaimsDispatcherFactory.create(
                            dependencies, claimsSessionProvider, messageQueueProvider);
            // Only the runner reaches the activity; the dispatcher and the session reach it only
            // through the runner's factory.
            this.claimsRunnerProvider = ClaimsRunnerFactory.create(dependencies, claimsDispatcherProvider);
            this.chatActivityMembersInjector =
                    ChatActivityMembersInjector.create(viewProvider, presenterProvider, claimsRunnerProvider);
        }

        @Override
        public void inject(ChatActivity chatActivity) {
            // Injects the view, presenter and runner; a second activity injected through this
            // injector gets the same view and queue.
            chatActivityMembersInjector.injectMembers(chatActivity);
        }
    }

    /**
     * Injects the address entry screen with one memoized view per injector; two activities
     * injected through the same injector receive the same view object.
     */
    private final class AddressEntryActivityInjectorImpl implements AddressEntryActivityInjector {
        private final AddressEntryActivityModule dependencies;
        private Provider<AddressEntryView> viewProvider;
        private MembersInjector<AddressEntryActivity> addressEntryActivityMembersInjector;

        private AddressEntryActivityInjectorImpl(AddressEntryActivityModule dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            initialize();
        }

        private void initialize() {
            this.viewProvider = DoubleCheck.provider(AddressEntryActivityViewFactory.create(dependencies));
            this.addressEntryActivityMembersInjector =
                    com.garnenex.nativeclaims.ui.activity.widget.AddressEntryActivityMembersInjector.create(
                            viewProvider);
        }

        @Override
        public void inject(AddressEntryActivity addressEntryActivity) {
            // The first call builds the view through the factory; later calls return it from the
            // DoubleCheck cache.
            addressEntryActivityMembersInjector.injectMembers(addressEntryActivity);
        }
    }

    /**
     * Injects the credit card entry screen with one memoized view per injector, the same pattern
     * as address entry.
     */
    private final class CreditCardEntryActivityInjectorImpl implements CreditCardEntryActivityInjector {
        private final CreditCardEntryActivityModule dependencies;
        private Provider<CreditCardEntryView> viewProvider;
        private MembersInjector<CreditCardEntryActivity> creditCardEntryActivityMembersInjector;

        private CreditCardEntryActivityInjectorImpl(CreditCardEntryActivityModule dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            initialize();
        }

        private void initialize() {
            this.viewProvider = DoubleCheck.provider(CreditCardEntryViewFactory.create(dependencies));
            this.creditCardEntryActivityMembersInjector =
                    com.garnenex.nativeclaims.ui.activity.widget.CreditCardEntryActivityMembersInjector.create(
                            viewProvider);
        }

        @Override
        public void inject(CreditCardEntryActivity creditCardEntryActivity) {
            // The first call builds the view; later calls on this injector reuse it.
            creditCardEntryActivityMembersInjector.injectMembers(creditCardEntryActivity);
        }
    }

    /**
     * Injects the date entry screen with one memoized date picker dialog per injector.
     */
    private final class DateEntryActivityInjectorImpl implements DateEntryActivityInjector {
        private final DateEntryActivityModule dependencies;
        private Provider<InjectableDatePickerDialog> dateDialogProvider;
        private MembersInjector<DateEntryActivity> dateEntryActivityMembersInjector;

        private DateEntryActivityInjectorImpl(DateEntryActivityModule dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            initialize();
        }

        private void initialize() {
            this.dateDialogProvider = DoubleCheck.provider(DatePickerDialogFactory.create(dependencies));
            this.dateEntryActivityMembersInjector =
                    com.garnenex.nativeclaims.ui.activity.widget.DateEntryActivityMembersInjector.create(
                            dateDialogProvider);
        }

        @Override
        public void inject(DateEntryActivity dateEntryActivity) {
            // The first call builds the dialog through DatePickerDialogFactory; later calls on the
            // same injector reuse that dialog.
            dateEntryActivityMembersInjector.injectMembers(dateEntryActivity);
        }
    }
}
