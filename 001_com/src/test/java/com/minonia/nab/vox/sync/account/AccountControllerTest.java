package com.minonia.nab.vox.sync.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.garvimex.android.R;
import com.minonia.mockable.java.lang.ThreadUtils;
import com.minonia.nab.vox.sync.tools.device.DeviceTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The contact accounts AccountController keeps between loads, as the app's SyncClient builds it. */
@RunWith(RobolectricTestRunner.class)
public class AccountControllerTest {

    @Test
    public void aDeselectedAccountStaysDeselectedAfterAnEarlierAccountIsRemoved() {
        Context app = RuntimeEnvironment.getApplication();
        // Stored: an account since removed from the phone, then the app's address book account,
        // which the user left out of the contact sync.
        SharedPreferences prefs = app.getSharedPreferences("accountstoolsprefsfile", Context.MODE_PRIVATE);
        prefs.edit()
                .putString("MULTI_ACCOUNT_0_name", "old@example.com")
                .putString("MULTI_ACCOUNT_0_type", "com.google")
                .putBoolean("MULTI_ACCOUNT_0_selected", true)
                .putString("MULTI_ACCOUNT_1_name", app.getString(R.string.nab_sync_def_account_name))
                .putString("MULTI_ACCOUNT_1_type", app.getString(R.string.nab_sync_def_account_type))
                .putBoolean("MULTI_ACCOUNT_1_selected", false)
                .commit();

        AccountController controller = new AccountController(app, new LogImpl(new ThreadUtils(), app, "test"),
                R.xml.nab_account, new DeviceTools());
        controller.loadContactAccounts();

        // Before the fix the second load lost the stored list and synced the left-out account again.
        assertEquals(0, controller.mAccounts.size());
        assertFalse(prefs.getBoolean("MULTI_ACCOUNT_0_selected", true));
    }
}
