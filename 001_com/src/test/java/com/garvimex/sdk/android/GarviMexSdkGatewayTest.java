package com.garvimex.sdk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.garvimex.GarviMexApi;
import com.garvimex.GarviMexApiImpl;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.AlertState;
import com.garvimex.alerts.data.dao.AlertDao;
import com.garvimex.alerts.data.model.AlertData;
import com.garvimex.android.MainApplication;
import com.garvimex.base.data.dao.KeyValueDao;
import com.garvimex.sdk.android.alerts.PGAlertCodes;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The gateway initializes the SDK and applies the alert list of the config it is given. */
@RunWith(RobolectricTestRunner.class)
public class GarviMexSdkGatewayTest {

    /** The tests share one process; this app begins as a new process would, the SDK not yet initialized. */
    @Before
    public void startAsANewProcess() {
        sdkOfANewProcess();
    }

    /** The GarviMex SDK as a new process has it: not yet initialized, no gateway. */
    static void sdkOfANewProcess() {
        GarviMexApiImpl.initialized = false;
        GarviMexApi.instance = null;
        GarviMexSdkGateway.instance = null;
    }

    @Test
    public void configOfTwoSettingsInitializesTheSdkAndEnablesItsAlerts() {
        Context context = RuntimeEnvironment.getApplication();
        // A device registered earlier: init finds its client id and reports nothing.
        new KeyValueDao(context).put("client_id", "4711");
        JavaOnlyMap config = JavaOnlyMap.of(
                "testMode", true,
                "alerts", JavaOnlyArray.of("low_battery", "usage_access_permission"));

        GarviMexSdkGateway gateway = GarviMexSdkGateway.getInstance();
        gateway.resetConfig(context, config);

        assertTrue(GarviMexApi.getInstance(context).isInitialized());
        assertEquals(2, gateway.enabledAlerts.size());
        assertTrue(gateway.enabledAlerts.contains(AlertCode.forName("LOW_BATTERY")));
        assertTrue(gateway.enabledAlerts.contains(PGAlertCodes.usageAccessCode));
    }

    @Test
    public void aConfigThatDropsAnAlertOnShowTellsTheAlertListeners() {
        Context context = RuntimeEnvironment.getApplication();
        new KeyValueDao(context).put("client_id", "4711");
        GarviMexSdkGateway gateway = GarviMexSdkGateway.getInstance();
        gateway.resetConfig(context, JavaOnlyMap.of("testMode", true, "alerts", JavaOnlyArray.of("battery_temperature")));
        // A battery temperature alert is on show, and the app listens for alert changes.
        AlertData alert = new AlertData();
        alert.setCode(AlertCode.BATTERY_TEMPERATURE);
        alert.setState(AlertState.DISPLAYED);
        new AlertDao().create(alert);
        List<Intent> heard = new ArrayList<>();
        GarviMexApi.getInstance(context).getAlertsApi().registerForUpdates(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                heard.add(intent);
            }
        });

        gateway.resetConfig(context, JavaOnlyMap.of("testMode", true, "alerts", JavaOnlyArray.of()));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, new AlertDao().countActiveAlertsByCodes(AlertCode.BATTERY_TEMPERATURE));
        assertEquals(1, heard.size());
    }

    @Test
    public void aMalformedStoredConfigIsAppliedAsAnEmptyOneAtTheNextStart() {
        Context context = RuntimeEnvironment.getApplication();
        new KeyValueDao(context).put("client_id", "4711");
        GarviMexSdkGateway gateway = GarviMexSdkGateway.getInstance();
        gateway.resetConfig(context, JavaOnlyMap.of("testMode", true, "alerts", JavaOnlyArray.of("low_battery")));
        assertEquals(1, gateway.enabledAlerts.size());

        // The stored config is cut short: the start still applies one, with no settings.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pocket_geek_sdk_config", "{\"testMode\": tru").commit();
        ((MainApplication) context).onCreate();

        assertTrue(gateway.enabledAlerts.isEmpty());
        assertFalse(context.getSharedPreferences("com_garvimex_sdk_preferences", Context.MODE_PRIVATE)
                .getBoolean("sdk_test_mode", true));
    }

    @Test
    public void alertNamesAreMatchedWithoutCaseAndUnknownOnesBecomeTheirOwnCodes() {
        AlertCode[] codes = GarviMexSdkGateway.parseAlertCodes(
                JavaOnlyMap.of("alerts", JavaOnlyArray.of("Usage_Access_Permission", "made_up")));

        assertEquals(2, codes.length);
        assertEquals(PGAlertCodes.usageAccessCode, codes[0]);
        assertEquals("MADE_UP", codes[1].toString());
        assertEquals(0, GarviMexSdkGateway.parseAlertCodes(JavaOnlyMap.of("alerts", null)).length);
    }
}
