package com.garnenex.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.GridLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.data.model.Device;
import com.garnenex.battery.forecast.ui.activity.BatteryForecastActivity;
import com.garnenex.battery.forecast.ui.control.BatteryForecastControl;
import com.garnenex.sdk.GarviMexInitializer;
import com.garnenex.storage.manager.StorageManagerActivity;
import com.garnenex.storage.manager.junkcleaner.ui.StorageManagerJunkCleanerTabSectionItemView;
import com.garvimex.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Executors;

/**
 * The storage manager and battery forecast tools: a server feature shows each tool's widget on
 * the home screen's "more" tab, and a tap on it opens the tool's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreToolScreensTest {

    @After
    public void turnToolsOff() throws Exception {
        register(false, false);
    }

    /** Registers a device with the two tool features; the app's stores outlive a test. */
    private static void register(boolean storageManager, boolean batteryForecast) throws Exception {
        Device device = new ObjectMapper().readValue("{\"id\":\"1001\",\"api_key\":\"k1\",\"tenant_id\":7,"
                + "\"features\":{\"tools.storagemanager\":" + storageManager
                + ",\"tools.batteryforecast\":" + batteryForecast + "},"
                + "\"intercom_keys\":{\"app_id\":\"a\",\"android\":{\"api_key\":\"b\"}},"
                + "\"_embedded\":{\"user\":{\"id\":\"u1\",\"email\":\"u1@example.com\"}}}", Device.class);
        assertTrue(CoreMetadata.getInstance(RuntimeEnvironment.getApplication()).register(device));
    }

    /** Launches the app, shows the "more" tab, taps the tool's widget and opens the started screen. */
    private static Activity openTool(int widgetId, Class<? extends Activity> screen) throws Exception {
        GarviMexInitializer.getInstance().initialize(RuntimeEnvironment.getApplication());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        ((ViewPager) home.findViewById(R.id.fragment_host)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        View widget = home.findViewById(widgetId);
        assertEquals(View.VISIBLE, widget.getVisibility());
        assertTrue(widget.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(screen, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    @Test
    public void storageManagerWidgetOpensTheUsageAndCleanerTabs() throws Exception {
        register(true, false);
        Activity screen = openTool(R.id.more_settings_storage_manager, StorageManagerActivity.class);
        ViewPager tabs = screen.findViewById(R.id.storage_manager_view_tab_host);
        assertEquals(2, tabs.getAdapter().getCount());
        assertNotNull(screen.findViewById(R.id.storage_manager_tab_usage_status));
    }

    @Test
    public void cleanerTabListsTheOldDownloads() throws Exception {
        register(true, false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertTrue(downloads.mkdirs() || downloads.isDirectory());
        long old = System.currentTimeMillis() - 15L * 24 * 60 * 60 * 1000;
        for (String name : new String[] {"old.pdf", "sub/old.zip", "new.jpg"}) {
            File file = new File(downloads, name);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[2048]);
            }
            assertTrue(name.startsWith("new") || file.setLastModified(old));
        }
        // the junk load is an AsyncTask on the static pool, where tasks that earlier tests left
        // running in this sandbox can hold every thread: this test's tasks get threads of their own
        ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());

        Activity screen = openTool(R.id.more_settings_storage_manager, StorageManagerActivity.class);
        ((ViewPager) screen.findViewById(R.id.storage_manager_view_tab_host)).setCurrentItem(1);
        View files = screen.findViewById(R.id.storage_manager_tab_junk_cleaner_section_unused_files);
        GridLayout grid = files.findViewById(R.id.storage_manager_tab_junk_cleaner_section_items_container);
        int shown = 0;
        for (int wait = 0; wait < 1500 && shown == 0; wait++) {
            Thread.sleep(20);
            // the grid is built on the next global layout, which only a layout pass dispatches: ask
            // for one and let the main looper's clock reach the next frame
            grid.requestLayout();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (int i = 0; i < grid.getChildCount(); i++) {
                shown += grid.getChildAt(i) instanceof StorageManagerJunkCleanerTabSectionItemView ? 1 : 0;
            }
        }
        assertEquals(2, shown);
    }

    @Test
    public void batteryForecastWidgetOpensTheForecast() throws Exception {
        register(false, true);
        Activity screen = openTool(R.id.more_settings_battery_forecast, BatteryForecastActivity.class);
        BatteryForecastControl forecast = screen.findViewById(R.id.battery_forecast);
        assertTrue(forecast.isShown());
        assertNotNull(screen.findViewById(R.id.troubleshooting_article_link_view));
    }
}
