/*
 * Alert screen for low device storage. populateViews takes a StorageUsageRepository from the
 * hosting context and reads device storage directly to fill the used-of-total text. It then asks
 * the repository for the per-type usage breakdown, which draws the bar graph and category rows
 * once the callback delivers it. The primary action opens StorageManagerActivity on tab 1, the
 * secondary text becomes an ignore action, and the article link opens the low-storage article.
 */
package com.garnenex.diagnostic.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnenex.base.util.ValueCallback;
import com.garnenex.diagnostic.ui.activity.OverlayComponentProvider;
import com.garnenex.diagnostic.ui.control.AlertPrimaryAction;
import com.garnenex.storage.manager.StorageManagerActivity;
import com.garnenex.storage.manager.usage.data.model.StorageUsage;
import com.garnenex.storage.manager.usage.model.StorageUsageRepository;
import com.garnenex.troubleshooting.ui.control.TroubleshootingArticleLinkView;
import com.garvimex.alerts.data.model.DeviceStorage;
import com.garvimex.android.R;

public class LowStorageAlertFragment extends AlertFragment {

    private StorageUsageRepository usageManager;
    private DeviceStorage deviceStorage;
    /**
     * Null until the repository callback delivers a value. hasAlertId must run only after this is
     * set, because the layout calls its getters.
     */
    private StorageUsage storageUsage;
    private AlertPrimaryAction primaryAction;

    TroubleshootingArticleLinkView articleLink;
    TextView moreAction;

    private LowStorageUsageStatusLayout usageLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        usageLayout = (LowStorageUsageStatusLayout) view.findViewById(R.id.low_storage_usage_status_layout);
        primaryAction = (AlertPrimaryAction) view.findViewById(R.id.alert_fragment_primary_action);
        articleLink = (TroubleshootingArticleLinkView) view.findViewById(R.id.troubleshooting_article_link_view);
        moreAction = (TextView) view.findViewById(R.id.alert_fragment_more_action);

        return view;
    }

    @Override
    protected void populateViews() {
        super.populateViews();

        // The inherited context must implement OverlayComponentProvider, or this cast throws
        // ClassCastException.
        OverlayComponentProvider overlayComponentProvider = (OverlayComponentProvider) context;
        usageManager = overlayComponentProvider.getUsageStorage();

        // Read before loadRepository, so a callback delivered during that call already finds
        // deviceStorage set.
        deviceStorage = usageManager.getDeviceStorage();

        loadRepository();
        trackViewed();
        getAlertId();
        setupArticleLink();
        isAlertMissing();

        // Draws the breakdown now if a usage value is already stored, for example by a callback
        // that ran during loadRepository. Otherwise the callback draws it when the value arrives.
        if (storageUsage != null) {
            hasAlertId();
        }
    }

    private void loadRepository() {
        usageManager.loadUsage(new ValueCallback<StorageUsage>() {
            @Override
            protected void onValue(StorageUsage storageUsage) {
                LowStorageAlertFragment.this.storageUsage = storageUsage;
                // The callback can arrive after the fragment is detached. The value is still
                // stored for a later populateViews, but the views are updated only while the
                // fragment is added.
                if (isAdded()) {
                    hasAlertId();
                }
            }
        });
    }

    private void isAlertMissing() {
        usageLayout.updateUsageText(deviceStorage);
    }

    private void hasAlertId() {
        usageLayout.updateStorageUsage(deviceStorage, storageUsage);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.low_storage_alert_fragment;
    }

    protected void trackViewed() {
        primaryAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent("Low Storage", "Display junk cleaner");
                Intent intent = new Intent(context, StorageManagerActivity.class);
                // Passes 1 under the "tab" extra for StorageManagerActivity to read.
                intent.putExtra("tab", 1);
                context.startActivity(intent);
            }
        });
    }

    private void getAlertId() {
        moreAction.setText(R.string.ignore);
        moreAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIgnoreDialog("Low Storage");
            }
        });
    }

    private void setupArticleLink() {
        articleLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackArticle("Low Storage");
                openArticle("low-storage");
            }
        });
    }
}
