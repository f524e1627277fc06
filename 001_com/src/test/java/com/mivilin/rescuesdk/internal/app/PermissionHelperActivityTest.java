package com.mivilin.rescuesdk.internal.app;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The permission helper screen serves a running session: opened for a session whose bus is gone,
 * it drops its event and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperActivityTest {

    @Test
    public void closesWhenItsSessionHasEnded() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionHelperActivity.class)
                .putExtra(PermissionHelperActivity.EXTRA_SESSION_ID, "ended-session");

        ActivityController<PermissionHelperActivity> controller =
                Robolectric.buildActivity(PermissionHelperActivity.class, intent).create();

        assertTrue(controller.get().isFinishing());
    }
}
