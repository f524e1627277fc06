/*
 * Hosts the home screen. It injects the navigation model, presenters and views through a Dagger
 * subcomponent, stacks the help view and every tab view in one container, and connects presenters
 * and views through java.util.Observable subscriptions. Presenter-to-view state subscriptions are
 * added in onStart and removed in onStop. View-to-presenter input subscriptions are added in
 * onResume and removed in onPause, so user input reaches presenters only while the activity is
 * resumed. A local feature-change broadcast, listened for between onStart and onStop, makes the
 * home presenter's state observer run again. An intent from a tapped tip notification records an
 * analytics event and selects the Tips tab.
 */
package com.garnenex.tmobile.home;

import static com.garnenex.tmobile.home.ui.state.NavigationState.NavigationItem.OVERFLOW;
import static com.garnenex.tmobile.home.ui.state.NavigationState.NavigationItem.POLICY;
import static com.garnenex.tmobile.home.ui.state.NavigationState.NavigationItem.PROTECTION;
import static com.garnenex.tmobile.home.ui.state.NavigationState.NavigationItem.TIPS;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import com.garnenex.GarneNexApplication;
import com.garnenex.backup.BackupInitializer;
import com.garnenex.backup.RestoreStatusChecker;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.helper.ThemeHelper;
import com.garnenex.base.ui.activity.ActivityHelperFactory;
import com.garnenex.common.util.Maybe;
import com.garnenex.lean.survey.nps.WootricSurvey;
import com.garnenex.tips.analytics.TipAnalyticsTracker;
import com.garnenex.tmobile.observable.ObservableSource;
import com.garnenex.tmobile.observer.ObserverSource;
import com.garnenex.tmobile.help.ui.presenter.HelpObservers;
import com.garnenex.tmobile.help.ui.view.HelpView;
import com.garnenex.tmobile.home.di.HomeModule;
import com.garnenex.tmobile.home.navigation.NavigationModel;
import com.garnenex.tmobile.home.ui.binding.NavigationBridge;
import com.garnenex.tmobile.home.ui.state.NavigationState;
import com.garnenex.tmobile.home.ui.view.HomeView;
import com.garvimex.android.R;

import java.util.Map;

public class TMobileHomeActivity extends AppCompatActivity {

  /**
   * These fields are package-visible so the generated injector in this package can assign them.
   */
  NavigationModel navigation;
  NavigationBridge homePresenter;
  HomeView homeView;
  /**
   * Both maps must contain PROTECTION, TIPS, POLICY and OVERFLOW. A missing key gives a
   * NullPointerException in onStart, onResume, onStop or handleIntent.
   */
  Map<NavigationState.NavigationItem, ObservableSource> tabControllers;
  Map<NavigationState.NavigationItem, ObserverSource> tabViews;
  HelpObservers helpPresenter;
  HelpView helpView;
  private RestoreStatusChecker backupGate;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ThemeHelper.applyTheme(this);

    HomeModule homeModule = new HomeModule(this, Maybe.just(savedInstanceState));
    // Injection has to come before setContentView because homeView, helpView and tabViews are null
    // until it runs.
    GarneNexApplication.getAppComponent().plus(homeModule).inject(this);

    // The injected views are cast to View, so each implementation must be a View subclass or this
    // throws ClassCastException.
    setContentView((View) homeView);
    FrameLayout viewContainer = findViewById(R.id.tmobile_home_container);
    // The help view is added first and the tab views follow in the map's iteration order. In a
    // FrameLayout, later children are drawn above earlier ones.
    viewContainer.addView((View) helpView);
    for (ObserverSource tabView : tabViews.values()) {
      viewContainer.addView((View) tabView);
    }

    Toolbar toolbar = findViewById(R.id.tmobile_home_toolbar);
    setSupportActionBar(toolbar);

    BackupInitializer backupInitializer = new BackupInitializer(this);
    backupInitializer.initializeBackup();
    // This also runs in onResume, so on a fresh launch the backup check happens twice: once here
    // and once when the activity resumes.
    startBackupIfEnabled();

    // This runs before onStart, so no state subscriptions exist yet when a tip intent pushes the
    // Tips selection.
    handleIntent(getIntent());

