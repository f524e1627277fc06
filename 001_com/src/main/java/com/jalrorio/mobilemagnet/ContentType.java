/*
 * Lets the user pick which content types to restore from the phone chosen on the previous screen,
 * then starts the restore. onCreate builds a hidden list with a header and a restore footer
 * button, and asks MainActivity.magnet for the phone's file types. addFileTypes later fills the
 * adapter on the UI thread and reveals the list, reaching this activity through the static
 * instance. A restore click checks the selection and the default SMS app before startRestore.
 * startRestore starts the progress helper and RestoreManager, then hands over to
 * RestoreProgressActivity.
 */
package com.jalrorio.mobilemagnet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrorio.magnetbasics.FileInfo;
import com.jalrorio.magnetbasics.FileInfo.FileType;
import com.gardania.mediaextractor.constants.SecurityType;
import com.gardania.mediaextractor.utils.DefaultSmsManager;
import com.gardania.mediaextractor.utils.ShellUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents an activity which allows user to choose the
 * file types to be restored.
 */
public class ContentType extends BaseActivity {

    /**
     * Live activity reference returned by getInstance. It is set in onCreate even when the
     * activity finishes at once for lack of a phone, and cleared only in onDestroy, so it is null
     * before creation and after destruction.
     */
    public static ContentType instance = null;

    /**
     * Backing list given to the adapter; it starts empty and entries arrive later through
     * adapter.add in addFileTypes.
     */
    private ArrayList<FileType> fileTypes = null;
    /**
     * The activity itself, used as the context for the AlertDialog builders, including those built
     * inside anonymous listeners.
     */
    private Context context = this;
    /** activity is active */
    private boolean active = true;
    private ListView listView;
    /**
     * Holds the rows and the user's selections; getSelectedTypes reads them when a restore starts,
     * and deselectUnpermitted clears types whose permissions are missing.
     */
    private ContentTypeAdapter adapter;

    /**
     * Returns null when no ContentType has been created or the last one has been destroyed, so
     * callers must check before use.
     */
    public static ContentType getInstance() {
        return instance;
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hl_content_type);
        setupActionBar();

        registerUsageReceiver();

        // Published before the phone check below, so a caller can briefly see an instance that is
        // already finishing.
        instance = this;


        ((TextView) findViewById(R.id.backup_items_step)).setText(R.string.hl_step_two);
        ((TextView) findViewById(R.id.backup_status_1)).setText(R.string.hl_select_content_types_to_copy);
        ((TextView) findViewById(R.id.backup_status_0)).setText(R.string.hl_select_content_types_to_copy_title);

        // Without a selected phone there is nothing to list; finish and return before the list,
        // adapter and buttons are set up, so adapter stays null in that case.
        if (ChoosePhoneActivity.selectedPhone == null) {
            finish();
            return;
        }

        fileTypes = newFileTypeList(this);

        this.listView = (ListView) this.findViewById(R.id.lvContentType);
        // Kept hidden behind the loading layout until addFileTypes or showList makes it visible.
        this.listView.setVisibility(View.GONE);

        // add footer button
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The footer row holds the restore button; onClick(View) below treats every click it
        // receives as a restore request.
        View buttonPanel = inflater.inflate(R.layout.hl_primary_button, null, false);
        Button btn = (Button) buttonPanel.findViewById(R.id.primary_button);
        btn.setText(R.string.hl_restore_label);
        this.listView.addFooterView(buttonPanel);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View headerPanel = inflater.inflate(R.layout.hl_header_setup, null, false);
        // Passing false for isSelectable keeps the header row from reacting to taps like a
        // content-type row.
        this.listView.addHeaderView(headerPanel, null, false);
        ((TextView) headerPanel.findViewById(R.id.backup_items_step)).setText(R.string.hl_step_two);
        ((TextView) headerPanel.findViewById(R.id.backup_status_0)).setText(R.string.hl_select_content_types_to_copy_title);
        ((TextView) headerPanel.findViewById(R.id.backup_status_1)).setText(R.string.hl_select_content_types_to_copy);

        // A cache color hint of 0 and a transparent selector keep the list from drawing its own
        // highlight or scrolling background over the row layout.
        this.listView.setCacheColorHint(0);
        this.listView.setSelector(android.R.color.transparent);
        this.listView.setDividerHeight(1);


        adapter = new ContentTypeAdapter(this, this.fileTypes);
        this.listView.setAdapter(adapter);

        // fill list box
        MainActivity.magnet.GetFileTypes(ChoosePhoneActivity.selectedPhone);

        // The toolbar's navigation icon simply finishes the activity, unlike the back button and
        // the system back, which reopen the phone chooser.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }


        ((Button) findViewById(R.id.primary_button)).setEnabled(false);

