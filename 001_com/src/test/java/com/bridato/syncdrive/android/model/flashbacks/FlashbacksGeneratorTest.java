package com.bridato.syncdrive.android.model.flashbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.bridato.syncdrive.android.model.flashbacks.dataStore.FlashbacksStoreImpl;
import com.bridato.syncdrive.android.model.stories.builder.VaultCursorBuilder;
import com.bridato.syncdrive.android.model.stories.converter.StoryToDescriptionItemConverter;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.model.util.FlashbackRegenerateBroadcast;
import com.bridato.syncdrive.android.model.util.sync.dv.provider.VaultDatabase;
import com.garvimex.android.minonia.scheduler.SNCRNotificationConfigurator;
import com.minonia.android.cloud.sdk.di.DaggerCloudSdkComponent;
import com.minonia.android.stories.nop.NopStoriesFeatureFlag;
import com.minonia.android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.Locale;

/**
 * A flashbacks run over the sync drive's vault, with the parts of the cloud SDK's graph: with no
 * media in any past year, no story is made, yet the run reports success, broadcasts that it
 * finished and schedules the next run for the start of next week. (A run with no hero item reads
 * no thumbnail size, image or local file, so those parts are not given.)
 */
@RunWith(RobolectricTestRunner.class)
public class FlashbacksGeneratorTest {

    @Test
    public void runOverAnEmptyVaultFinishesAndSchedulesNextWeek() {
        Application app = RuntimeEnvironment.getApplication();
        SNCRNotificationConfigurator notifications = new SNCRNotificationConfigurator();
        notifications.application = app;
        DaggerCloudSdkComponent c = (DaggerCloudSdkComponent) DaggerCloudSdkComponent.builder()
                .application(app).notificationBuildService(notifications)
                .debuggable(false).build();
        Log log = c.logProvider.get();
        StoryToDescriptionItemConverter converter = new StoryToDescriptionItemConverter(log);
        VaultDatabase vault = new VaultDatabase(app, c.preferenceManagerProvider.get(), log, null);
        FlashbacksGenerator generator = new FlashbacksGenerator(app, log,
                new FlashbacksDAO(log, vault),
                new VaultCursorBuilder(log, vault, converter),
                new FlashBacksDateGenerator(c.preferenceManagerProvider.get(), log),
                new FlashbacksStoreImpl(log, converter, c.storiesManagerProvider),
                null, c.nabUtilProvider.get(), c.intentsBuilder.get(), c.alarmSchedulerUtil.get(),
                c.mediaNotificationListenerProvider.get(), converter, null, null, new FileContentMapper(),
                c.storiesManagerProvider, new NopStoriesFeatureFlag(), null);
        boolean[] success = new boolean[1];

        generator.generateFlashbacks(new FlashbacksGenerator.FlashbackListener() {
            @Override
            public void onSuccess() {
                success[0] = true;
            }
        });

        assertTrue(success[0]);
        boolean generated = false;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            generated |= (app.getPackageName() + ".FLASHBACKS_GENERATED").equals(intent.getAction());
        }
        assertTrue(generated);
        Calendar nextWeek = Calendar.getInstance(Locale.US);
        nextWeek.set(Calendar.HOUR_OF_DAY, 0);
        nextWeek.set(Calendar.MINUTE, 0);
        nextWeek.set(Calendar.SECOND, 0);
        nextWeek.set(Calendar.MILLISECOND, 0);
        nextWeek.add(Calendar.DAY_OF_WEEK, Calendar.SUNDAY - nextWeek.get(Calendar.DAY_OF_WEEK) + 7);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(
                (AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(nextWeek.getTimeInMillis(), alarm.triggerAtTime);
        assertEquals(FlashbackRegenerateBroadcast.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }
}
