package com.garnenex.dm.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.model.ClientFeature;
import com.garnenex.dm.admin.BaseDeviceAdminReceiver;
import com.garnenex.dm.command.CommandDispatcher;
import com.garnenex.dm.lock.helper.LockHelper;
import com.garnenex.dm.lock.service.NativeUnlockService;
import com.garnenex.dm.module.DeviceManagementFeatureListener;
import com.garnenex.dm.ui.activity.NativeLockScreenOverlayActivity;
import com.garvimex.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A remote LockCommand, with device admin active, locks the device natively and shows the lock
 * overlay with the sent message; the unlock service clears that lock.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    @Test
    public void lockCommandShowsTheOverlayAndUnlockServiceClearsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CoreDatabaseHelper.getInstance(app).getClientFeatureDao()
                .persistFeatures(Collections.singletonList(new ClientFeature("dm.lock", true, true, false)));
        new DeviceManagementFeatureListener().onChanged(app);
        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        shadowOf(dpm).setActiveAdmin(new ComponentName(app, BaseDeviceAdminReceiver.class));

        Map<String, String> extras = new HashMap<>();
        extras.put("password", "4711");
        extras.put("message", "Call 555-0100 if found");
        assertTrue(CommandDispatcher.dispatch(app, "LockCommand", extras));

        assertTrue(LockHelper.isLockTypeEnabled(app, "native_lock"));
        assertEquals("4711", shadowOf(dpm).getLastSetPassword());
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(NativeLockScreenOverlayActivity.class.getName(), shown.getComponent().getClassName());
        NativeLockScreenOverlayActivity overlay =
                Robolectric.buildActivity(NativeLockScreenOverlayActivity.class, shown).setup().get();
        assertEquals("Call 555-0100 if found",
                ((TextView) overlay.findViewById(R.id.native_lock_message_holder)).getText().toString());

        Intent unlock = new Intent(app, NativeUnlockService.class);
        assertNotNull(app.getPackageManager().resolveService(unlock, 0));
        Robolectric.buildService(NativeUnlockService.class, unlock).create().startCommand(0, 1);
        assertFalse(LockHelper.isLockEnabled(app));
    }
}
