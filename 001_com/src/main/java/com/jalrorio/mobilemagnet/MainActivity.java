/*
 * The main landing screen has two tabs, back up and restore, and also holds the process-wide
 * static state that other screens read: the single MediaMagnet, its callbacks, the media extractor
 * and the sync flags. onCreate finishes any earlier instance, builds the tabs and opens the tab
 * named by the "mode" extra. onResume calls initMagnet on the UI thread and then registerDevice on
 * a new thread, so the magnet exists before registration reads it. initMagnet either builds the
 * magnet and its backend on the first call or re-links its callback, phone info, cloud root and
 * HAS URL on later calls, and always ends in configureMagnet. scheduleAlarm sends AlarmReceiver
 * broadcasts carrying the flags the caller passes.
 */
package com.jalrorio.mobilemagnet;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Menu;

import com.jalrorio.haslibjni.HasJava;
import com.jalrorio.magnetbasics.ErrorStatus;
import com.jalrorio.magnetbasics.MagnetPhoneInfo;
import com.jalrorio.magnetbasics.PhoneType;
import com.jalrorio.mediamagnet.MagnetType;
import com.jalrorio.mediamagnet.MediaMagnet;
import com.gardania.mediaextractor.MediaExtractor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends BaseActivity
{
    //state
    public enum SyncState {Idle, Backup, Restore, Test}
    /**
     * Null until the first initMagnet call; later calls reuse this instance, and getBackupEndDate
     * creates it on demand.
     */
    public static MediaMagnet magnet = null;
    public static MediaExtractor mediaExtractor = null;
    /**
     * Handed to MediaExtractor as its listener when the magnet is first built.
     */
    public static MagnetTransferCallback backupManager = null;
    /**
     * While true, scheduleAlarm schedules nothing and returns 0.
     */
    private static boolean backingUp = false;
    private static boolean restoring = false;
    public static boolean paused = false;
    public static boolean testing = false;
    private static boolean restoreFlag = false;
    /**
     * Written by setBackingUp and setRestoring, so whichever of them ran last decides it;
     * setRestoring(false) gives Idle even while backingUp is still true.
     */
    public static MainActivity.SyncState state = MainActivity.SyncState.Idle;

    private ContentPagerAdapter pagerAdapter;

    public static BackupStatusStore callback = null;
    public static BackupProgress hasHelper = null;
    /**
     * Raised once per scheduled alarm, sent as the "alarmNum" extra and returned to the caller, so
     * the first alarm is 1.
     */
    private static int alarmCount = 0;
    /**
     * Lets a new landing page finish the previous one, so at most one instance stays open.
     */
    private static MainActivity currentActivity = null;
    /**
     * Empty means not read yet; getDeviceId fills it once.
     */
    private static String deviceId = "";
    /**
     * Stays UNKNOWN until initMagnet reads pref_magnetType or getBackupEndDate forces a type.
     */
    protected static MagnetType magnetType = MagnetType.UNKNOWN;

    private Context appContext = null;
    /**
     * Used when the intent has no "mode" extra.
     */
    private String startMode = "backup";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appContext = this;

        Intent intent = getIntent();
        // Only "backup" and "restore" (any case) pick a tab below; any other value leaves the
        // pager on its default page.
        if (intent.getStringExtra("mode") != null) startMode = intent.getStringExtra("mode");

        String log = "in onCreate - actualActivity is currently " + currentActivity;


        // The old instance's onDestroy runs later and clears currentActivity only if it still
        // points to itself, so it does not wipe this new reference.
        if (currentActivity != null){
            currentActivity.finish();
        }
        currentActivity = this;

        setContentView(R.layout.hl_main_landing_page);


        setupActionBar();

        registerUsageReceiver();

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Tab order fixes the pager indexes: back up is 0 and restore is 1, as used by
        // setCurrentItem below.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.hl_back_up_label));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.hl_restore_label));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());

        viewPager.setAdapter(pagerAdapter);
        // This listener moves the tabs when the pager is swiped, and the tab listener below moves
        // the pager when a tab is tapped, so the two stay in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        if (startMode.equalsIgnoreCase("backup"))
        {
            viewPager.setCurrentItem(0);
        }
        else if (startMode.equalsIgnoreCase("restore"))
        {
            viewPager.setCurrentItem(1);
        }
    }





    /**
     * The first call reads ANDROID_ID through the given context and caches it, and later calls
     * return the cached value.
     */
    public static String getDeviceId(Context context){
        if (deviceId.isEmpty()){
            deviceId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }


    /**
     * Writes TVM-URL only once: when the "production" pref exists and setTVMKey is still false. It
     * then sets setTVMKey. For example, production=false gives the staging URL and sets the flag,
     * and every later call skips. If "production" is absent, nothing is written and the flag stays
     * false, so a later call can still write the URL.
     */
    private static void configureMagnet(Context context, BackupCallback cb)
    {
        SharedPreferences botSharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        String log = "has production pref? " + botSharedPrefs.contains("production");

        log = "staging tvm url is " + context.getResources().getString(R.string.hl_tvm_url_stag);

        boolean setTVMKey = botSharedPrefs.getBoolean("setTVMKey", false);

        if (botSharedPrefs.contains("production") && !setTVMKey)
        {
            if (botSharedPrefs.getBoolean("production", true))// true indicate production
            {
                magnet.PutKeyValue("TVM-URL", context.getResources().getString(R.string.hl_tvm_url_prod));
            }
            else
            {
                magnet.PutKeyValue("TVM-URL", context.getResources().getString(R.string.hl_tvm_url_stag));
            }

            botSharedPrefs.edit()
                .putBoolean("setTVMKey", true)
                .commit();
        }
    }



    /**
     * Must run before MainActivity.magnet is used. The first branch builds everything, and the
     * else branch repairs an existing magnet after its callback, phone name or cloud root went
     * missing. Both branches reach configureMagnet at the end.
     */
    public static void initMagnet(Context context){
        SharedPreferences botSharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        String log = "has production pref? " + botSharedPrefs.contains("production");

        BackupCallback cb;
        if (magnet == null)
        {
            cb = new BackupCallback(context);
            magnet = new MediaMagnet(context);

            if (magnetType == MagnetType.UNKNOWN) {
                // The default is UNKNOWN's own value, so a missing pref leaves magnetType UNKNOWN.
                magnetType = MagnetType.fromInt(botSharedPrefs.getInt("pref_magnetType", MagnetType.UNKNOWN.getMediaTypeValue()));
            }
            cb.setMagnet(magnet);

            if (context.getResources().getBoolean(R.bool.with_has))
            {
                String hasUrl;
                if (botSharedPrefs.getBoolean("production", true))//true indicate production
                {
                    hasUrl = context.getResources().getString(R.string.hl_has_url_prod);
                }
                else
                {
                    hasUrl = context.getResources().getString(R.string.hl_has_url_stag);
                }

                // hasData is static on MediaMagnet and can outlive a magnet instance; an existing
                // one only gets its URL updated.
                if (MediaMagnet.hasData == null)
                {
                    MediaMagnet.hasData = new HasJava(cb, hasUrl, MainActivity.getDeviceId(context));
                }
                else
                {
                    MediaMagnet.hasData.UpdateHASUrl(hasUrl);
                }
            }

            String phonename = botSharedPrefs.getString("prefPhonename", "");
            MagnetPhoneInfo uploadPhoneInfo = new MagnetPhoneInfo(phonename, PhoneType.ANDROID);
            // With HAS the folder id is left empty; without it the phone name serves as the folder
            // id.
            if (MediaMagnet.hasData != null)
            {
                uploadPhoneInfo.folderuuid = "";
            }
            else
            {
                uploadPhoneInfo.folderuuid = phonename;
            }
            magnet.SetUploadPhone(uploadPhoneInfo);

            backupManager = new MagnetTransferCallback(context,magnet,cb);
            mediaExtractor = MediaExtractor.getInstanceWithListener(context, backupManager);
            String cloudRoot = "";
            if (MediaMagnet.hasData != null)
            {
                // For example, user folder "u1" gives cloud root "u1/".
                cloudRoot = MediaMagnet.hasData.GetUserFolder() + "/";

            }

            log = "creating new mm cloudRoot is " + cloudRoot;

            // Without HAS the backend is rooted at the hl_cloud_folder string; with HAS it is
            // rooted at the user-folder root built above.
            if (MediaMagnet.hasData == null)
            {
                magnet.CreateBackend(magnetType, context.getString(R.string.hl_cloud_folder), cb);
            }
            else
            {
                magnet.CreateBackend(magnetType, cloudRoot, cb);
            }
        }
        else
        {
            // Reuses the callback the magnet already holds, and builds and attaches a new one only
            // when it has none.
            cb = (BackupCallback) magnet.GetCallback();
            if (cb == null)
            {
                cb = new BackupCallback(context);
                cb.setMagnet(magnet);
                magnet.SetCallback(cb);
            }

            if (!(cb.getContext() instanceof LoginProgressActivity) || context instanceof LoginProgressActivity)
            {
                // only set the callback context if it is not currently the LoginProgressActivity or if the new context is the LoginProgressActivity
                cb.setContext(context);
            }

            // Phone info is refilled only when it is missing or its name is blank. On this path
            // folderuuid comes from the magnet's deviceIdKey value.
            if (magnet.GetUploadPhone() == null || "".equals(magnet.GetUploadPhone().phoneName))
            {
                String phonename = botSharedPrefs.getString("prefPhonename", "");

                log = "got phone name preference " + phonename;

                MagnetPhoneInfo uploadPhoneInfo = new MagnetPhoneInfo(phonename, PhoneType.ANDROID);
                uploadPhoneInfo.folderuuid = magnet.GetKeyValue(HLMobileMagnetPlugin.deviceIdKey);
                magnet.SetUploadPhone(uploadPhoneInfo);

                log = "set uploadphoneinfo with name " + uploadPhoneInfo.phoneName;
            }

            String cloudRoot = magnet.GetCloudRoot();
            // Empty and "/" both count as unset. With HAS the root becomes "<userFolder>/";
            // without HAS it becomes hl_cloud_folder.
            if (cloudRoot.isEmpty() || cloudRoot.equals("/"))
            {
                cloudRoot = context.getString(R.string.hl_cloud_folder);

                if (MediaMagnet.hasData != null)
                {
                    cloudRoot = String.format("%s/", MediaMagnet.hasData.GetUserFolder());

                    log = "cloudRoot is " + cloudRoot;

                    magnet.SetCloudRoot(cloudRoot);
                }
                else
                {
                    magnet.SetCloudRoot(cloudRoot);
                }
            }
            else
            {
                log = "getcloudroot is " + magnet.GetCloudRoot();

            }

            // Runs on every call, so a change to the "production" pref takes effect at the next
            // onResume.
            if (MediaMagnet.hasData != null)
            {
                String hasUrl;
                if (botSharedPrefs.getBoolean("production", true))//true indicate production
                {
                    hasUrl = context.getResources().getString(R.string.hl_has_url_prod);
                }
                else
                {
                    hasUrl = context.getResources().getString(R.string.hl_has_url_stag);
                }
                log = "calling sethasurl with " + hasUrl;


                MediaMagnet.hasData.SetHASUrl(hasUrl);
            }
        }

        configureMagnet(context, cb);
    }


    /**
     * mSecs is an absolute wall-clock time in milliseconds, because RTC_WAKEUP is used. The method
     * returns the new alarm number, or 0 when mSecs is 0 or a backup is running.
     */
    public static int scheduleAlarm(Context context, long mSecs, long interval, boolean doNow, boolean resume, boolean retry)
    {
        int alarM = 0;

        String log = "doNow is " + doNow +  " resume is" + resume;

        if ((mSecs != 0) && (!backingUp))
        {
            alarmCount++;
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(ALARM_SERVICE);

            Intent intents = new Intent(context, AlarmReceiver.class);


            intents.putExtra("doNow",doNow);
            intents.putExtra("resume",resume);
            intents.putExtra("alarmNum",alarmCount);
            intents.putExtra("retry",retry);

            String extra = "extras added in setalarm donow " + intents.getBooleanExtra("doNow", false) + " resume " + intents.getBooleanExtra("resume", false) + " alarm num " + intents.getIntExtra("alarmNum", 0) + " retry " + intents.getBooleanExtra("retry",false);


            // Request code 0 plus FLAG_UPDATE_CURRENT make every call resolve to the same
            // PendingIntent, because extras do not count in intent matching. The new extras
            // replace the old ones, and cancel removes any alarm already pending. For example, two
            // calls leave one alarm, numbered 2.
            PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intents, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.cancel(alarmIntent);

            // A positive interval repeats inexactly from mSecs; zero or a negative value sets a
            // single alarm.
            if (interval > 0)
            {
                alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, mSecs, interval, alarmIntent);
            }
            else
            {

                log = "setting alarm for time " + mSecs + " with number " + alarmCount;

                // From Android M, setAndAllowWhileIdle lets the one-shot alarm fire during Doze;
                // older versions use plain set.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, mSecs, alarmIntent);
                }
                else {
                    alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, mSecs, alarmIntent);
                }
            }
            alarM = alarmCount;
        }

        return alarM;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returning true shows the menu either way; with show_menu false it has no items.
        if (getResources().getBoolean(R.bool.show_menu))
        {
            getMenuInflater().inflate(R.menu.hl_main, menu);
        }
        return true;
    }


    /**
     * Reads restoreFlag, not state, so a later setBackingUp call does not change the result.
     */
    public static boolean isRestoring()
    {
        return restoreFlag;
    }

    public static void setRestoring(boolean restore) {
        restoreFlag = restore;
        if (restoreFlag)
            state = MainActivity.SyncState.Restore;
        else
            state = MainActivity.SyncState.Idle;
    }


    /**
     * Reads the flag that registerDevice writes after a successful or already-existing
     * registration.
     */
    static boolean isRegistered(Context context)
    {
        return PreferenceManager.
                getDefaultSharedPreferences(context).
                getBoolean("registered", false);
    }

    /**
     * Returns 0 when the device is already registered, or when there is no HAS (with_has off) to
     * register it with, as initMagnet and the backend skip it then. Otherwise it returns the
     * RegisterDevice code, and registered stays false on failure so the next onResume tries again.
     */
    static int registerDevice(Context context)
    {
        int errorCode = 0;

            SharedPreferences botSharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        boolean registered = botSharedPrefs.getBoolean("registered", false);

        if (!registered && MediaMagnet.hasData != null)
            {
                String phonename = botSharedPrefs.getString("prefPhonename", "");

                // An empty friendly name falls back to the magnet's deviceIdKey value, which needs
                // magnet to be non-null (onResume runs initMagnet first).
                if (phonename.isEmpty())
                {
                    phonename = magnet.GetKeyValue(HLMobileMagnetPlugin.deviceIdKey);
                }
                errorCode = MediaMagnet.hasData.RegisterDevice(MainActivity.getDeviceId(context), phonename, 1);

                // ResourceAlreadyExists is treated like success, so a device the server already
                // knows is marked registered too.
                if ((errorCode == ErrorStatus.ErrorCode.NoError.getCode()) || (errorCode == ErrorStatus.ErrorCode.ResourceAlreadyExists.getCode()))
                {
                    botSharedPrefs.edit()
                            .putBoolean("registered", true)
                            .commit();

                    // Registration sends the phone name, so the friendly name is marked as synced
                    // as well.
                    botSharedPrefs.edit()
                            .putBoolean("friendlyNameUpToDate", true)
                            .commit();
                }
                else
                {
                    BackupHelper.reportError(context, "RegisterDevice failed:" + errorCode);

                    String log = "register failed with error code " + errorCode;
                    }
                }

        return errorCode;
    }


    /**
     * Also sets state. While true, scheduleAlarm declines new alarms.
     */
    public static void setBackingUp(boolean backup) {
        backingUp = backup;
        if (backingUp)
            state = MainActivity.SyncState.Backup;
        else
            state = MainActivity.SyncState.Idle;
    }

    public static boolean isBackingUp() { return backingUp; }


    @Override
    protected void onResume() {
        super.onResume();

        // Runs on the UI thread before the thread starts, so registerDevice finds the magnet
        // built. A thread starts on every resume, but registerDevice does nothing once
        // "registered" is set.
        MainActivity.initMagnet(this);

        final Runnable r = new Runnable() {
            public void run() {
                MainActivity.registerDevice(MainActivity.this);
            }
        };

        new Thread(r).start();
    }

    @Override
    protected void onStart(){
        super.onStart();
    }


    @Override
    protected void onDestroy() {
        // Clears the reference only if no newer instance has replaced it.
        if (currentActivity == this){
            currentActivity = null;
        }
        unregisterUsageReceiver();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        goBack();
        super.onBackPressed();
    }

    /*
    * Gets the Backup End Date stored from the datastore
    * */
    public static long getBackupEndDate(Context context){

        // Returns 0 when the magnet holds no "backupEndDate" value.
        long expiredDate=0;
        // Without a magnet, it saves a fixed magnet type to pref_magnetType and builds the magnet
        // with it, so the key lookup below has a backend.
        if(magnet==null){
            SharedPreferences botSharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = botSharedPrefs.edit();
            editor.putInt("pref_magnetType", MagnetType.AMAZON_S3.getMediaTypeValue());
            editor.commit();
            MainActivity.magnetType = MagnetType.AMAZON_S3;
            MainActivity.initMagnet(context);
        }

        String endDate = magnet.GetKeyValue("backupEndDate");
        if(!endDate.isEmpty()){
            String log = "endDate is " + endDate;

            // The stored string must match "MM/dd/yy h:mm a" with US AM/PM markers.
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yy h:mm a", Locale.US);
            Date result = new Date();

            try {
                // If parsing fails, result keeps the time at which it was created, so the current
                // time is returned instead of 0.
                result = format.parse(endDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            expiredDate = result.getTime();
        }

        return expiredDate;

    }

    @Override
    protected void onUsageUpdated()
    {
        // Either the adapter or its fragment may still be absent when a usage update arrives, so
        // the text is refreshed only when both exist.
        if (pagerAdapter != null)
        {
            if (pagerAdapter.backupTypesFragment != null)
            {
                pagerAdapter.backupTypesFragment.updateUsageText();
            }
        }
    }


}
