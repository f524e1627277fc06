/*
 * Contract between the junk cleaner tab view and its presenter: attach a view, react to user
 * actions, and expose the tab's page-change listener.
 */
package com.garnenex.storage.manager.junkcleaner.ui.presenter;

import com.garnenex.storage.manager.junkcleaner.ui.StorageManagerJunkCleanerTabView;
import com.garnenex.storage.manager.ui.view.StorageManagerView;

public interface Presenter {
  void setView(StorageManagerJunkCleanerTabView view);

  void removeApps();

  void removeFiles();

  void cleanJunk();

  void onFabClicked();

  StorageManagerView.PageChangeListener getTabListener();
}
