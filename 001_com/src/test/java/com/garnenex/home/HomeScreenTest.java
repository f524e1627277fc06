package com.garnenex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.data.model.Device;
import com.garnenex.sdk.GarviMexInitializer;
import com.garvimex.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A registered user's launcher entry opens the tabbed home screen, whose tabs switch. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void launcherOpensTheTabbedHomeScreen() throws Exception {
        Device device = new ObjectMapper().readValue("{\"id\":\"1001\",\"api_key\":\"k1\",\"tenant_id\":7,"
                + "\"intercom_keys\":{\"app_id\":\"a\",\"android\":{\"api_key\":\"b\"}},"
                + "\"_embedded\":{\"user\":{\"id\":\"u1\",\"email\":\"u1@example.com\"}}}", Device.class);
        assertTrue(CoreMetadata.getInstance(RuntimeEnvironment.getApplication()).register(device));
        // a new device has no feature on (the tests share the app's database helper and its features)
        CoreDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getClientFeatureDao().deleteBuilder().delete();
        // as registration goes on once the device is stored
        GarviMexInitializer.getInstance().initialize(RuntimeEnvironment.getApplication());

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        assertEquals(launch.getComponent().getClassName(), home.getClass().getName());

        // a new device has the diagnostic tab and the "more" tab; each sets the title when shown
        ViewPager tabs = home.findViewById(R.id.fragment_host);
        assertEquals(2, tabs.getAdapter().getCount());
        assertEquals(home.getString(R.string.home_tab_title), home.getTitle().toString());
        tabs.setCurrentItem(1);
        assertEquals(home.getString(R.string.more), home.getTitle().toString());
    }
}
