package com.garnenex.base.helper;

import android.content.Context;

import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.update.request.AppUpdate;
import com.garnenex.base.update.request.ConfigUpdate;
import com.garnenex.base.update.request.DeviceUpdateResponseHandler;
import com.garnenex.base.update.request.TenantIdContributor;
import com.garnenex.base.update.sync.UpdateSyncManager;

import java.util.Collections;
import java.util.Set;

/**
 * Stores the device's tenant and tells the backend about it, through a sync that carries the
 * tenant id. The sync runs on its own thread.
 */
public class TenantUpdater {
    private final Context context;

    public TenantUpdater(Context context) {
        this.context = context;
    }

    /**
     * Stores the tenant and sends it only when it differs from the stored one, so a sync response
     * that repeats the tenant does not start another sync.
     */
    public void updateTenant(int tenantId) {
        CoreMetadata metadata = CoreMetadata.getInstance(context);
        if (String.valueOf(tenantId).equals(metadata.getTenantId())) {
            return;
        }
        metadata.setTenantId(tenantId);
        sendTenant();
    }

    public void updateCurrentTenant() {
        sendTenant();
    }

    private void sendTenant() {
        final UpdateSyncManager manager = UpdateSyncManager.create(context, new UpdateProvider() {
            @Override
            public Set<ConfigUpdate> getConfigUpdates() {
                return Collections.<ConfigUpdate>singleton(new TenantIdContributor());
            }

            @Override
            public Set<DeviceUpdateResponseHandler> getFirmwareUpdates() {
                return Collections.emptySet();
            }

            @Override
            public Set<AppUpdate> getAppUpdates() {
                return Collections.emptySet();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                manager.run();
            }
        }).start();
    }
}
