package com.garnenex.connectivitytest.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.data.model.Device;
import com.garnenex.sdk.GarviMexInitializer;
import com.garvimex.android.R;
import com.garvimex.tools.data.SpeedTestResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

/**
 * The speed test screen's history button opens this screen, which lists the stored results, one
 * row each, and shows a row's network when it is tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestHistoryActivityTest {

    @Test
    public void storedResultsAreListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Device device = new ObjectMapper().readValue("{\"id\":\"1001\",\"api_key\":\"k1\",\"tenant_id\":7,"
                + "\"features\":{},\"intercom_keys\":{\"app_id\":\"a\",\"android\":{\"api_key\":\"b\"}},\"_embedded\":{\"user\":{\"id\":\"u1\",\"email\":\"u1@example.com\"}}}", Device.class);
        CoreMetadata.getInstance(app).register(device);
        GarviMexInitializer.getInstance().initialize(app);
        save("HomeNet", true, 21, 12.5f, 3f, 1000L);
        save("Carrier", false, 48, 4f, 1.25f, 2000L);

        Intent open = new Intent(app, SpeedTestHistoryActivity.class);
        SpeedTestHistoryActivity screen = Robolectric.buildActivity(SpeedTestHistoryActivity.class, open).setup().get();
        LinearLayout items = screen.findViewById(R.id.connectivity_health_speed_test_items);
        for (int i = 0; i < 100 && items.getChildCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(2, items.getChildCount());
        View first = items.getChildAt(0);
        assertEquals("21", text(first, R.id.connectivity_health_speed_test_item_ping));
        assertEquals("12.50", text(first, R.id.connectivity_health_speed_test_item_download));
        assertEquals("HomeNet", text(first, R.id.connectivity_health_speed_test_item_network));
        assertEquals("Carrier LTE", text(items.getChildAt(1), R.id.connectivity_health_speed_test_item_network));

        first.performClick();
        assertEquals(View.GONE, first.findViewById(R.id.row_base).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.row_detail).getVisibility());
    }

    private static void save(String network, boolean wifi, int ping, float down, float up, long at) {
        SpeedTestResult result = new SpeedTestResult();
        result.setNetworkName(network);
        result.setNetworkTypeName("LTE");
        result.setWiFi(wifi);
        result.setPingMs(ping);
        result.setDownloadMbps(down);
        result.setUploadMbps(up);
        result.setCreatedAt(new Date(at));
        result.save();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
