/*
 * Hosts the storage manager screen: a pager with two tabs, storage usage at position 0 and junk
 * cleaner at position 1. Each tab has its own presenter, and StorageManagerPresenterImpl drives
 * the tab container. onCreate builds the whole object graph once, and a PositionHolder shared by
 * all three presenters is the single record of the selected tab. Presenters and views are linked
 * in onResume and unlinked in onPause. Junk-cleaner selections survive recreation through the
 * saved-instance bundle and arrive from other screens through onActivityResult. A change in
 * storage permission resets the usage presenter and the file selection.
 */
package com.garnenex.storage.manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.garnenex.base.ui.appinfo.AppIconProvider;
import com.garnenex.base.ui.appinfo.AppInfoProviderImpl;
import com.garnenex.base.ui.activity.BaseActionBarActivity;
import com.garnenex.common.cache.ModelCache;
import com.garnenex.storage.manager.common.ui.StorageManagerBaseTabView;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.LeanServices;
import com.garnenex.permission.ActivityPermissionRequester;
import com.garnenex.permission.ContextPermissionChecker;
import com.garnenex.permission.PermissionChecker;
import com.garnenex.permission.PermissionRequester;
import com.garnenex.storage.manager.activity.DefaultStorageSettingsOpener;
import com.garnenex.storage.manager.model.PositionHolder;
import com.garnenex.storage.manager.model.StorageManagerSettings;
import com.garnenex.storage.manager.state.DefaultTabChooser;
import com.garnenex.storage.manager.state.TabChooser;
import com.garnenex.storage.manager.junkcleaner.model.FileClassifier;
import com.garnenex.storage.manager.junkcleaner.model.FileClassifierImpl;
import com.garnenex.storage.manager.junkcleaner.navigation.CleanerNavigator;
import com.garnenex.storage.manager.junkcleaner.navigation.DefaultCleanerNavigator;
import com.garnenex.storage.manager.junkcleaner.state.ItemSelection;
import com.garnenex.storage.manager.junkcleaner.state.UnusedAppsSource;
import com.garnenex.storage.manager.junkcleaner.state.UnusedFilesSource;
import com.garnenex.storage.manager.junkcleaner.ui.StorageManagerJunkCleanerTabView;
import com.garnenex.storage.manager.junkcleaner.ui.StorageManagerJunkCleanerTabViewImpl;
import com.garnenex.storage.manager.junkcleaner.ui.helper.FileIconProvider;
import com.garnenex.storage.manager.junkcleaner.ui.helper.FileIconResolver;
import com.garnenex.storage.manager.junkcleaner.ui.presenter.JunkCleanerPresenter;
import com.garnenex.storage.manager.junkcleaner.ui.presenter.Presenter;
import com.garnenex.storage.manager.ui.presenter.StorageManagerPresenter;
import com.garnenex.storage.manager.ui.presenter.StorageManagerPresenterImpl;
import com.garnenex.storage.manager.ui.view.StorageManagerView;
import com.garnenex.storage.manager.ui.view.StorageManagerViewImpl;
import com.garnenex.storage.manager.ui.view.adapter.StorageManagerPagerAdapter;
import com.garnenex.storage.manager.usage.model.StorageUsageRepository;
import com.garnenex.storage.manager.usage.ui.StorageManagerUsageTabViewImpl;
import com.garnenex.storage.manager.usage.ui.StorageUsageTabView;
import com.garnenex.storage.manager.usage.ui.presenter.StorageUsagePresenter;
import com.garnenex.storage.manager.usage.ui.presenter.StorageUsagePresenterImpl;
import com.garvimex.GarviMexApi;
import com.garvimex.android.R;
import com.garvimex.diagnostic.appusage.model.UnusedApp;
import com.garvimex.tools.StorageApi;
import com.garvimex.tools.data.UnusedFile;

import java.util.HashMap;
import java.util.Map;

public class StorageManagerActivity extends BaseActionBarActivity {

