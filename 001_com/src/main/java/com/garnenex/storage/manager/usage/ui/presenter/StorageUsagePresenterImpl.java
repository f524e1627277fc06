/*
 * Drives the storage usage tab. Each time the tab becomes visible, it records a tab-view analytics
 * event, loads device storage and usage, and pushes both to the attached view. Visibility arrives
 * by two paths: attachView when the saved page position is 0, and the listener from getView when
 * the pager moves to page 0. Device storage is fetched on a background task and cached in a Maybe,
 * while usage is requested from the repository on every view. detachView drops both cached values
 * and the repository cache, so the next view starts with a fresh fetch.
 */
package com.garnenex.storage.manager.usage.ui.presenter;

import android.support.annotation.NonNull;

import com.garnenex.base.util.ValueCallback;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.storage.manager.model.StorageManagerSettings;
import com.garnenex.storage.manager.ui.view.StorageManagerView;
import com.garnenex.storage.manager.usage.data.model.StorageUsage;
import com.garnenex.storage.manager.usage.model.StorageUsageRepository;
import com.garnenex.storage.manager.usage.ui.StorageUsageTabView;
import com.garvimex.alerts.data.model.DeviceStorage;

public class StorageUsagePresenterImpl implements StorageUsagePresenter {
    private StorageManagerSettings settings;
    private StorageUsageRepository repository;
    private StorageUsageTabView view;
    private AnalyticsTracker analytics;

    @NonNull
    private Maybe<DeviceStorage> deviceStorage;

    @NonNull
    private Maybe<StorageUsage> storageUsage;
    private StorageManagerView.PageChangeListener tabListener;

    public StorageUsagePresenterImpl(StorageManagerSettings settings, StorageUsageRepository repository, AnalyticsTracker analytics) {
        this.settings = settings;
        this.repository = repository;
        this.analytics = analytics;
        this.deviceStorage = Maybe.nothing();
        this.storageUsage = Maybe.nothing();
        // This listener is handed out through getView and acts only on position 0.
        this.tabListener = new StorageManagerView.PageChangeListener() {
            @Override
            public void onPageChanged(int position) {
                // the usage tab is the first page
                if (position == 0) {
                    onTabViewed();
                }
            }
        };
    }

    @Override
    public StorageManagerView.PageChangeListener getView() {
        return tabListener;
    }

    @Override
    public void attachView(StorageUsageTabView view) {
        this.view = view;
        // Covers a tab that is already showing when the view attaches, since no page change fires
        // in that case.
        if (view != null && settings.getPosition() == 0) {
            onTabViewed();
        }
    }

    @Override
    public void detachView() {
        this.deviceStorage = Maybe.nothing();
        this.storageUsage = Maybe.nothing();
        this.repository.clearCache();
    }

    public void onTabViewed() {
        analytics.track(new Analytic.Builder()
                .withEvent(Analytic.Event.TAB_VIEWED)
                .withProperty(Analytic.Property.TAB_NAME, "Usage")
                .build());
        loadDeviceStorage();
    }

    private void loadDeviceStorage() {
        // When device storage is already cached, the background task and the loading state are
        // skipped and the usage load starts at once.
        if (!this.deviceStorage.hasValue()) {
            new ParallelAsyncTask<Void, Void, DeviceStorage>() {
                @Override
                protected void onPreExecute() {
                    view.setStateToLoading();
                }

                @Override
                protected DeviceStorage doInBackground(Void... params) {
                    return fetchDeviceStorage(params);
                }

                protected DeviceStorage fetchDeviceStorage(Void... params) {
                    // refreshStorage is called before getDeviceStorage on the same background
                    // thread, so the read always follows the refresh.
                    repository.refreshStorage();
                    return repository.getDeviceStorage();
                }

                @Override
                protected void onPostExecute(DeviceStorage result) {
                    onDeviceStorageLoaded(result);
                }

                protected void onDeviceStorageLoaded(DeviceStorage result) {
                    // Runs after the task on the main thread. The result is cached before the
                    // usage load starts, so the usage callback can find it.
                    StorageUsagePresenterImpl.this.deviceStorage = Maybe.just(result);
                    loadStorageUsage();
                }

            }.executeInParallel();
        } else {
            loadStorageUsage();
        }
    }

    private void loadStorageUsage() {
        repository.loadUsage(new ValueCallback<StorageUsage>() {

            @Override
            protected void onValue(StorageUsage result) {
                StorageUsagePresenterImpl.this.storageUsage = Maybe.just(result);

                // Nothing is shown while no view is attached. The storage summary goes first, then
                // the breakdown, which needs both values.
                if (view != null && deviceStorage != null && deviceStorage.hasValue()) {
                    view.showStorage(deviceStorage.getValue());
                    if (storageUsage != null && storageUsage.hasValue()) {
                        view.showStorageUsage(deviceStorage.getValue(), storageUsage.getValue());
                    }
                }
            }
        });
    }
}
