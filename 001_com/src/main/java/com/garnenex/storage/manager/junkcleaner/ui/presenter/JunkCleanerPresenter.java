/*
 * Drives the junk cleaner tab. Loading snapshots the current app and file selection maps on a
 * background task and pushes a Loading state, then a Loaded state, to the view. Loading starts
 * when a view is attached while the stored tab position is 1, or when the page listener reports
 * page 1. The action methods pass the selection maps to the CleanerNavigator. The view field is
 * shared with the task's UI callbacks, which skip it when it is null, so calling setView(null)
 * makes later results go nowhere.
 */
package com.garnenex.storage.manager.junkcleaner.ui.presenter;

import com.garnenex.base.ui.appinfo.AppIconProvider;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.storage.manager.junkcleaner.navigation.CleanerNavigator;
import com.garnenex.storage.manager.junkcleaner.state.ItemSelection;
import com.garnenex.storage.manager.junkcleaner.ui.StorageManagerJunkCleanerTabView;
import com.garnenex.storage.manager.junkcleaner.ui.helper.FileIconResolver;
import com.garnenex.storage.manager.junkcleaner.ui.results.ScanResult2;
import com.garnenex.storage.manager.junkcleaner.ui.results.SelectableItem;
import com.garnenex.storage.manager.model.StorageManagerSettings;
import com.garnenex.storage.manager.ui.view.StorageManagerView;
import com.garvimex.diagnostic.appusage.model.UnusedApp;
import com.garvimex.tools.data.UnusedFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JunkCleanerPresenter implements Presenter {

  private StorageManagerJunkCleanerTabView view;

  private StorageManagerSettings settings;
  private ItemSelection<UnusedApp> appSelections;
  private ItemSelection<UnusedFile> fileSelections;
  private AppIconProvider appLabels;
  private FileIconResolver iconProvider;
  private CleanerNavigator cleaner;
  private AnalyticsTracker analytics;
  /**
   * Built once in the constructor and returned by getTabListener, so every caller registers the
   * same instance, which loads only for page 1.
   */
  private StorageManagerView.PageChangeListener tabListener;

  public JunkCleanerPresenter(StorageManagerSettings settings,
                              ItemSelection<UnusedApp> appSelections,
                              ItemSelection<UnusedFile> fileSelections,
                              AppIconProvider appLabels,
                              FileIconResolver iconProvider,
                              CleanerNavigator cleaner,
                              AnalyticsTracker analytics) {

    this.settings = settings;
    this.appSelections = appSelections;
    this.fileSelections = fileSelections;
    this.appLabels = appLabels;
    this.iconProvider = iconProvider;
    this.cleaner = cleaner;
    this.analytics = analytics;

    tabListener = new StorageManagerView.PageChangeListener() {
      @Override public void onPageChanged(int page) {
        // Page 1 is the junk cleaner tab
        if (page == 1) {
          loadJunk();
        }
      }
    };
  }

  /**
   * A non-null view triggers an immediate load only when the stored position is 1; passing null
   * detaches the view without loading.
   */
  @Override public void setView(StorageManagerJunkCleanerTabView view) {
    this.view = view;
    if (view != null && settings.getPosition() == 1) {
      loadJunk();
    }
  }

  /**
   * Each call logs TAB_VIEWED and starts a fresh LoadTask without cancelling earlier ones, so each
   * started task shows its own result when it finishes.
   */
  public void loadJunk() {
    analytics.track(new Analytic.Builder()
        .withEvent(Analytic.Event.TAB_VIEWED)
        .withProperty(Analytic.Property.TAB_NAME, "Junk Cleaner")
        .build());
    new LoadTask().executeInParallel();
  }

  private class LoadTask extends ParallelAsyncTask<Void, Void, ScanResult2> {

    @Override protected void onPreExecute() {
      if (view != null) {
        view.showState(new ScanResult2.Loading());
      }
    }

    /**
     * Builds one Group per kind from the selection maps. Every entry becomes a SelectableItem with
     * its icon, totalSize sums all entries, and selectedCount and selectedSize count only entries
     * mapped to true. Example: app A (size 10, selected) and app B (size 5, unselected) give count
     * 2, totalSize 15, selectedCount 1, selectedSize 10.
     */
    @Override protected ScanResult2 doInBackground(Void... params) {
      HashMap<UnusedApp, Boolean> appSels = appSelections.getSelection();
      List<SelectableItem<UnusedApp>> cachedApps = new ArrayList<>(appSels.size());
      long cachedAppSize = 0;
      int cachedAppCnt = 0;
      long selectedAppSize = 0;
      for (Map.Entry<UnusedApp, Boolean> entry : appSels.entrySet()) {
        UnusedApp app = entry.getKey();
        boolean selected = entry.getValue();
        SelectableItem<UnusedApp> item = new SelectableItem<>(app, selected, appLabels.getAppIcon(app.getPackageName()));
        cachedApps.add(item);
        cachedAppSize += app.getTotalSize();
        if (selected) {
          ++cachedAppCnt;
          selectedAppSize += app.getTotalSize();
        }
      }
      // count and hasItems come from the list just built, so an empty selection map yields count 0
      // and hasItems false.
      ScanResult2.Group<UnusedApp> appsGroup = new ScanResult2.Group<>(cachedApps, cachedApps.size(),
          cachedAppSize, cachedAppCnt, selectedAppSize, !cachedApps.isEmpty());

      HashMap<UnusedFile, Boolean> fileSels = fileSelections.getSelection();
      List<SelectableItem<UnusedFile>> cachedFiles = new ArrayList<>(fileSels.size());
      long cachedFileSize = 0;
      int cachedFileCnt = 0;
      long selectedFileSize = 0;
      for (Map.Entry<UnusedFile, Boolean> entry : fileSels.entrySet()) {
        UnusedFile file = entry.getKey();
        boolean selected = entry.getValue();
        // File icons are resolved by path through the FileIconResolver; app icons above are
        // resolved by package name. Both lookups happen off the main thread.
        SelectableItem<UnusedFile> item = new SelectableItem<>(file, selected, iconProvider.getIcon(file.path));
        cachedFiles.add(item);
        cachedFileSize += file.size;
        if (selected) {
          ++cachedFileCnt;
          selectedFileSize += file.size;
        }
      }
      ScanResult2.Group<UnusedFile> filesGroup = new ScanResult2.Group<>(cachedFiles, cachedFiles.size(),
          cachedFileSize, cachedFileCnt, selectedFileSize, !cachedFiles.isEmpty());

      // The overall totals add the two groups, and hasSelection is true when either group has a
      // selected entry. Example: 1 selected app and 0 selected files give true.
      return new ScanResult2.Loaded(appsGroup, filesGroup, appsGroup.count + filesGroup.count,
          appsGroup.totalSize + filesGroup.totalSize,
          appsGroup.selectedCount > 0 || filesGroup.selectedCount > 0);
    }

    @Override protected void onPostExecute(ScanResult2 result) {
      if (view != null) {
        view.showState(result);
      }
    }
  }

  /**
   * The whole selection map goes to the navigator, unselected entries included.
   */
  @Override public void removeApps() {
    cleaner.openAppDetails(appSelections.getSelection());
  }

  @Override public void removeFiles() {
    cleaner.openFileDetails(fileSelections.getSelection());
  }

  /**
   * The selected count and size are recomputed from freshly read selection maps rather than from
   * the last Loaded state, so the event reflects the selections at tap time. Apps and files are
   * merged under the SELECTED_FILES properties. Example: two selected apps totalling 30 plus one
   * selected file of 4 give count 3, size 34. The same maps are then passed to openCleaner.
   */
  @Override public void cleanJunk() {
    HashMap<UnusedApp, Boolean> appSels = appSelections.getSelection();
    HashMap<UnusedFile, Boolean> fileSels = fileSelections.getSelection();

    int selectedCount = 0;
    long selectedSize = 0;
    for (Map.Entry<UnusedApp, Boolean> entry : appSels.entrySet()) {
      UnusedApp app = entry.getKey();
      boolean selected = entry.getValue();
      if (selected) {
        ++selectedCount;
        selectedSize += app.getTotalSize();
      }
    }
    for (Map.Entry<UnusedFile, Boolean> entry : fileSels.entrySet()) {
      UnusedFile file = entry.getKey();
      boolean selected = entry.getValue();
      if (selected) {
        ++selectedCount;
        selectedSize += file.size;
      }
    }
    analytics.track(new Analytic.Builder()
        .withEvent(Analytic.Event.CLEAN_JUNK_TAPPED)
        .withProperty(Analytic.Property.SELECTED_FILES_COUNT, selectedCount)
        .withProperty(Analytic.Property.SELECTED_FILES_SIZE, selectedSize)
        .build());
    cleaner.openCleaner(appSels, fileSels);
  }

  /**
   * The tap is logged before the view is asked to scroll to the bottom.
   */
  @Override public void onFabClicked() {
    analytics.track(new Analytic.Builder()
        .withEvent(Analytic.Event.JUNK_CLEANER_FLOATING_ACTION_BUTTON_TAPPED)
        .build());
    view.scrollToBottom();
  }

  @Override public StorageManagerView.PageChangeListener getTabListener() {
    return tabListener;
  }
}
