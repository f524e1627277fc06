package com.garnenex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.data.model.Device;
import com.garnenex.contextualtips.activity.AllGoodOverlayActivity;
import com.garnenex.diagnostic.ui.activity.DeviceScanInfoOverlayActivity;
import com.garnenex.home.ui.view.TabbedDiagnosticView;
import com.garnenex.lean.ui.activity.FeedbackActivity;
import com.garnenex.sdk.GarviMexInitializer;
import com.garvimex.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The overlays that the home screen's scan dial opens: the feedback form (from the rating prompt's
 * help answer) and, from the all-good overlay after a clean scan, the scan info.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeOverlaysTest {

    /** The app's stores outlive a test: the device is left unregistered, as it was found. */
    @After
    public void unregister() {
        CoreDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getKeyValueDao().remove("api_key");
    }

    /** Launches the app for a registered device and finds the home tab's scan view. */
    private static TabbedDiagnosticView home() throws Exception {
        Device device = new ObjectMapper().readValue("{\"id\":\"1001\",\"api_key\":\"k1\",\"tenant_id\":7,"
                + "\"intercom_keys\":{\"app_id\":\"a\",\"android\":{\"api_key\":\"b\"}},"
                + "\"_embedded\":{\"user\":{\"id\":\"u1\",\"email\":\"u1@example.com\"}}}", Device.class);
        assertTrue(CoreMetadata.getInstance(RuntimeEnvironment.getApplication()).register(device));
        GarviMexInitializer.getInstance().initialize(RuntimeEnvironment.getApplication());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        return find(home.getWindow().getDecorView());
    }

    private static TabbedDiagnosticView find(View view) {
        if (view instanceof TabbedDiagnosticView) {
            return (TabbedDiagnosticView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TabbedDiagnosticView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The activity that the view's screen started for a result, opened. */
    private static <T extends Activity> T opened(Activity from, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void helpAnswerOpensTheFeedbackForm() throws Exception {
        TabbedDiagnosticView scan = home();
        scan.openFeedback();
        Activity form = opened((Activity) scan.getContext(), FeedbackActivity.class);
        Button submit = form.findViewById(R.id.feedback_submit);
        assertFalse(submit.isEnabled());
        ((EditText) form.findViewById(R.id.feedback_edit_text)).setText("Works well");
        assertTrue(submit.isEnabled());
    }

    @Test
    public void allGoodOverlayOpensTheScanInfo() throws Exception {
        TabbedDiagnosticView scan = home();
        scan.openAllGoodOverlay();
        Activity allGood = opened((Activity) scan.getContext(), AllGoodOverlayActivity.class);
        allGood.findViewById(R.id.info_button).performClick();
        Activity info = opened(allGood, DeviceScanInfoOverlayActivity.class);
        assertNotNull(info.findViewById(R.id.scan_info_overlay_health_items_container));
        assertTrue(info.findViewById(R.id.more_action).isShown());
    }
}
