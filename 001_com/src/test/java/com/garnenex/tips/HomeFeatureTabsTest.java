package com.garnenex.tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.data.model.Device;
import com.garnenex.sdk.GarviMexInitializer;
import com.garnenex.setting.AppConfig;
import com.garvimex.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home screen's feature tabs: a server feature turns each on at registration, and the tab
 * opens between the diagnostic and "more" tabs with its content.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeatureTabsTest {

    /** The server features that turn tabs on; the app's stores outlive a test, so each sets all. */
    private static final String[] TAB_FEATURES = {"alert", "locate", "lock", "wipe", "policy_info", "tips",
            "device_guide", "troubleshooting.search"};

    @After
    public void turnTabsOff() throws Exception {
        register(null);
    }

    /** Registers a device whose server features turn on one tab (or none, for null). */
    private static void register(String feature) throws Exception {
        StringBuilder features = new StringBuilder();
        for (String name : TAB_FEATURES) {
            features.append(features.length() > 0 ? "," : "").append('"').append(name).append("\":")
                    .append(name.equals(feature));
        }
        Device device = new ObjectMapper().readValue("{\"id\":\"1001\",\"api_key\":\"k1\",\"tenant_id\":7,"
                + "\"features\":{" + features + "},"
                + "\"intercom_keys\":{\"app_id\":\"a\",\"android\":{\"api_key\":\"b\"}},"
                + "\"_embedded\":{\"user\":{\"id\":\"u1\",\"email\":\"u1@example.com\"}}}", Device.class);
        assertTrue(CoreMetadata.getInstance(RuntimeEnvironment.getApplication()).register(device));
    }

    /** Registers a device whose server features turn on one tab, launches the app, shows that tab. */
    private static Activity openFeatureTab(String feature, int titleResId) throws Exception {
        register(feature);
        GarviMexInitializer.getInstance().initialize(RuntimeEnvironment.getApplication());

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        ViewPager tabs = home.findViewById(R.id.fragment_host);
        assertEquals(3, tabs.getAdapter().getCount());
        tabs.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(titleResId), home.getTitle().toString());
        return home;
    }

    private static void assertGridShows(ViewGroup grid, int titlesResId) {
        String[] titles = grid.getResources().getStringArray(titlesResId);
        assertEquals(titles.length, grid.getChildCount());
        TextView first = grid.getChildAt(0).findViewById(R.id.tips_category_grid_item_title);
        assertEquals(titles[0], first.getText().toString());
    }

    @Test
    public void protectionTabShowsTheDeviceProtectionSection() throws Exception {
        Activity home = openFeatureTab("lock", R.string.protection_title);
        ViewGroup sections = home.findViewById(R.id.main_section_layout);
        assertEquals(1, sections.getChildCount());
        assertNotNull(sections.findViewById(R.id.locate_feature));
    }

    @Test
    public void tipsTabShowsTheTipCardAndCategories() throws Exception {
        Activity home = openFeatureTab("tips", R.string.tips_tabbed_title);
        assertNotNull(home.findViewById(R.id.tips_content));
        assertGridShows(home.findViewById(R.id.tips_category_grid), R.array.tips_categories_grid_titles);
    }

    @Test
    public void knowledgebaseTabLoadsTheDeviceGuide() throws Exception {
        Activity home = openFeatureTab("device_guide", R.string.home_item_knowledgebase_title);
        WebView page = home.findViewById(R.id.web_view);
        assertEquals(AppConfig.getKnowledgeBaseUrl("k1"), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void troubleshootingTabShowsItsCategories() throws Exception {
        Activity home = openFeatureTab("troubleshooting.search", R.string.troubleshooting_search_title);
        assertGridShows(home.findViewById(R.id.troubleshooting_grid),
                R.array.troubleshooting_categories_grid_titles);
    }
}