    /**
     * Static, so the value outlives this instance and is seen by a recreated activity in the same
     * process. It is written in onCreate and onPause and compared in onResume, which detects a
     * permission change made while the screen was away, for example in system settings.
     */
    private static boolean wasStoragePermitted = false;
    // UI presenters
    private StorageManagerPresenter presenter;
    private AnalyticsTracker analyticsTracker;
    private StorageUsagePresenter usagePresenter;
    private Presenter junkCleanerPresenter;
    // UI views
    private StorageManagerView view;
    private StorageUsageTabView usageTabView;
    private StorageManagerJunkCleanerTabView junkCleanerTabView;
    // Storage info model
    private StorageApi storageApi;
    private ModelCache modelCache;
    private StorageUsageRepository usageDataProvider;
    // Junk cleaner: selection state
    private ItemSelection<UnusedApp> unusedAppsState;
    private ItemSelection<UnusedFile> unusedFilesState;
    // Helper implementations
    private TabChooser tabStateResolver;
    private AppIconProvider appInfoProvider;
    private FileClassifier junkCleanerModel;
    private FileIconResolver junkCleanerViewHelper;
    private CleanerNavigator junkCleanerNavigator;
    // Model
    private StorageManagerSettings tabModel;
    // Permissions
    private PermissionChecker permissionChecker;
    private PermissionRequester permissionRequester;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setActionBarTransparency(230);

        // Selected tab resolver
        tabStateResolver = new DefaultTabChooser();
        // The starting tab comes from the saved bundle or the launching intent. The resulting
        // PositionHolder goes to every presenter below, so they all read and write the same
        // position.
        int initialTab = tabStateResolver.resolveTab(savedInstanceState, getIntent());
        tabModel = new PositionHolder(initialTab);

        // Presenter - tab container
        presenter = new StorageManagerPresenterImpl(tabModel, new DefaultStorageSettingsOpener(this), LeanServices.getAnalytics(getApplicationContext()));

        // Storage info and data providers
        GarviMexApi api = GarviMexApi.getInstance(this);
        // One StorageApi instance feeds both junk-cleaner sources and the usage repository.
        storageApi = api.getStorageApi();

        // Junk cleaner
        // Data models
        unusedAppsState = new UnusedAppsSource(storageApi);
        unusedFilesState = new UnusedFilesSource(storageApi);

        // State restore
        if (savedInstanceState != null) {
            // These keys match the ones written in onSaveInstanceState. When a key is absent, that
            // selection is left untouched.
            if (savedInstanceState.containsKey("unused_apps")) {
                unusedAppsState.setSelection((HashMap) savedInstanceState.get("unused_apps"));
            }
            if (savedInstanceState.containsKey("unused_files")) {
                unusedFilesState.setSelection((HashMap) savedInstanceState.get("unused_files"));
            }
        }

        // Analytics
        analyticsTracker = LeanServices.getAnalytics(getApplicationContext());

        // Model
        modelCache = ModelCache.getInstance(this);
        usageDataProvider = new StorageUsageRepository(modelCache, storageApi);

        // Presenter -  storage usage
        usagePresenter = new StorageUsagePresenterImpl(tabModel, usageDataProvider, analyticsTracker);

        // Presenter - junk cleaner
        appInfoProvider = new AppInfoProviderImpl(this, getPackageManager());
        junkCleanerModel = new FileClassifierImpl();
        junkCleanerViewHelper = new FileIconProvider(this, junkCleanerModel);
        junkCleanerNavigator = new DefaultCleanerNavigator(this);
        junkCleanerPresenter = new JunkCleanerPresenter(tabModel, unusedAppsState, unusedFilesState,
                appInfoProvider, junkCleanerViewHelper, junkCleanerNavigator, analyticsTracker);

        // View - storage usage tab
        usageTabView = new StorageManagerUsageTabViewImpl(this);
        // View - junk cleaner tab
        junkCleanerTabView = new StorageManagerJunkCleanerTabViewImpl(this);

        // Permissions
        permissionChecker = new ContextPermissionChecker(this);
        permissionRequester = new ActivityPermissionRequester(this);
        // Captured before the request. If the user then grants access, onResume sees a value
        // different from the one stored here or in onPause. Request code 2 is the one
        // onRequestPermissionsResult handles.
        wasStoragePermitted = hasStoragePermissions();
        requestStoragePermissionIfNeeded();

