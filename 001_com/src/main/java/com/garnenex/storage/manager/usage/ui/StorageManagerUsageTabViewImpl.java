/*
 * Usage tab page that switches between a loading indicator and a storage status panel. The views
 * are looked up right after super(context), so the base constructor must already have inflated the
 * layout this class names in getLayoutId. setStateToLoading shows only the loading indicator. Each
 * show method hides the indicator, reveals the panel and fills it with either the device totals
 * alone or the totals plus the usage breakdown.
 */
package com.garnenex.storage.manager.usage.ui;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.garnenex.diagnostic.ui.fragment.LowStorageUsageStatusLayout;
import com.garnenex.home.ui.control.LoadingLayout;
import com.garnenex.storage.manager.common.ui.StorageManagerBaseTabViewImpl;
import com.garnenex.storage.manager.usage.data.model.StorageUsage;
import com.garvimex.alerts.data.model.DeviceStorage;
import com.garvimex.android.R;

public class StorageManagerUsageTabViewImpl extends StorageManagerBaseTabViewImpl implements StorageUsageTabView {
    private LowStorageUsageStatusLayout statusLayout;

    private LoadingLayout loadingLayout;

    public StorageManagerUsageTabViewImpl(Context context) {
        super(context);

        loadingLayout = (LoadingLayout)findViewById(R.id.storage_manager_tab_usage_loading);
        // Both panels start hidden, so the tab shows nothing until one of the state methods is
        // called.
        loadingLayout.setVisibility(GONE);

        statusLayout = (LowStorageUsageStatusLayout)findViewById(R.id.storage_manager_tab_usage_status);
        statusLayout.setVisibility(GONE);
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.storage_manager_tab_title_usage);
    }

    @Override
    @LayoutRes
    protected int getLayoutId() {
        return R.layout.storage_manager_tab_usage;
    }

    /**
     * Every state method sets both visibilities, so the calls can come in any order without
     * leaving both panels visible.
     */
    @Override
    public void setStateToLoading() {
        loadingLayout.setVisibility(VISIBLE);
        statusLayout.setVisibility(GONE);
    }

    @Override
    public void showStorage(DeviceStorage deviceStorage) {
        loadingLayout.setVisibility(GONE);
        statusLayout.setVisibility(VISIBLE);

        statusLayout.updateUsageText(deviceStorage);
    }

    /**
     * Same visibility switch as showStorage, but the panel also receives the usage breakdown.
     */
    @Override
    public void showStorageUsage(DeviceStorage deviceStorage, StorageUsage storageUsage) {
        loadingLayout.setVisibility(GONE);
        statusLayout.setVisibility(VISIBLE);

        statusLayout.updateStorageUsage(deviceStorage, storageUsage);
    }
}
