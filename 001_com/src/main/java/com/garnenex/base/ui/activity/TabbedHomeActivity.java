/*
 * Runs the main tabbed screen: a ViewPager whose pages are TabbedView views chosen by feature
 * flags, paired with a tab strip that shows tab icons and an alert-count badge on the first tab.
 * onCreate checks the launching intent with the notification-tap handler, then builds controllers
 * and views, and finally hands the intent to that handler, which has this activity as its
 * listener. The listener callbacks track each tap and either open a tab or launch an action. The
 * tabViews list feeds the adapter, the strip, key handling and analytics, and currentTab indexes
 * into it. Local broadcasts, registered only between onResume and onPause, rebuild the tabs when
 * features change and refresh the badge when alerts change.
 */
package com.garnenex.base.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.garnenex.GarneNexApplication;
import com.garnenex.alert.AlertDisplayer;
import com.garnenex.backup.BackupInitializer;
import com.garnenex.backup.RestoreStatusChecker;
import com.garnenex.base.controller.NotificationListener;
import com.garnenex.base.controller.NotificationTapHandler;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.helper.DeepLinkAction;
import com.garnenex.base.helper.DeepLinkData;
import com.garnenex.base.helper.DeepLinkException;
import com.garnenex.base.helper.PrivilegeLauncher;
import com.garnenex.base.helper.TabDeepLink;
import com.garnenex.base.helper.deeplink.action.EscalationAction;
import com.garnenex.base.ui.control.PagerSlidingTabStrip;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.base.voip.CarrierChecker;
import com.garnenex.base.voip.IntentInfoImpl;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garnenex.diagnostic.alerts.AlertsManager;
import com.garnenex.dm.tracking.DeviceStatusProvider;
import com.garnenex.home.ui.control.QuickReturnLayout;
import com.garnenex.home.ui.view.TabbedDiagnosticView;
import com.garnenex.home.ui.view.TabbedView;
import com.garnenex.lean.LeanServices;
import com.garnenex.lean.survey.nps.WootricSurvey;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.protection.controller.PolicyInfoController;
import com.garnenex.protection.ui.view.TabbedProtectionView;
import com.garnenex.tabbedmore.ui.fragment.TabbedMoreView;
import com.garnenex.tips.analytics.TipAnalyticsTracker;
import com.garnenex.tips.manager.TipNotificationState;
import com.garnenex.tips.ui.fragment.TabbedTipsView;
import com.garnenex.troubleshooting.ui.fragment.TabbedKnowledgebaseView;
import com.garnenex.troubleshooting.ui.fragment.TabbedTroubleshootingView;
import com.garvimex.GarviMexApi;
import com.garvimex.alerts.Alert;
import com.garvimex.alerts.AlertsApi;
import com.garvimex.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabbed home screen.
 */
