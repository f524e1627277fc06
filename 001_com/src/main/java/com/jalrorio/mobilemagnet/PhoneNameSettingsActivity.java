/*
 * Edits this device's friendly name and checks it against the names of the account's other
 * devices, which are fetched in the background. onCreate starts DeviceListLoader, fills the field
 * from prefs and installs a filter that drops certain characters. The Close handler rejects empty
 * or duplicate names. If the device list is still loading, it only shows a progress dialog, and
 * onDevicesLoaded then does the duplicate check and save. A saved name goes to prefs and to the
 * magnet, and the next screen depends on startupStage and mode. devices, devicesLoaded and
 * progressDialog are shared between the UI thread and the loader.
 */
package com.jalrorio.mobilemagnet;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalrorio.magnetbasics.ErrorStatus;
import com.jalrorio.magnetbasics.MagnetPhoneInfo;
import com.jalrorio.mediamagnet.MediaMagnet;

import java.util.ArrayList;

public class PhoneNameSettingsActivity extends BaseActivity
{
	/**
	 * From the "udid" extra; phoneNameExists uses it to skip this device's own entry. If the extra
	 * is missing it is null, and no entry is skipped.
	 */
	String udid = "";
	/**
	 * Replaced by the "mode" extra in onCreate, and used to pick the next screen after saving.
	 */
	private String mode = "backup";
    /**
     * Set on the loader's background thread and read by the Close handler to decide whether the
     * list can be checked yet.
     */
    private boolean devicesLoaded = false;
    private ArrayList<MagnetPhoneInfo> devices = null;
    /**
     * Non-null means Close was pressed before loading finished; onDevicesLoaded takes that as its
     * cue to finish the save.
     */
    private ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.hl_name_pref_window);

		setupActionBar();

        registerUsageReceiver();

        (new DeviceListLoader()).execute(new String[0]);

		Intent intent = getIntent();
		udid = intent.getStringExtra("udid");
		mode = intent.getStringExtra("mode");

		String log = "mode is " + mode;

        SharedPreferences botSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        String phonename = botSharedPrefs.getString("prefPhonename", "");

		EditText edit = (EditText) findViewById(R.id.device_name);
		edit.setText(phonename);

        // Checks only newly typed or pasted text (source), so a prefilled name from prefs is not
        // filtered.
        edit.setFilters(new InputFilter[] { new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                StringBuilder filteredStringBuilder = new StringBuilder(end - start);
                boolean isOriginalText = true;
                for (int i = start; i < end; i++) {
                    char currentChar = source.charAt(i);
                    if (isAllowedChar(currentChar)) {
                        filteredStringBuilder.append(currentChar);
                    } else {
                        isOriginalText = false;
                    }
                }

                // Null tells the framework to accept the input unchanged; otherwise the input
                // minus rejected characters replaces it. For example, pasting "a/b" inserts "ab".
                if (isOriginalText) {
                    return null;
                }

                // keep the spans of styled input
                if (source instanceof Spanned) {
                    SpannableString filteredSpannable = new SpannableString(filteredStringBuilder);
                    TextUtils.copySpansFrom((Spanned) source, start, filteredStringBuilder.length(), null, filteredSpannable, 0);
                    return filteredSpannable;
                }

                return filteredStringBuilder;
            }

            private boolean isAllowedChar(char c) {
                // Any character in this set is dropped: backslash, slash, braces, caret, percent,
                // backtick, square brackets, double quote, angle brackets, tilde, hash, pipe and
                // single quote.
                String notAllowed = "\\/{}^%`[]\"<>~#|'";
                return !notAllowed.contains(Character.toString(c));
            }
        } } );

		Button close = (Button) findViewById(R.id.close);

		close.setOnClickListener(new View.OnClickListener()
		{
            @Override
            public void onClick(View v)
            {
                EditText edit = (EditText)findViewById(R.id.device_name);
                // Trimmed, so a name of only spaces counts as empty.
                String phonename = edit.getText().toString().trim();

                if (phonename.isEmpty())
                {
                    new AlertDialog.Builder(PhoneNameSettingsActivity.this)
                            .setMessage(R.string.hl_need_phone_name)
                            .setTitle(R.string.hl_need_phone_name_title)
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                    }
                                })
                        .show();

                } else if (!devicesLoaded) {
                    progressDialog = ProgressDialog.show(PhoneNameSettingsActivity.this,
                            getString(R.string.hl_please_wait), getString(R.string.hl_validating_name), true);

                }else if (phoneNameExists(phonename)){
                    new AlertDialog.Builder(PhoneNameSettingsActivity.this)
                            .setMessage(R.string.hl_phone_name_exists)
                            .setTitle(R.string.hl_need_phone_name_title)
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.dismiss();
                                        }
                                    })
                            .show();
                } else
                {
                    SharedPreferences botSharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());


                    SharedPreferences.Editor editor = botSharedPrefs.edit();
                    // Saved to prefs and to the magnet, which needs MainActivity.magnet to be
                    // non-null.
                    editor.putString("prefPhonename", phonename);
                    editor.commit();

                    MainActivity.magnet.PutEncryptedKeyValue(HLMobileMagnetPlugin.friendlyNameKey, phonename);

                    Intent intent = new Intent();

                    // Mode decides the target only when startupStage is exactly 2. Any other
                    // value, including the default 0, opens ContentTypeSettingsActivity with
                    // wizard=true.
                    int startupStage = botSharedPrefs.getInt("startupStage", 0);
                    if (startupStage == 2)
                    {
                        // "settings" returns to SettingsActivity; "restore" and any other mode
                        // return to MainActivity with the mode extra, which picks its tab.
                        if (mode.equals("restore"))
                        {
                            intent.setClass(PhoneNameSettingsActivity.this, MainActivity.class);
                            intent.putExtra("mode", mode);
                        }
                        else if (mode.equals("settings"))
                        {
                            intent.setClass(PhoneNameSettingsActivity.this, SettingsActivity.class);
                        }
                        else
                        {
                            intent.setClass(PhoneNameSettingsActivity.this, MainActivity.class);
                            intent.putExtra("mode", mode);
                        }
                    }
                    else
                    {
                        intent.setClass(PhoneNameSettingsActivity.this, ContentTypeSettingsActivity.class);
                        intent.putExtra("wizard", true);
                        intent.putExtra("mode", mode);
                    }

                    startActivity(intent);

                    finish();
                }
            }
		});

		Button back = (Button) findViewById(R.id.back);
		// The layout may have no back button, so the listener is attached only when one exists.
		if (back != null)
		{
			back.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					goBack();
				}
			});
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();

	}

	@Override
	protected void onDestroy()
	{
		unregisterUsageReceiver();
		// Dismissed here so a dialog still showing when the screen is destroyed does not leak its
		// window.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		super.onDestroy();
	}

    /**
     * devices must not be null here. Both callers reach this only after the load has finished.
     * This device's own entry (its udid) does not count.
     */
    private boolean phoneNameExists(String pName){
        // Names are compared ignoring case, so "Phone" clashes with another device's "phone".
        for (MagnetPhoneInfo info : devices){
            if(info.phoneName.equalsIgnoreCase(pName) && !info.udid.equals(udid)){
                return true;
            }
        }

        return false;
    }

    /**
     * doInBackground runs loadDevices off the UI thread; onPostExecute and onPreExecute run on the
     * UI thread.
     */
    class DeviceListLoader extends AsyncTask
    {

        @Override
        protected Object doInBackground(Object[] params) {
            return loadDevices((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            onDevicesLoaded((Integer)o);
        }

        protected void onPreExecute(){

            super.onPreExecute();
            // Cleared on the UI thread before the background work starts.
            devices = null;
        }

        protected Integer loadDevices(String... args){
            int res =0;
            // A fresh list that GetAllDevices fills. Without HAS it stays empty, so any name
            // passes the duplicate check.
            devices = new ArrayList<>();

            if (MainActivity.magnet.hasData != null)
            {
                res = MainActivity.magnet.hasData.GetAllDevices(devices);

                String log = "called GetAllDevices got err " + ErrorStatus.fromInt(PhoneNameSettingsActivity.this, res).code;
            }

            // Set only after the list is filled, so a Close press that sees true checks the
            // complete list.
            devicesLoaded = true;

            return 0;
        }

        /**
         * Does work only if Close was pressed during loading. Otherwise it does nothing, and the
         * next Close press runs the check itself.
         */
        protected void onDevicesLoaded(Integer res){

            if(progressDialog!=null){
                progressDialog.dismiss();
                progressDialog = null;

                // Re-reads the field now, so the text current when loading ends is what gets
                // checked and saved.
                EditText edit = (EditText)findViewById(R.id.device_name);
                String phonename = edit.getText().toString().trim();

                if (phoneNameExists(phonename)){
                    new AlertDialog.Builder(PhoneNameSettingsActivity.this)
                            .setMessage(R.string.hl_phone_name_exists)
                            .setTitle(R.string.hl_need_phone_name_title)
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.dismiss();
                                        }
                                    })
                            .show();
                }
                else
                {
                    SharedPreferences botSharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());


                    SharedPreferences.Editor editor = botSharedPrefs.edit();
                    editor.putString("prefPhonename", phonename);
                    editor.commit();

                    MainActivity.magnet.PutEncryptedKeyValue(HLMobileMagnetPlugin.friendlyNameKey, phonename);

                    Intent intent = new Intent();

                    // The same routing as the Close handler; the two blocks must be changed
                    // together.
                    int startupStage = botSharedPrefs.getInt("startupStage", 0);
                    if (startupStage == 2)
                    {
                        if (mode.equals("restore"))
                        {
                            intent.setClass(PhoneNameSettingsActivity.this, MainActivity.class);
                            intent.putExtra("mode", mode);
                        }
                        else if (mode.equals("settings"))
                        {
                            intent.setClass(PhoneNameSettingsActivity.this, SettingsActivity.class);
                        }
                        else
                        {
                            intent.setClass(PhoneNameSettingsActivity.this, MainActivity.class);
                            intent.putExtra("mode", mode);
                        }
                    }
                    else
                    {
                        intent.setClass(PhoneNameSettingsActivity.this, ContentTypeSettingsActivity.class);
                        intent.putExtra("wizard", true);
                        intent.putExtra("mode", mode);
                    }

                    startActivity(intent);

                    finish();
                }

            }

        }
    }
}