    new WootricSurvey(this, CoreDatabaseHelper.getInstance(this).getClientFeatureRepository(), CoreMetadata.getInstance(this)).show();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    // setIntent is not called here, so getIntent keeps returning the launch intent.
    handleIntent(intent);
  }

  @Override
  protected void onStart() {
    super.onStart();

    homePresenter.getStateObservable().addObserver(homeView.getStateObserver());
    helpPresenter.observable().addObserver(helpView.observer());
    tabControllers.get(PROTECTION).observable().addObserver(tabViews.get(PROTECTION).observer());
    tabControllers.get(TIPS).observable().addObserver(tabViews.get(TIPS).observer());
    tabControllers.get(POLICY).observable().addObserver(tabViews.get(POLICY).observer());
    tabControllers.get(OVERFLOW).observable().addObserver(tabViews.get(OVERFLOW).observer());

    registerFeatureReceiver();
  }

  @Override
  protected void onResume() {
    super.onResume();

    startBackupIfEnabled();
    // One selection observable fans out to the home presenter, the help presenter and all four tab
    // controllers.
    homeView.getSelectionObservable().addObserver(homePresenter.getSelectionObserver());
    homeView.getSelectionObservable().addObserver(helpPresenter.observer());
    homeView.getSelectionObservable().addObserver(tabControllers.get(PROTECTION).observer());
    homeView.getSelectionObservable().addObserver(tabControllers.get(TIPS).observer());
    homeView.getSelectionObservable().addObserver(tabControllers.get(POLICY).observer());
    homeView.getSelectionObservable().addObserver(tabControllers.get(OVERFLOW).observer());

    helpView.getCallObservable().addObserver(helpPresenter.escalationObserver());
    helpView.getChatObservable().addObserver(helpPresenter.chatObserver());
    helpView.getCategoryObservable().addObserver(helpPresenter.categoryObserver());
  }

  @Override
  protected void onPause() {
    // deleteObservers removes every observer on these observables, including any added outside
    // this activity.
    helpView.getCategoryObservable().deleteObservers();
    helpView.getChatObservable().deleteObservers();
    helpView.getCallObservable().deleteObservers();
    homeView.getSelectionObservable().deleteObservers();
    super.onPause();
  }

  @Override
  protected void onStop() {
    // Teardown runs in reverse of onStart: the receiver goes first, then the state subscriptions.
    unregisterFeatureReceiver();

    tabControllers.get(OVERFLOW).observable().deleteObservers();
    tabControllers.get(POLICY).observable().deleteObservers();
    tabControllers.get(TIPS).observable().deleteObservers();
    tabControllers.get(PROTECTION).observable().deleteObservers();
    helpPresenter.observable().deleteObservers();
    homePresenter.getStateObservable().deleteObservers();
    super.onStop();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // putSerializable requires that both the item collection and the active item are Serializable.
    outState.putSerializable("navigation_items", navigation.getItems(false));
    outState.putSerializable("active_navigation_item", navigation.getActive());
  }

  private BroadcastReceiver featureChangedReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (homePresenter != null) {
        // The state observer is called with null as both the observable and the argument.
        homePresenter.getStateObserver().update(null, null);
      }
    }
  };

  private void registerFeatureReceiver() {
    LocalBroadcastManager.getInstance(this).registerReceiver(featureChangedReceiver,
        new IntentFilter("com.garnenex.FEATURE_CHANGED_EVENT"));
  }

  private void unregisterFeatureReceiver() {
    LocalBroadcastManager.getInstance(this).unregisterReceiver(featureChangedReceiver);
  }

  public void handleIntent(Intent intent) {
    // Only the presence of "tipped_touched" matters, not its value. A missing tip ID becomes 0,
    // and a missing title becomes a fixed placeholder.
    if (intent.hasExtra("tipped_touched")) {
      String titleText = intent.getStringExtra("tip_title");
      long tipId = intent.getLongExtra("tip_id", 0L);
      new TipAnalyticsTracker(TMobileHomeActivity.this).trackNotificationTapped(tipId, titleText == null ? "Tip title not found" : titleText);

      // Selects Tips by calling each selection observer directly instead of going through the
      // selection observable. Every tab controller is told.
      homePresenter.getSelectionObserver().update(null, TIPS);
      helpPresenter.observer().update(null, TIPS);
      tabControllers.get(PROTECTION).observer().update(null, TIPS);
      tabControllers.get(TIPS).observer().update(null, TIPS);
      tabControllers.get(POLICY).observer().update(null, TIPS);
      tabControllers.get(OVERFLOW).observer().update(null, TIPS);
    }
  }

  private void startBackupIfEnabled() {
    // The feature flag is read from the database on every call, so toggling it takes effect on the
    // next resume.
    if (CoreDatabaseHelper.getInstance(TMobileHomeActivity.this)
        .getClientFeatureDao()
        .isEnabled("backup.jalrorio")) {

      // The checker is created once and reused on later resumes.
      if (backupGate == null) {
        backupGate = new RestoreStatusChecker(this);
      }

      // Backup starts only when the checker reports an active restore.
      if (backupGate.isRestoreActive()) {
        ActivityHelperFactory.create(this).startBackup();
      }
    }
  }
}
