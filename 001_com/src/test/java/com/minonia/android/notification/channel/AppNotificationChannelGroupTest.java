package com.minonia.android.notification.channel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.notification.utils.NotificationChannelUtils;
import com.minonia.mockable.java.lang.ThreadUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A channel blocked in one group is blocked again when it is added to a later group: the blocked
 * list is kept in preferences under the channel's hash id. Other channels are left alone.
 */
@RunWith(RobolectricTestRunner.class)
public class AppNotificationChannelGroupTest {

    @Test
    public void blockedChannelIsBlockedAgainInALaterGroup() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationChannelUtils utils = new NotificationChannelUtils(app, new LogImpl(new ThreadUtils(), app, "test"));
        new AppNotificationChannelGroup(utils).addChannel(new AppNotificationChannel("channel_backup", "Backup", 0));

        AppNotificationChannelGroup later = new AppNotificationChannelGroup(utils);
        AppNotificationChannel backup = new AppNotificationChannel("channel_backup", "Backup", 3);
        AppNotificationChannel restore = new AppNotificationChannel("channel_restore", "Restore", 3);
        later.addChannel(backup);
        later.addChannel(restore);

        assertTrue(later.isChannelBlocked(backup.getHashId()));
        assertFalse(later.isChannelBlocked(restore.getHashId()));
    }
}
