package com.garnenex.tips.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.data.model.Device;
import com.garnenex.sdk.GarviMexInitializer;
import com.garnenex.tips.ui.activity.TabbedTipsCategoryActivity;
import com.garnenex.tips.ui.activity.TipViewActivity;
import com.garvimex.android.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A tap on a category of the tips tab opens the tips categories on that category's page, which
 * lists the category's tips from the server; a tap on a tip opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class TipsCategoriesScreenTest {

    private HttpServer server;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void stopApi() throws Exception {
        // screens left resumed would keep their receivers for the next test
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        if (server != null) {
            server.stop(0);
        }
        register(false);
    }

    private static void register(boolean tips) throws Exception {
        Device device = new ObjectMapper().readValue("{\"id\":\"1001\",\"api_key\":\"k1\",\"tenant_id\":7,"
                + "\"features\":{\"tips\":" + tips + "},"
                + "\"intercom_keys\":{\"app_id\":\"a\",\"android\":{\"api_key\":\"b\"}},"
                + "\"_embedded\":{\"user\":{\"id\":\"u1\",\"email\":\"u1@example.com\"}}}", Device.class);
        assertTrue(CoreMetadata.getInstance(RuntimeEnvironment.getApplication()).register(device));
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    @Test
    public void aCategoryOpensOnItsPageWithItsTips() throws Exception {
        // The API settings point at this machine; the server knows one connectivity tip.
        server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
        server.createContext("/api/", exchange -> {
            boolean category = exchange.getRequestURI().getPath().equals("/api/tips/category/connectivity");
            byte[] bytes = (category ? "{\"tips\":[{\"id\":7,\"title\":\"Turn Bluetooth off when idle\",\"body\":\"Bluetooth uses power while on.\","
                    + "\"categories\":{\"categories\":[\"connectivity\"]},\"rating\":\"not_rated\",\"upvotes\":3}]}" : "")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(category ? 200 : 404, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                exchange.getResponseBody().write(bytes);
            }
            exchange.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        register(true);
        GarviMexInitializer.getInstance().initialize(app);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity home = open(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        ((ViewPager) home.findViewById(R.id.fragment_host)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup grid = home.findViewById(R.id.tips_category_grid);
        assertTrue(grid.getChildAt(1).performClick());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TabbedTipsCategoryActivity.class.getName(), next.getComponent().getClassName());

        Activity categories = open(TabbedTipsCategoryActivity.class, next);
        ViewPager pages = categories.findViewById(R.id.fragment_host);
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals("the connectivity page", 1, pages.getCurrentItem());
        ListView list = null;
        for (int i = 0; i < 200 && list == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            list = listWithTips(pages);
        }
        assertNotNull("the page lists the category's tips", list);
        // the header spacer, then the tip
        assertEquals(2, list.getAdapter().getCount());
        TextView title = list.getAdapter().getView(1, null, list).findViewById(R.id.tips_category_list_item_title);
        assertEquals("Turn Bluetooth off when idle", title.getText().toString());

        // a tap on the tip opens it on its own screen
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, list.getAdapter().getItemId(1));
        Intent tip = shadowOf(categories).getNextStartedActivityForResult().intent;
        assertEquals(TipViewActivity.class.getName(), tip.getComponent().getClassName());
        Activity view = open(TipViewActivity.class, tip);
        shadowOf(Looper.getMainLooper()).idle();
        TextView shown = view.findViewById(R.id.tips_content).findViewById(R.id.tip_title);
        assertEquals("Turn Bluetooth off when idle", shown.getText().toString());
    }

    private static ListView listWithTips(ViewPager pages) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            ListView list = pages.getChildAt(i).findViewById(R.id.tips_category_list);
            if (list != null && list.getAdapter() != null && list.getAdapter().getCount() > 1) {
                return list;
            }
        }
        return null;
    }
}
