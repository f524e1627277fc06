/*
 * Presenter that keeps the current page in a settings object and relays events between the view,
 * analytics and the cache cleaner. A page change from the view is stored in tabState and echoed to
 * the selection listener as an ItemId. A cache-clean tap is tracked and then opens the storage
 * settings, and a tab-click scroll is forwarded to the tab-selected listener. The three outgoing
 * listeners are built once in the constructor, so each getter returns the same instance every
 * time, which lets a view remove exactly the listener it added.
 */
package com.garnenex.storage.manager.ui.presenter;

import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.storage.manager.activity.CacheCleaner;
import com.garnenex.storage.manager.common.ui.StorageManagerBaseTabView;
import com.garnenex.storage.manager.model.StorageManagerSettings;
import com.garnenex.storage.manager.ui.value.ItemId;
import com.garnenex.storage.manager.ui.view.StorageManagerView;

public class StorageManagerPresenterImpl implements StorageManagerPresenter {
    private StorageManagerPresenter.OnSelectionChangedListener selectionListener;

    private StorageManagerView.PageChangeListener pageListener;

    private StorageManagerView.CleanCacheListener cleanCacheListener;

    private StorageManagerBaseTabView.TabClickListener tabClickListener;

    private OnTabSelectedListener tabSelectedListener;

    private StorageManagerSettings tabState;

    private AnalyticsTracker analytics;

    private CacheCleaner cacheCleaner;

    public StorageManagerPresenterImpl(StorageManagerSettings tabState,
                                       CacheCleaner cacheCleaner, AnalyticsTracker analytics) {
        this.tabState = tabState;
        this.cacheCleaner = cacheCleaner;
        this.analytics = analytics;

        // Stays null until setSelectionListener is called, so page changes before then are only
        // stored.
        selectionListener = null;

        pageListener = new StorageManagerView.PageChangeListener() {
            @Override
            public void onPageChanged(int page) {
                // The position is saved before notifying, so a selection listener attached later
                // through setSelectionListener is replayed this page.
                StorageManagerPresenterImpl.this.tabState.setPosition(page);
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(new ItemId(page));
                }
            }
        };

        cleanCacheListener = new StorageManagerView.CleanCacheListener() {
            @Override
            public void onCleanCache() {
                // The tap is tracked before the storage settings are opened, so the event is
                // recorded even if opening them throws.
                StorageManagerPresenterImpl.this.analytics.track(
                        new Analytic.Builder().withEvent(Analytic.Event.CACHE_CLEANER_TAPPED).build());
                StorageManagerPresenterImpl.this.cacheCleaner.openStorageSettings();
            }
        };

        tabClickListener = new StorageManagerBaseTabView.TabClickListener() {
            @Override
            public void onScrollChanged(int page) {
                // Scroll events that arrive before setTabSelectedListener is called are dropped.
                if (tabSelectedListener != null) tabSelectedListener.onTabSelected(page);
            }
        };
    }

    /**
     * Null is allowed and detaches the current listener without any callback.
     */
    public void setSelectionListener(OnSelectionChangedListener listener) {
        this.selectionListener = listener;

        if (listener != null) {
            listener.onSelectionChanged(new ItemId(tabState.getPosition()));
        }
    }

    @Override
    public StorageManagerView.PageChangeListener getPageListener() {
        return pageListener;
    }

    @Override
    public StorageManagerView.CleanCacheListener getCleanCacheListener() {
        return cleanCacheListener;
    }

    @Override
    public StorageManagerBaseTabView.TabClickListener getTabClickListener() {
        return tabClickListener;
    }

    /**
     * Unlike setSelectionListener, nothing is replayed here, so the listener only sees tab clicks
     * that come later.
     */
    @Override
    public void setTabSelectedListener(OnTabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }
}
