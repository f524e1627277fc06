package com.garnenex.dm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.data.model.Device;
import com.garnenex.base.ui.activity.SingleFragmentActivity;
import com.garnenex.dm.ui.activity.LocationAccessPermissionInfoActivity;
import com.garnenex.dm.ui.activity.LocationAccessPermissionPromptActivity;
import com.garnenex.sdk.GarviMexInitializer;
import com.garvimex.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The protection tab's lost device item opens the lost device screen with its rows; without the
 * location permission that screen asks for it, and the prompt's more info opens the location
 * access info.
 */
@RunWith(RobolectricTestRunner.class)
public class LostDeviceScreenTest {

    @After
    public void turnLockOff() throws Exception {
        register(false);
        // the app's stores outlive a test: leave the device unregistered, as it was found
        CoreDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getKeyValueDao().remove("api_key");
    }

    private static void register(boolean lock) throws Exception {
        Device device = new ObjectMapper().readValue("{\"id\":\"1001\",\"api_key\":\"k1\",\"tenant_id\":7,"
                + "\"features\":{\"lock\":" + lock + "},"
                + "\"intercom_keys\":{\"app_id\":\"a\",\"android\":{\"api_key\":\"b\"}},"
                + "\"_embedded\":{\"user\":{\"id\":\"u1\",\"email\":\"u1@example.com\"}}}", Device.class);
        assertTrue(CoreMetadata.getInstance(RuntimeEnvironment.getApplication()).register(device));
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void lostDeviceItemOpensTheScreenAndItsLocationInfo() throws Exception {
        register(true);
        GarviMexInitializer.getInstance().initialize(RuntimeEnvironment.getApplication());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        ((ViewPager) home.findViewById(R.id.fragment_host)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.findViewById(R.id.locate_feature).performClick());

        Activity lostDevice = next(home, SingleFragmentActivity.class);
        TextView locate = lostDevice.findViewById(R.id.locate_locate_item).findViewById(R.id.status_item_title);
        assertEquals(lostDevice.getString(R.string.lost_device_locate), locate.getText().toString());
        String manage = ((TextView) lostDevice.findViewById(R.id.locate_manage_text)).getText().toString();
        assertTrue(manage, !manage.contains("{0}"));

        Activity prompt = next(lostDevice, LocationAccessPermissionPromptActivity.class);
        prompt.findViewById(R.id.location_access_permission_prompt_more_info_button).performClick();
        Activity info = next(prompt, LocationAccessPermissionInfoActivity.class);
        TextView header = info.findViewById(R.id.location_access_permission_info_header);
        String text = header.getText().toString();
        assertTrue(text, text.contains(info.getString(R.string.app_name)) && !text.contains("{"));
    }
}
