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
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.data.model.Device;
import com.garnenex.battery.forecast.ui.activity.BatteryForecastActivity;
import com.garnenex.base.ui.activity.SingleFragmentActivity;
import com.garnenex.battery.forecast.ui.control.BatteryForecastControl;
import com.garnenex.connectivitytest.views.ConnectivityStatusControl;
import com.garnenex.sdk.GarviMexInitializer;
import com.garnenex.tabbedmore.ui.activity.DataForecastActivity;
import com.garnenex.tabbedmore.ui.activity.SpeedTestActivity;
import com.garnenex.storage.manager.StorageManagerActivity;
import com.garnenex.storage.manager.junkcleaner.cleaner.ui.activity.UnusedItemsCleanerActivity;
import com.garnenex.storage.manager.junkcleaner.ui.StorageManagerJunkCleanerTabSectionItemView;
import com.garvimex.GarviMexApi;
import com.garvimex.GarviMexApiImpl;
import com.garvimex.android.R;
import com.garvimex.base.NetworkConnectivityService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The storage manager, battery forecast, speed test and data forecast tools: a server feature
 * shows each tool's widget on the home screen's "more" tab, and a tap on it opens the tool's
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreToolScreensTest {

    @After
    public void turnToolsOff() throws Exception {
        register(null);
    }

    /** Registers a device with one tool's feature on (none for null); the app's stores outlive a test. */
    private static void register(String tool) throws Exception {
        StringBuilder features = new StringBuilder();
        for (String name : new String[] {"tools.storagemanager", "tools.batteryforecast", "tools.speedtest",
                "tools.datamonitor"}) {
            features.append(features.length() > 0 ? "," : "").append('"').append(name).append("\":")
                    .append(name.equals(tool));
        }
        Device device = new ObjectMapper().readValue("{\"id\":\"1001\",\"api_key\":\"k1\",\"tenant_id\":7,"
                + "\"features\":{" + features + "},"
                + "\"intercom_keys\":{\"app_id\":\"a\",\"android\":{\"api_key\":\"b\"}},"
                + "\"_embedded\":{\"user\":{\"id\":\"u1\",\"email\":\"u1@example.com\"}}}", Device.class);
        assertTrue(CoreMetadata.getInstance(RuntimeEnvironment.getApplication()).register(device));
    }

    /** Launches the app, shows the "more" tab, taps the tool's widget and opens the started screen. */
    private static Activity openTool(int widgetId, Class<? extends Activity> screen) throws Exception {
        // the tests share one process: the SDK starts for this test's app, as a new process's would
        ReflectionHelpers.setStaticField(GarviMexInitializer.class, "instance", null);
        GarviMexApiImpl.initialized = false;
        GarviMexApi.instance = null;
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
        register("tools.storagemanager");
        Activity screen = openTool(R.id.more_settings_storage_manager, StorageManagerActivity.class);
        ViewPager tabs = screen.findViewById(R.id.storage_manager_view_tab_host);
        assertEquals(2, tabs.getAdapter().getCount());
        assertNotNull(screen.findViewById(R.id.storage_manager_tab_usage_status));
    }

    @Test
    public void usageTabShowsThePercentageOfStorageUsed() throws Exception {
        register("tools.storagemanager");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // every volume is three quarters full: 100 blocks, 25 of them free
        ShadowStatFs.registerStats("/", 100, 25, 25);
        // the storage load is an AsyncTask on the static pool (see cleanerTabListsTheOldDownloads);
        // its tasks start once the screen is laid out, as on a phone, where the load takes longer
        List<Runnable> waiting = new CopyOnWriteArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(waiting::add);

        Activity screen = openTool(R.id.more_settings_storage_manager, StorageManagerActivity.class);
        TextView percentage = screen.findViewById(R.id.storage_manager_tab_usage_status)
                .findViewById(R.id.storage_usage_percentage_text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // the load runs on workers and hands its result to the main thread
        ExecutorService pool = Executors.newCachedThreadPool();
        for (int wait = 0; wait < 250 && percentage.getText().length() == 0; wait++) {
            while (!waiting.isEmpty()) {
                pool.execute(waiting.remove(0));
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("75%", percentage.getText().toString());
    }

    @Test
    public void cleanerTabListsTheOldDownloads() throws Exception {
        register("tools.storagemanager");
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
            // the window for one (a request from the grid stops at a parent still marked by a
            // request that an earlier pass dropped) and let the main looper's clock reach the next frame
            grid.getRootView().requestLayout();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (int i = 0; i < grid.getChildCount(); i++) {
                shown += grid.getChildAt(i) instanceof StorageManagerJunkCleanerTabSectionItemView ? 1 : 0;
            }
        }
        assertEquals(2, shown);

        // the clean action opens the cleaner of the selected items, which shows its progress
        screen.findViewById(R.id.storage_manager_tab_junk_cleaner_clean_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent clean = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(UnusedItemsCleanerActivity.class.getName(), clean.getComponent().getClassName());
        Activity cleaner = Robolectric.buildActivity(UnusedItemsCleanerActivity.class, clean).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View message = cleaner.findViewById(
                R.id.storage_manager_junk_cleaner_unused_items_cleaner_app_preclean_message_layout);
        View cleaning = cleaner.findViewById(R.id.storage_manager_junk_cleaner_unused_items_cleaner_cleaning_layout);
        assertTrue(message.getVisibility() == View.VISIBLE || cleaning.getVisibility() == View.VISIBLE);
    }

    @Test
    public void batteryForecastWidgetOpensTheForecast() throws Exception {
        register("tools.batteryforecast");
        Activity screen = openTool(R.id.more_settings_battery_forecast, BatteryForecastActivity.class);
        BatteryForecastControl forecast = screen.findViewById(R.id.battery_forecast);
        assertTrue(forecast.isShown());
        assertNotNull(screen.findViewById(R.id.troubleshooting_article_link_view));
    }

    @Test
    public void speedTestWidgetOpensTheConnectionControl() throws Exception {
        register("tools.speedtest");
        // the screen binds the connectivity service, which Robolectric does not bind by itself
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), NetworkConnectivityService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                bind.getComponent(), Robolectric.buildService(NetworkConnectivityService.class, bind).create().get().onBind(bind));
        Activity screen = openTool(R.id.more_tab_speedtest_widget, SpeedTestActivity.class);
        ConnectivityStatusControl control = screen.findViewById(R.id.connectivity_speed_test_connectivity_status);
        assertNotNull(control.findViewById(R.id.connectivity_status_control_toggle));
    }

    @Test
    public void dataForecastOpensOnceThePlanIsSet() throws Exception {
        register("tools.datamonitor");
        // without a plan the widget opens the plan's setup
        Activity setup = openTool(R.id.more_data_forecast, SingleFragmentActivity.class);
        ((RadioButton) setup.findViewById(R.id.monthly_radio_button)).setChecked(true);
        ((EditText) setup.findViewById(R.id.data_limit_text)).setText("2");
        ((RadioButton) setup.findViewById(R.id.data_limit_gb_unit)).setChecked(true);
        ((EditText) setup.findViewById(R.id.data_used_text)).setText("500");
        ((RadioButton) setup.findViewById(R.id.data_used_mb_unit)).setChecked(true);
        setup.findViewById(R.id.data_setup_complete_action).performClick();
        Intent next = shadowOf(setup).getNextStartedActivity();
        assertEquals(DataForecastActivity.class.getName(), next.getComponent().getClassName());

        Activity forecast = Robolectric.buildActivity(DataForecastActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String used = ((TextView) forecast.findViewById(R.id.text_used_data)).getText().toString();
        assertTrue(used, used.endsWith(" used") && !used.contains("%"));
    }
}