        // Tab container view
        Map<Integer, StorageManagerBaseTabView> tabViews = new HashMap<>(2);
        tabViews.put(0, usageTabView);
        tabViews.put(1, junkCleanerTabView);
        view = new StorageManagerViewImpl(this, new StorageManagerPagerAdapter(tabViews));
        setContentView((View) view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without result data nothing is applied, including the reset under request code 2.
        if (data == null) {
            return;
        }

        // Request code 0 returns an updated unused-app selection and 1 returns an unused-file
        // selection, each applied only when its extra is present. Code 2 sets both selections to
        // null.
        switch (requestCode) {
            case 0:
                if (data.hasExtra("unused_apps")) {
                    unusedAppsState.setSelection((HashMap) data.getSerializableExtra("unused_apps"));
                }
                break;
            case 1:
                if (data.hasExtra("unused_files")) {
                    unusedFilesState.setSelection((HashMap) data.getSerializableExtra("unused_files"));
                }
                break;
            case 2:
                // Clear junk cleaner state.
                unusedAppsState.setSelection(null);
                unusedFilesState.setSelection(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Permission changed while activity is at rest
        if (hasStoragePermissions() == wasStoragePermitted) {
        } else {
            // But if permission has been _granted_ in privacy settings/while activity was at rest, we need to cancel out the "no storage perms" state :-/
            // TODO: What if permission only _changed_?
            usagePresenter.detachView();
            unusedFilesState.setSelection(null);
        }

        // Tab container listeners
        presenter.setSelectionListener(view.getSelectionListener());
        view.addPageChangeListener(presenter.getPageListener());

        // Storage usage tab listeners
        usagePresenter.attachView(usageTabView);
        // The object returned by usagePresenter.getView() is registered as the usage tab's page
        // change listener.
        view.addPageChangeListener(usagePresenter.getView());

        // Junk cleaner tab
        junkCleanerPresenter.setView(junkCleanerTabView);
        junkCleanerTabView.setPresenter(junkCleanerPresenter);
        junkCleanerTabView.addScrollListener();
        view.addPageChangeListener(junkCleanerPresenter.getTabListener());

        // Tab icon click listeners
        presenter.setTabSelectedListener(view.getTabClickListener());
        // Scroll changes in either tab are reported to the same presenter listener.
        usageTabView.setOnScrollChangeListener(presenter.getTabClickListener());
        junkCleanerTabView.setOnScrollChangeListener(presenter.getTabClickListener());
        // TODO: not a fan. redundant view updates.
    }

    @Override
    public void onPause() {
        // Unsubscribe from listeners (remove listener references from views)
        junkCleanerTabView.setOnScrollChangeListener(null);
        usageTabView.setOnScrollChangeListener(null);
        // Casting null to the listener type fixes which setter the call resolves to.
        presenter.setTabSelectedListener((StorageManagerPresenter.OnTabSelectedListener) null);
        view.removePageChangeListener(junkCleanerPresenter.getTabListener());
        junkCleanerTabView.setPresenter(null);
        junkCleanerTabView.removeScrollListener();
        junkCleanerPresenter.setView(null);
        view.removePageChangeListener(usagePresenter.getView());
        usagePresenter.attachView(null);
        view.removePageChangeListener(presenter.getPageListener());
        presenter.setSelectionListener((StorageManagerPresenter.OnSelectionChangedListener) null);

        // Store state
        wasStoragePermitted = hasStoragePermissions();

        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);

        // Main tab state
        bundle.putInt("tab", tabModel.getPosition());

        // Junk cleaner state
        bundle.putSerializable("unused_apps", unusedAppsState.getSelection());
        bundle.putSerializable("unused_files", unusedFilesState.getSelection());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        String title = getResources().getString(R.string.storage_manager_menu_item_cache_cleaner_title);
        MenuItem item = menu.add(title);
        // The click is forwarded to the presenter's clean-cache listener, and returning true marks
        // it handled.
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                presenter.getCleanCacheListener().onCleanCache();
                return true;
            }
        });
        // Returning true lets the menu be shown.
        return true;
    }

    @Override
    protected String getAnalyticsId() {
        return "storage_manager";
    }

    // == Permission handling
    private void requestStoragePermissionIfNeeded() {
        // Asks for read and write access together under request code 2 whenever either one is
        // missing.
        if (!hasStoragePermissions()) {
            permissionRequester.requestPermissions(2, "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    private boolean hasStoragePermissions() {
        // True only when both read and write external storage are granted.
        return permissionChecker.isGranted("android.permission.READ_EXTERNAL_STORAGE")
                && permissionChecker.isGranted("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Reacts to request code 2 whatever the grant results are. The usage presenter drops its
        // view and the file selection is cleared, as onResume does on a change.
        switch (requestCode) {
            case 2:
                // If permission changed while the activity is alive, we still need to act:
                usagePresenter.detachView();
                // Also, state machine...
                unusedFilesState.setSelection(null);
        }
    }
}