public class TabbedHomeActivity extends BaseActionBarActivity implements NotificationListener,
    TipsControllerProvider, QuickReturnHost {

  /**
   * Implemented by a tab that wants the result code of an activity started from home; onResume
   * delivers it only to the visible tab.
   */
  public interface ResultListener {
    void onResult(int resultCode);
  }

  private CoreMetadata metadata;
  private AlertsApi alertsApi;
  private RestoreStatusChecker backupChecker;
  private TipAnalyticsTracker tipsHelper;
  private AlertsManager alertBadgeCounter;
  private AlertDisplayer alertNotifier;
  private TipNotificationState tipsController;
  private DeviceStatusProvider dmController;
  private PolicyInfoController protectionController;
  private NotificationTapHandler deepLinkController;

  private QuickReturnLayout quickReturnLayout;
  private ViewPager viewPager;
  private PagerSlidingTabStrip tabStrip;

  private TabPagerAdapter pagerAdapter;

  /**
   * Result code stored by onActivityResult until the next onResume; -1 means nothing is pending.
   */
  private int pendingResultCode = -1;
  /**
   * Set by the notification callbacks; while true, a page change skips hiding the previous tab,
   * and the next onResume shows the quick-return bar and clears the flag.
   */
  private boolean navigatingFromLink = false;

  /**
   * Pages in display order; currentTab must always be a valid index into this list.
   */
  private final List<TabbedView> tabViews = new ArrayList<TabbedView>();
  private int currentTab = 0;

  /**
   * Menu to inflate on the next options-menu preparation; -1 means none.
   */
  private int menuResourceId = -1;
  private List<MenuListener> menuListeners = new ArrayList<MenuListener>();

    private final BroadcastReceiver featureChangedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // buildTabs depends on feature flags, so a feature change can add, swap or drop tabs;
            // when it did, the adapter update is wrapped in startUpdate and finishUpdate so the
            // pager adds and removes page views around it.
            if (refreshTabs()) {
                // tabs were changed, force UI refresh
                pagerAdapter.startUpdate(viewPager);
                pagerAdapter.notifyDataSetChanged();
                tabStrip.populateTabs();
                pagerAdapter.finishUpdate(viewPager);
            }
        }
    };

  private final BroadcastReceiver alertChangedReceiver = new BroadcastReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {
      // While the first tab is visible its badge stays cleared, so the count is refreshed only on
      // other tabs.
      if (currentTab != 0) {
        refreshAlertBadge();
      }
    }
  };

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    showIcon();

    Intent intent = getIntent();

    // metadata must be set before the deep-link controller is built, because it is passed to it.
    metadata = CoreMetadata.getInstance(this.getApplicationContext());

    initTipsHelper();
    initDeepLinkController();
    // If resolving the launching intent says not to continue, the activity closes before any
    // controllers or views exist.
    if (!deepLinkController.resolveNext(new IntentInfoImpl(getIntent())).isContinue()) {
      finish();
      return;
    }
    // Controllers come before setupViews and refreshNotifiedAlerts, which use alertsApi and
    // alertNotifier.
    initControllers();

    BackupInitializer backupHelper = new BackupInitializer(this);
    backupHelper.initializeBackup();

    checkBackup();
    maybeShowDiagnosticPrompt();


    setupViews();

    refreshNotifiedAlerts();

    // Handle the launching intent only on the first creation, not after a restore.
    boolean alreadyLaunched = (savedInstanceState != null)
        ? savedInstanceState.getBoolean("already_launched", false)
        : false;
    // After a restore the saved state holds already_launched as true, so recreating the screen
    // does not replay the same notification tap. The handler runs last, once tabViews and
    // viewPager exist for any callback that selects a tab.
    if (!alreadyLaunched) {
      deepLinkController.handleTap(new IntentInfoImpl(intent));
    }

      WootricSurvey wootricSurvey = new WootricSurvey(this, this.featureDao, this.metadata);
      wootricSurvey.show();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only the result code is kept; the request code and data are dropped, and onResume delivers
    // the code.
    pendingResultCode = resultCode;
  }

  private boolean hasPendingResult() {
    return (pendingResultCode != -1);
  }

  @Override public void onResume() {
    super.onResume();

    checkBackup();

    // currentTab stays inside tabViews because refreshTabs clamps it whenever the list shrinks.
    TabbedView activeTab = tabViews.get(currentTab);
    // Deliver a stored activity result to the visible tab
    if (hasPendingResult()) {
      if (activeTab instanceof ResultListener) {
        ((ResultListener)activeTab).onResult(pendingResultCode);
      }

      // Cleared even when the tab is not a ResultListener, so a result reaches a tab at most once.
      pendingResultCode = -1;
    }

    activeTab.onShown();

    if (currentTab == 0) {
      tabStrip.clearTabBadge(0);
    } else {
      refreshAlertBadge();
    }

    // After a notification-driven navigation the quick-return bar is shown so the toolbar is
    // visible.
    if (navigatingFromLink) {
      quickReturnLayout.show();
      navigatingFromLink = false;
    }

      // Receivers are active only while the activity is in front, and onPause unregisters both.
      // Broadcasts sent while paused are missed, which is why onResume refreshes the badge itself.
      registerFeatureReceiver();
      registerAlertReceiver();
      ensureGcmRegistration();
  }

  @Override public void onPause() {
    super.onPause();

    tabViews.get(currentTab).onHidden();

    // A count started while the first tab is current changes nothing, because onPostExecute only
    // updates the badge when another tab is current.
    if (currentTab == 0) {
      refreshAlertBadge();
    }

      unregisterFeatureReceiver();
      unregisterAlertReceiver();
  }

  @Override public void onSaveInstanceState(Bundle state) {
    state.putBoolean("already_launched", true);
    super.onSaveInstanceState(state);
  }

  private void checkBackup() {
    // Runs on create and on every resume, and only when the backup flag is on. The checker is
    // created lazily on first use, and the navigator opens the restore screen while a restore is
    // active.
    if (featureDao.isEnabled("backup.jalrorio")) {
      if (backupChecker == null) {
        backupChecker = new RestoreStatusChecker(this);
      }

      if (backupChecker.isRestoreActive()) {
        ActivityHelperFactory.create(this).openRestore();
      }
    }
  }

  private void maybeShowDiagnosticPrompt() {
    if (featureDao.isEnabled("diagnostic.prompt_addon")) {
      PrivilegeLauncher.runPrivileges(this);
    }
  }

  private void initTipsHelper() {
    tipsHelper = new TipAnalyticsTracker(this);
  }

  private void initControllers() {
    alertsApi = GarviMexApi.getInstance(this).getAlertsApi();
    alertNotifier = new AlertDisplayer(this);
    tipsController = new TipNotificationState(this);
    alertBadgeCounter = new AlertsManager(alertsApi);
    dmController = DeviceStatusProvider.create(this);
    protectionController = PolicyInfoController.create(this);
  }

  private void initDeepLinkController() {
    // Listen for tap notifications
    deepLinkController = new NotificationTapHandler(
        new HomeNavigator(this),
        metadata,
        LeanServices.getAnalytics(this),
        new CarrierChecker());
    deepLinkController.setListener(this);
  }

  private void setupViews() {

    setContentView(R.layout.tabbed_home_activity);

    quickReturnLayout = (QuickReturnLayout)findViewById(R.id.quick_return);

    pagerAdapter = new TabPagerAdapter();
    // On this first call viewPager is still null, so refreshTabs only fills tabViews and skips the
    // strip and pager refresh until setupViewPager attaches them.
    refreshTabs();
    setupViewPager();
  }

    /**
     * Matches tabViews to buildTabs position by position and returns whether anything changed. A
     * tab of the same class keeps its existing instance, so its view state survives, while a
     * different class replaces it. Example: [Diagnostic, Tips, More] against [Diagnostic,
     * Protection, Tips, More] replaces index 1 with Protection and index 2 with Tips, then adds
     * More at 3.
     */
    private boolean refreshTabs() {
        boolean tabsChanged = false;

        List<TabbedView> candidateTabs = buildTabs();

        // check if the contract is different
        for (int i = 0; i < candidateTabs.size(); i++) {
            if (tabViews.size() <= i) {
                // add the missing tab
                tabViews.add(i, candidateTabs.get(i));
                tabsChanged = true;
            } else {
                if (!candidateTabs.get(i).getClass().isInstance(tabViews.get(i))) {
                    // the tab has changed
                    tabViews.set(i, candidateTabs.get(i));
                    tabsChanged = true;
                }
            }
        }

        // remove extra tabs if any
        if (tabViews.size() > candidateTabs.size()) {
            // Removing from the end keeps lower indices stable; 5 tabs against 3 candidates
            // removes index 4, then 3.
            for (int i = tabViews.size() - 1; i >= candidateTabs.size(); i--) {
                tabViews.remove(i);
            }
            tabsChanged = true;
        }

        if (tabsChanged && viewPager != null) {
            // Clamps a selection past the shorter list, e.g. currentTab 4 with 3 tabs becomes 2.
            if (currentTab >= tabViews.size()) {
                currentTab = tabViews.size() - 1;
            }

            // The strip gets the new tabs first: the pager scrolls it while it moves its pages.
            tabStrip.populateTabs();
            pagerAdapter.notifyDataSetChanged();
            // The pager may have moved after the data change, so currentTab is read back from it.
            currentTab = viewPager.getCurrentItem();
        }

        return tabsChanged;
    }

  /**
   * The diagnostic tab is always first and More always last, so badge index 0 always belongs to
   * the diagnostic tab; the middle tabs keep this fixed order whenever their flags are on.
   */
  private List<TabbedView> buildTabs() {
    List<TabbedView> candidateTabs = new ArrayList<>();

    candidateTabs.add(new TabbedDiagnosticView(this));

    if (TabbedProtectionView.isProtectionEnabled(featureDao)) {
      candidateTabs.add(new TabbedProtectionView(this));
    }

    if (featureDao.isEnabled("tips")) {
      candidateTabs.add(new TabbedTipsView(this));
    }

    if (featureDao.isEnabled("diagnostic.knowledgebase")) {
      candidateTabs.add(new TabbedKnowledgebaseView(this));
    }

    if (featureDao.isEnabled("troubleshooting.search")) {
      candidateTabs.add(new TabbedTroubleshootingView(this));
    }

    candidateTabs.add(new TabbedMoreView(this));
    return candidateTabs;
  }

  private void setupViewPager() {
    // Initialize the instance of ViewPager
    viewPager = (ViewPager)findViewById(R.id.fragment_host);

    // Attach the adapter
    viewPager.setAdapter(pagerAdapter);

    // Assign the ViewPager to the tab strip
    tabStrip = (PagerSlidingTabStrip)findViewById(R.id.tabs);
    tabStrip.setViewPager(viewPager);
    tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      // Fires for user swipes and for setCurrentItem from showTabByName; after a
      // notification-driven navigation the previous tab is not told it was hidden.
      @Override public void onPageSelected(int index) {
        if (currentTab != index) {
          if (!navigatingFromLink) {
            tabViews.get(currentTab).onHidden();

            // Leaving the first tab starts an alert count, so the badge appears once the new tab
            // is current.
            if (currentTab == 0) {
              refreshAlertBadge();
            }
          }

          quickReturnLayout.show();
          selectTab(index);
        }
      }

      @Override public void onPageScrollStateChanged(int status) {
        // Show the toolbar as soon as the user starts dragging.
        if (status == ViewPager.SCROLL_STATE_DRAGGING) {
          quickReturnLayout.show();
        }
      }
    });

    // The starting tab is selected directly so it gets onShown, its title and its styling without
    // waiting for a page change.
    selectTab(currentTab);
  }

  /**
   * Makes index current, notifies the tab and applies its title, action bar alpha and tab strip
   * alpha, then reports the screen to analytics.
   */
  private void selectTab(int index) {
    currentTab = index;

    TabbedView activeTab = tabViews.get(currentTab);

    activeTab.onShown();

    if (currentTab == 0) {
      tabStrip.clearTabBadge(0);
    }

    setTitle(getString(activeTab.getTitleResId()));
    setActionBarTransparency(activeTab.getPreferredWidth());
    // mutate() gives the strip its own drawable state, so the alpha change does not alter other
    // views that share the same background.
    tabStrip.getBackground().mutate().setAlpha(activeTab.getPreferredHeight());

    LeanServices.getChat(this).trackScreen(activeTab.getTabName());
  }

  /**
   * The link's string form is used as the tab name and matches only a tab's fully qualified class
   * name; the link's position value names the section to open.
   */
  private void handleDeepLinkTarget(TabDeepLink tabId) {
    String tabName = tabId.toString();
    String sectionName = tabId.getPosition().getValue(null);
    showTabByName(tabName, sectionName);
  }

  /**
   * Selects the first tab whose class name equals tabName, and leaves the pager unchanged when
   * none matches. setCurrentItem fires onPageSelected when the page changes, which runs selectTab.
   * A null section skips onSectionChanged.
   */
  private void showTabByName(String tabName, @Nullable String sectionName) {
    for (int i = 0; i < tabViews.size(); i++) {
      if (tabViews.get(i).getClass().getName().equals(tabName)) {
        viewPager.setCurrentItem(i);

        if (sectionName != null) {
          tabViews.get(i).onSectionChanged(sectionName);
        }

        break;
      }
    }
  }

  @Override protected void onNewIntent(Intent intent) {
    deepLinkController.handleTap(new IntentInfoImpl(intent));
  }

  private boolean isEscalationTarget(DeepLinkData deepLink) {
      return (deepLink instanceof EscalationAction);
  }

  /**
   * Swaps each tips tab for a fresh instance; getItemPosition then returns POSITION_NONE for the
   * old view, so the pager rebuilds that page.
   */
  private void resetTipsTab() {
    for (int i = 0; i < tabViews.size(); i++) {
      if (tabViews.get(i) instanceof TabbedTipsView) {
        tabViews.set(i, new TabbedTipsView(this));
        pagerAdapter.notifyDataSetChanged();
      }
    }
  }

  private void routeDeepLink(DeepLinkData data) {
    // Tab links switch tabs, action links launch only when the builder yields an action, and any
    // other kind is logged as an error.
    if (data instanceof TabDeepLink) {
      this.handleDeepLinkTarget((TabDeepLink)data);
    } else if (data instanceof DeepLinkAction) {
        Maybe<DeepLinkAction> action = new DeepLinkAction.DeepLinkActionBuilder(featureDao)
            .setTarget(data)
            .build();
        if (action.hasValue()) {
            action.getValue().launch(this);
        }
    } else {
      ErrorReporter2.getInstance()
          .logException(new DeepLinkException("Tried to deep link to unknown target: " + data.toString()));
    }
  }

  private void trackDeepLink(DeepLinkData data) {
    // A missing position or campaign id is sent as an empty string.
    String position = data.getPosition().hasValue() ? data.getPosition().getValue() : "";
    String campaignId = data.getCampaignId().hasValue() ? data.getCampaignId().getValue() : "";

    LeanServices.getAnalytics(this).track(
        new Analytic.Builder()
            .withEvent(Analytic.Event.DEEP_LINK_TAPPED)
            .withProperty(Analytic.Property.SCREEN, data.toString())
            .withProperty(Analytic.Property.POSITION, position)
            .withProperty(Analytic.Property.CAMPAIGN_ID, campaignId)
            .build()
    );
  }

    private void registerFeatureReceiver() {
        // LocalBroadcastManager only carries broadcasts sent inside this app process.
        LocalBroadcastManager.getInstance(this).registerReceiver(featureChangedReceiver,
                new IntentFilter("com.garnenex.FEATURE_CHANGED_EVENT"));
    }

    private void unregisterFeatureReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(featureChangedReceiver);
    }

    private void registerAlertReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(alertChangedReceiver,
                new IntentFilter("com.garnenex.ALERT_CHANGED_EVENT"));
    }

    private void unregisterAlertReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(alertChangedReceiver);
    }

  private void refreshAlertBadge() {
    // The alert list is read off the main thread, and the badge is then set on the main thread in
    // onPostExecute.
    new ParallelAsyncTask<Void, Void, Integer>() {
      @Override protected Integer doInBackground(Void... unused) {
        return (alertsApi.getList().size());
      }

      @Override protected void onPostExecute(Integer numAlerts) {
        // Rechecks currentTab because the user may have moved to the first tab during the count; 3
        // alerts show "3", while 0 clears the badge.
        if ((tabStrip != null) && (currentTab != 0)) {
          if (numAlerts > 0) {
            tabStrip.setTabBadgeText(0, String.valueOf(numAlerts));
          } else {
            tabStrip.clearTabBadge(0);
          }
        }
      }

    }.executeInParallel();
  }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Inflates once per setMenuResourceId call, then resets to -1 so later preparations do not
        // add the same items again; listeners get the menu right after inflation.
        if (menuResourceId != -1) {
            this.getMenuInflater().inflate(menuResourceId, menu);
            menuResourceId = -1;
            for (MenuListener listener : menuListeners) {
                listener.onMenuReady(menu);
            }
        }
        return true;
    }

    public void setMenuResourceId(int menuResourceId) {
        this.menuResourceId = menuResourceId;
        // Invalidating makes the framework call onPrepareOptionsMenu, where the new menu is
        // inflated.
        supportInvalidateOptionsMenu();
    }

    public void addMenuListener(MenuListener listener) {
        if (listener != null) {
            menuListeners.add(listener);
        }
    }

    public void removeMenuListener(MenuListener listener) {
        if (listener != null) {
            menuListeners.remove(listener);
        }
    }

    public interface MenuListener {
        void onMenuReady(Menu menu);
    }

  /**
   * Handles an alert notification tap: logs the tapped alerts, marks link navigation, refreshes
   * the shown alert notifications and opens the named tab.
   */
  @Override public void onMessage(String concatenated, String tab) {
    LeanServices.getAnalytics(this).track(
        new Analytic.Builder()
            .withEvent(Analytic.Event.DIAGNOSTIC_ALERT_NOTIFICATION_TAPPED)
            .withProperty(Analytic.Property.ALERTS, concatenated)
            .build()
    );
    navigatingFromLink = true;
    refreshNotifiedAlerts();

    showTabByName(tab, null);
  }

    public void refreshNotifiedAlerts() {
        List<Alert> alerts = alertsApi.getActiveNotifiedAlertsList();
        alertNotifier.displayAlerts(alerts);
    }

  @Override public void onScheduled(String tipGroup, long tipRowId, String tab) {
    tipsHelper.trackNotificationTapped(tipRowId, tipGroup);
    navigatingFromLink = true;
    // The tips tab is rebuilt before it is shown, so a fresh tips view appears.
    resetTipsTab();

    showTabByName(tab, null);
  }

  @Override public void onResult(Maybe<DeepLinkData> data) {
    // A link is tracked and routed only for a registered user, and only when one was resolved.
    if (metadata.isRegistered() && data.hasValue()) {
      DeepLinkData deepLinkData = data.getValue();
      trackDeepLink(deepLinkData);
      routeDeepLink(deepLinkData);
    }
  }

  @Override public void onStatus(boolean completed, Maybe<DeepLinkAction> action, String tab) {
    // A completed tap with an action is tracked, then either escalated or routed, and an
    // incomplete tap opens the named tab. A completed tap without an action only sets the flag.
    navigatingFromLink = true;
    if (completed) {
      if (action.hasValue()) {
        DeepLinkAction deepLinkAction = action.getValue();
        trackDeepLink(deepLinkAction);
        if (isEscalationTarget(deepLinkAction)) {
            startEscalationActivity();
        }
        else {
          routeDeepLink(deepLinkAction);
        }
      }
    } else {
      showTabByName(tab, null);
    }
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The current tab handles keys first; default handling runs only when the tab returns false.
    return tabViews.get(currentTab).onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
  }

    @Override
    public String getAnalyticsId() {
        return tabViews.get(currentTab).getTabName();
    }

  /**
   * Each page is the TabbedView itself, so a view serves as its own page key.
   */
  private class TabPagerAdapter extends PagerAdapter implements PagerSlidingTabStrip.TabIconProvider {

    @Override public Object instantiateItem(ViewGroup collection, int position) {
      View tab = (View)tabViews.get(position);
      collection.addView(tab);
      return tab;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object view) {
      container.removeView((View)view);
    }

    @Override public int getCount() {
      return tabViews.size();
    }

    /**
     * POSITION_NONE for a view no longer in tabViews makes the pager drop that page; a kept view
     * reports its new index.
     */
    @Override public int getItemPosition(Object object) {
      int index = tabViews.indexOf(object);
      return (index >= 0) ? index : POSITION_NONE;
    }

    @Override public boolean isViewFromObject(View view, Object object) {
      return (view == object);
    }

    @Override public int getPageIcon(int position) {
      return tabViews.get(position).getIconResId();
    }
  }

  @Override public TipNotificationState getTipsController() {
    return tipsController;
  }

    @Override public QuickReturnLayout getQuickReturnLayout() {
        return quickReturnLayout;
    }

    private void ensureGcmRegistration() {
        // Register for GCM if no registration id is stored yet.
        if (metadata.getGcmId() == null) {
            ((GarneNexApplication)getApplication()).registerForGcm(true);
        }
    }
}