        // The back button is optional in the layout; when present it returns to the phone chooser.
        final Button back = (Button) findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    returnToChoosePhone();
                }

            });
        }

    }


    /**
     * Returns a new empty list; the content types come later from addFileTypes, not from the
     * context.
     */
    public static ArrayList<FileType> newFileTypeList(Context context) {

        ArrayList<FileType> result = new ArrayList<FileType>();

        return result;
    }

    /**
     * Adds offered types to the adapter in a fixed order, whatever the order of the incoming list.
     * The root-only types APK, ACCOUNTS, BLUETOOTH, WIFI_SETTINGS and LOCALE also need the
     * superuser_features resource flag and ShellUtils.isRootAvailable(). For example, {SMS, APK,
     * PHOTO} on a device without root adds PHOTO and then SMS, and drops APK. Types not named in
     * any branch are ignored.
     */
    public void addFileTypes(final List<FileType> types) {
        // this method is called by a worker thread, so we need to
        // switch to the UI thread
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hides the loader and enables restore even when no type ends up being added; an
                // empty selection is caught later in onClick.
                findViewById(R.id.loading_layout).setVisibility(View.GONE);
                findViewById(R.id.lvContentType).setVisibility(View.VISIBLE);

                ((Button) findViewById(R.id.primary_button)).setEnabled(true);
                if (types.contains(FileInfo.FileType.PHOTO)) {
                    String s = "adding file type " + FileType.PHOTO;
                    adapter.add(FileType.PHOTO);
                }
                if (types.contains(FileInfo.FileType.MUSIC)) {
                    String s = "adding file type " + FileType.MUSIC;
                    adapter.add(FileType.MUSIC);
                }
                if (types.contains(FileInfo.FileType.VIDEO)) {
                    String s = "adding file type " + FileType.VIDEO;
                    adapter.add(FileType.VIDEO);
                }
                if (types.contains(FileInfo.FileType.DOCUMENT)) {
                    String s = "adding file type " + FileInfo.FileType.DOCUMENT;
                    adapter.add(FileInfo.FileType.DOCUMENT);
                }
                if (types.contains(FileInfo.FileType.CONTACTS)) {
                    String s = "adding file type " + FileType.CONTACTS;
                    adapter.add(FileType.CONTACTS);
                }
                if (types.contains(FileInfo.FileType.EVENTS)) {
                    String s = "adding file type " + FileType.EVENTS;
                    adapter.add(FileType.EVENTS);
                }
                if (types.contains(FileInfo.FileType.SMS)) {
                    String s = "adding file type " + FileInfo.FileType.SMS;
                    adapter.add(FileInfo.FileType.SMS);
                }
                if (types.contains(FileInfo.FileType.MMS)) {
                    String s = "adding file type " + FileInfo.FileType.MMS;
                    adapter.add(FileInfo.FileType.MMS);
                }
                if (types.contains(FileInfo.FileType.CALLOG)) {
                    String s = "adding file type " + FileInfo.FileType.CALLOG;
                    adapter.add(FileInfo.FileType.CALLOG);
                }
                if (types.contains(FileInfo.FileType.WALLPAPER)) {
                    String s = "adding file type " + FileInfo.FileType.WALLPAPER;
                    adapter.add(FileInfo.FileType.WALLPAPER);
                }
                // Read once per call; root availability is checked again for each root-only type
                // that is offered.
                boolean superuserFeaturesAvailable = getResources().getBoolean(R.bool.superuser_features);
                if (types.contains(FileType.APK) && superuserFeaturesAvailable &&
                        ShellUtils.isRootAvailable()) {
                    String s = "adding file type " + FileType.APK;
                    adapter.add(FileType.APK);
                }
                if (types.contains(FileType.ACCOUNTS) && superuserFeaturesAvailable &&
                        ShellUtils.isRootAvailable()) {
                    String s = "adding file type " + FileType.ACCOUNTS;
                    adapter.add(FileType.ACCOUNTS);
                }
                if (types.contains(FileType.BLUETOOTH) && superuserFeaturesAvailable &&
                        ShellUtils.isRootAvailable()) {
                    String s = "adding file type " + FileType.BLUETOOTH;
                    adapter.add(FileType.BLUETOOTH);
                }
                if (types.contains(FileType.WIFI_SETTINGS) && superuserFeaturesAvailable &&
                        ShellUtils.isRootAvailable()) {
                    String s = "adding file type " + FileType.WIFI_SETTINGS;
                    adapter.add(FileType.WIFI_SETTINGS);
                }
                if (types.contains(FileInfo.FileType.LOCALE) && superuserFeaturesAvailable &&
                        ShellUtils.isRootAvailable()) {
                    String s = "adding file type " + FileType.LOCALE;
                    adapter.add(FileType.LOCALE);
                }
                // Runs after every add so that types lacking their runtime permissions start
                // deselected.
                adapter.deselectUnpermitted();
            }
        });
    }

    /**
     * Reveals the list without adding types and without enabling the restore button.
     */
    public void showList() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.loading_layout).setVisibility(View.GONE);
                findViewById(R.id.lvContentType).setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * The order matters: the selection is captured first, then the BackupProgress helper is stored
     * in MainActivity.hasHelper, the restoring flag is set and the helper is started before
     * RestoreManager begins. The progress screen then opens and this activity finishes.
     */
    private void startRestore() {
        ArrayList<FileType> selectedTypes = adapter.getSelectedTypes();
        RestoreManager restoreManager = new RestoreManager(
                selectedTypes, ChoosePhoneActivity.selectedPhone, this);
        MainActivity.hasHelper = new BackupProgress(MainActivity.magnet);
        MainActivity.setRestoring(true);
        MainActivity.hasHelper.start();
        restoreManager.startRestore();
        // display progress
        Intent newIntent = new Intent();
        newIntent.setClass(this, RestoreProgressActivity.class);
        startActivity(newIntent);
        finish();

    }

    /**
     * Clears the static instance after super.onDestroy so that later getInstance calls return null
     * rather than a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        unregisterUsageReceiver();
        super.onDestroy();
        instance = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Only requestCode SecurityType.LEVEL_1 is handled. The default SMS app status is checked
     * again, and the restore starts only if this app now holds that role. Otherwise a
     * non-cancelable dialog finishes the activity when OK is pressed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SecurityType.LEVEL_1) {
            if (DefaultSmsManager.isDefaultSmsApp(this)) {
                startRestore();
            } else {
                // The string resource takes the app name as its format argument.
                String msg = String.format(getString(R.string.hl_cant_restore), getString(R.string.app_name));
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(msg)
                        .setTitle(R.string.hl_copy_sms_mms)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                })
                        .show();
            }
        }
    }

    /**
     * Opens the phone chooser and finishes before the default back handling runs.
     */
    @Override
    public void onBackPressed() {

        returnToChoosePhone();
        super.onBackPressed();
    }

    /**
     * Starts ChoosePhoneActivity and finishes this screen, so the content-type step is not left on
     * the back stack.
     */
    private void returnToChoosePhone() {
        Intent setupIntent = new Intent();
        setupIntent.setClass(this, ChoosePhoneActivity.class);
        startActivity(setupIntent);
        finish();
    }

    /**
     * Handles only request code 1000. A settings hint appears only when exactly one permission was
     * asked, it was denied, and the system will no longer show a rationale. In either case the
     * adapter drops unpermitted selections and redraws.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        switch (requestCode) {
            case 1000:
                for (int i=0; i<grantResults.length; i++) {
                    boolean giv = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    String g = "permission "+permissions[i]+" granted? "+giv;
                }
                if (grantResults.length == 1 &&
                        grantResults[0] == PackageManager.PERMISSION_DENIED&&
                        ! ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    new AlertDialog.Builder(this)
                            .setMessage(R.string.hl_allow_access_go_to_settings)
                            .setTitle(R.string.hl_allow_access)
                            .setCancelable(false)
                            .setPositiveButton(R.string.hl_ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int whichButton) {
                                        dialog.dismiss();
                                    }
                                })
                            .show();
                }
                adapter.deselectUnpermitted();
                adapter.notifyDataSetChanged();
        }
    }

    /**
     * An empty selection shows a dialog and stops. SMS or MMS on KitKat or later needs this app as
     * the default SMS app; otherwise the restore starts directly.
     */
    public void onClick(View v) {
        // all button clicks are actually "restore" operations
        ArrayList<FileType> selectedTypes = adapter.getSelectedTypes();
        if (selectedTypes.size() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.hl_choose_content_type)
                    .setTitle(R.string.hl_choose_content_title)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog,
                                        int whichButton) {
                                    dialog.dismiss();
                                }
                            })
                    .show();
            return;
        }
        // This applies to SMS or MMS on API level 19 and above when this app is not the default
        // SMS app.
        if ((selectedTypes.contains(FileType.SMS)
                || selectedTypes.contains(FileType.MMS))
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !DefaultSmsManager.isDefaultSmsApp(this)){
            String msg = String.format(getString(R.string.hl_Need_to_change_Default_SMS_App), getString(R.string.app_name));
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(msg)
                    .setTitle(R.string.Sms_Default_App_Change_Title)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // If changeDefaultSmsApp returns false the restore starts at
                                    // once; if it returns true, nothing starts here and
                                    // onActivityResult decides.
                                    if (!DefaultSmsManager.changeDefaultSmsApp(ContentType.this))
                                        startRestore();
                                    dialog.dismiss();
                                }
                            })
                    .show();
        }else {
            startRestore();
        }
    }

    /**
     * Home finishes the screen; returning true for every item marks all menu selections as
     * handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

}
