package com.minonia.nab.vox.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The NAB sync adapter service as the manifest declares it.
 */
@RunWith(RobolectricTestRunner.class)
public class NabDefAccountServiceTest {

    @Test
    public void declaredDisabledWithItsSyncAdapterAndBindsToIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName(app, NabDefAccountService.class);
        ServiceInfo info = app.getPackageManager().getServiceInfo(name,
                PackageManager.GET_META_DATA | PackageManager.MATCH_DISABLED_COMPONENTS);
        // SyncClient enables the component once the account exists.
        assertEquals(false, info.enabled);
        assertEquals(com.garvimex.android.R.xml.nab_syncadapter, info.metaData.getInt("android.content.SyncAdapter"));

        NabDefAccountService service = Robolectric.buildService(NabDefAccountService.class).create().get();
        assertNotNull(service.onBind(new Intent("android.content.SyncAdapter")));
    }
}
