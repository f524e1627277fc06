package com.garnenex.backup.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnenex.backup.BackupInitializer;
import com.garnenex.backup.availability.JniLibraryProbe;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.data.model.Device;
import com.garvimex.android.R;
import com.jalrorio.magnetbasics.MagnetPhoneInfo;
import com.jalrorio.mobilemagnet.AlarmSchedule;
import com.jalrorio.mobilemagnet.BackupScheduleSettingsActivity;
import com.jalrorio.mobilemagnet.ContentTypeSettingsActivity;
import com.jalrorio.mobilemagnet.LoginProgressActivity;
import com.jalrorio.mobilemagnet.PhoneNameSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

/** From the earlier app's home screen, the backup launcher opens the backup screens. */
@RunWith(RobolectricTestRunner.class)
public class BackupLauncherTryTest {

    /** A registered device whose home screen has set the backup up (TabbedHomeActivity.onCreate). */
    static void homeScreenStarted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the user has granted the phone permission that the app asks for on every screen
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // the installed app ships the backup's native library, which the home screen looks for
        File libs = new File(app.getFilesDir(), "lib");
        libs.mkdirs();
        app.getApplicationInfo().nativeLibraryDir = libs.getPath();
        new File(libs, "libhaslibjni.so").createNewFile();
        // the probe keeps its answer for the life of the app's process, which the tests before this one shared
        Field probed = JniLibraryProbe.class.getDeclaredField("cachedResult");
        probed.setAccessible(true);
        probed.set(null, null);
        Device device = new ObjectMapper().readValue("{\"id\":\"1001\",\"api_key\":\"k1\",\"tenant_id\":7,"
                + "\"tenant_backup_limit\":2147483648,\"features\":{\"backup\":true},"
                + "\"intercom_keys\":{\"app_id\":\"a\",\"android\":{\"api_key\":\"b\"}},"
                + "\"_embedded\":{\"user\":{\"id\":\"u1\",\"email\":\"u1@example.com\"}}}", Device.class);
        assertTrue(CoreMetadata.getInstance(app).register(device));
        // what the home screen's onCreate does for the backup
        new BackupInitializer(app).initializeBackup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the screen that the last started activity names, after checking the manifest declares it. */
    static Activity next(Class<? extends Activity> expected) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a screen is opened", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        assertNotNull("declared in the app's manifest",
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0));
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherOpensTheBackupSignInScreen() throws Exception {
        // the home screen's set-up registers the bucket's device off the main thread, which must not end the app
        homeScreenStarted();
        settle();
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), HLBackupLauncherActivity.class);
        launch.putExtra("next_activity", HLBackupLauncherActivity.LaunchTarget.BACKUP);
        Activity launcher = Robolectric.buildActivity(HLBackupLauncherActivity.class, launch).setup().get();
        assertTrue(launcher.isFinishing());

        Activity login = next(LoginProgressActivity.class);
        assertEquals("backup", login.getIntent().getStringExtra("mode"));
        assertTrue(login.getIntent().getBooleanExtra("startUpWizard", false));
        settle();
    }

    @Test
    public void anEmptyPhoneNameIsRefusedAndANamedPhoneGoesOnToTheContentTypes() throws Exception {
        homeScreenStarted();
        // as the sign-in screen opens it for a phone with no name yet
        Activity name = Robolectric.buildActivity(PhoneNameSettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhoneNameSettingsActivity.class)).setup().get();
        settle();

        EditText edit = name.findViewById(R.id.device_name);
        edit.setText("   ");
        name.findViewById(R.id.close).performClick();
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(name.getString(R.string.hl_need_phone_name), shadowOf(refused).getMessage().toString());
        assertFalse(name.isFinishing());
        refused.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        edit.setText("My phone");
        name.findViewById(R.id.close).performClick();
        assertTrue(name.isFinishing());
        assertEquals("My phone", PreferenceManager.getDefaultSharedPreferences(name).getString("prefPhonename", ""));
        Intent content = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ContentTypeSettingsActivity.class.getName(), content.getComponent().getClassName());
        assertTrue(content.getBooleanExtra("wizard", false));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void thisPhonesOwnRegisteredNameIsNotRefusedAsTaken() throws Exception {
        homeScreenStarted();
        // as the sign-in screen opens it when the cloud's devices can be listed
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PhoneNameSettingsActivity.class);
        open.putExtra("udid", "udid-1");
        open.putExtra("mode", "backup");
        Activity name = Robolectric.buildActivity(PhoneNameSettingsActivity.class, open).setup().get();
        settle();
        // the cloud lists this phone under the name it was registered with
        Field devices = PhoneNameSettingsActivity.class.getDeclaredField("devices");
        devices.setAccessible(true);
        MagnetPhoneInfo own = new MagnetPhoneInfo("My phone");
        own.udid = "udid-1";
        ((List<MagnetPhoneInfo>) devices.get(name)).add(own);

        ((EditText) name.findViewById(R.id.device_name)).setText("My phone");
        name.findViewById(R.id.close).performClick();
        assertTrue(name.isFinishing());
    }

    @Test
    public void theScheduleScreenKeepsAChangedSchedule() throws Exception {
        homeScreenStarted();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BackupScheduleSettingsActivity.class);
        ActivityController<BackupScheduleSettingsActivity> screen =
                Robolectric.buildActivity(BackupScheduleSettingsActivity.class, open).setup();
        PreferenceFragment schedule = (PreferenceFragment) screen.get().getFragmentManager().findFragmentById(R.id.displayPrefs);
        ListPreference type = (ListPreference) schedule.findPreference("pref_scheduleType");
        assertEquals("Manual", type.getValue());
        assertNull("no time row while backups are manual", schedule.findPreference("pref_scheduleTime"));

        // the user picks a weekly schedule on Tuesdays, as the list dialogs set them
        type.setValue("Weekly");
        ListPreference day = (ListPreference) schedule.findPreference("pref_scheduleWeekDay");
        assertNotNull("the week day row shows for a weekly schedule", day);
        day.setValue("Tuesday");
        screen.get().findViewById(R.id.close).performClick();
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();

        // the alarm follows the kept schedule (a run keeps the seconds of the moment it is reckoned), and the screen shows it when opened again
        long next = AlarmSchedule.getNextScheduledTime(RuntimeEnvironment.getApplication());
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(next);
        assertEquals(Calendar.TUESDAY, c.get(Calendar.DAY_OF_WEEK));
        AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        assertTrue("the backup alarm is set for the next run",
                shadowOf(alarms).getScheduledAlarms().stream().anyMatch(a -> Math.abs(a.triggerAtTime - next) < 60_000));
        BackupScheduleSettingsActivity again = Robolectric.buildActivity(BackupScheduleSettingsActivity.class, open).setup().get();
        PreferenceFragment kept = (PreferenceFragment) again.getFragmentManager().findFragmentById(R.id.displayPrefs);
        assertEquals("Weekly", ((ListPreference) kept.findPreference("pref_scheduleType")).getValue());
        assertEquals("Tuesday", ((ListPreference) kept.findPreference("pref_scheduleWeekDay")).getValue());
    }
}
