/*
 * Runs the sign-in screen for the selected cloud backend and drives login through the shared
 * static MainActivity.magnet. onCreate clears the magnet when switching users, initialises it,
 * shows the backend's icon and checks connectivity before startAuthentication picks a path: direct
 * login runs AuthenticateTask in the background, while other logins start after a short delay and
 * finish in onActivityResult or onResume. Progress is shared through default preferences, mainly
 * startupStage and prefPhonename. routeAfterLogin reads these to choose the next screen, and
 * fetchUserQuota stores plan and usage figures from a worker thread.
 */
package com.jalrorio.mobilemagnet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrorio.magnetbasics.ErrorStatus;
import com.jalrorio.magnetbasics.MagnetPhoneInfo;
import com.jalrorio.magnetbasics.PhoneType;
import com.jalrorio.mediamagnet.MagnetType;
import com.jalrorio.mediamagnet.MediaMagnet;

public class LoginProgressActivity extends Activity {

	/**
	 * Holds the last non-null message passed to onAuthResult; being static, it outlives a single
	 * instance of this activity.
	 */
	private static String loginMessage = "";
	/**
	 * Read from the launching intent; only when true does routeAfterLogin open the next wizard or
	 * main screen.
	 */
	private boolean startUpWizard = false;
	/**
	 * Set only when switching user while the backend type is ADrive; it stops startAuthentication
	 * from reusing a stored username.
	 */
	private boolean switchToDrive = false;
	private boolean phoneNameSet = false;
	/**
	 * The "backup" default is replaced in onCreate by the "mode" extra, which may be null, and is
	 * then forwarded to whichever screen comes next.
	 */
	private String launchMode = "backup";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hl_login_progress);
		startUpWizard = this.getIntent().getBooleanExtra("startUpWizard", false);
		// Switching users drops the current magnet so that initMagnet below builds a fresh one
		// before any login call.
		if (this.getIntent().getBooleanExtra("switchUser", false))
		{
			MainActivity.magnet = null;
			if (MainActivity.magnetType == MagnetType.ADrive)
				switchToDrive = true;
		}
		launchMode = this.getIntent().getStringExtra("mode");
		String message = "mode is " + launchMode;
		MainActivity.initMagnet(this);
		ImageView cloudImage = (ImageView) findViewById(R.id.cloudIcon);
		String iconName = MainActivity.magnetType.getIconName();
		// The drawable is looked up by name at runtime, so each backend type needs a drawable
		// whose name matches getIconName().
		int resourceId = getResources().getIdentifier(iconName, "drawable", getPackageName());
		cloudImage.setImageResource(resourceId);
		TextView text =  (TextView)findViewById(R.id.signing_in);
		text.setText(getString(R.string.hl_logging_in_cloudname));
		// Without a connection, no login is attempted; the dialog keeps offering a retry until one
		// succeeds or the user closes it.
		if (BackupHelper.isInternetAvailable(this, true))
			startAuthentication();
		else
			showNoInternetDialog();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String message = "onActivityResult with requestCode " + requestCode +
				" and resultCode = " + resultCode;
		// For request code 107 with RESULT_OK, login completion and the user-name lookup run on a
		// new thread so the UI thread is not blocked. startupStage only moves from 0 to 1, so a
		// later stage is kept.
		if (requestCode == 107) {
			if (resultCode == RESULT_OK) {
				new Thread() {
					public void run() {
						MainActivity.magnet.FinishAuthenticate();
						MainActivity.magnet.GetUserName();
						SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(LoginProgressActivity.this);
						int startupStage = sharedPref.getInt("startupStage", 0);
						if (startupStage == 0) {
							SharedPreferences.Editor editor = sharedPref.edit();
							editor.putInt("startupStage", 1);
							editor.commit();
						}
					}
				}.start();
			} else {
				// XXX not checking for errors here
				finish();
			}
		} else {
			// Any other request code hands the result code and intent to the magnet so it can
			// complete that login flow.
			MainActivity.magnet.FinishAuthenticate(resultCode, data);
			if (MainActivity.magnet.IsAuthenticated())
				MainActivity.magnet.GetUserName();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Example: stage 2 with name "Tab" in the wizard opens SettingsActivity for mode "settings"
	 * and MainActivity otherwise; outside the wizard it only finishes. An empty name opens
	 * PhoneNameSettingsActivity. Stage 1 with a name in the wizard leads to
	 * ContentTypeSettingsActivity.
	 */
	void routeAfterLogin(int startupStage) {
		String message = "in loggedIn with startupStage " + startupStage + " and startupwizard " + startUpWizard;
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(LoginProgressActivity.this);
		String phoneName = sharedPref.getString("prefPhonename", "");
		if (startupStage == 2 && !phoneName.isEmpty()) {
			if (startUpWizard) {
				//done with startup wizard, start normal interface
				Intent mainIntent;
				// The mode extra can be absent, hence the null check before comparing.
				if (launchMode != null && launchMode.equals("settings"))
					mainIntent = new Intent(LoginProgressActivity.this, SettingsActivity.class);
				else {
					mainIntent = new Intent(LoginProgressActivity.this, MainActivity.class);
					mainIntent.putExtra("mode", launchMode);
				}
				LoginProgressActivity.this.startActivity(mainIntent);
			}
		finish();
		} else {
			if (phoneName.isEmpty()) {
				Intent phoneNameIntent = new Intent(LoginProgressActivity.this, PhoneNameSettingsActivity.class);
				// The device id and mode are passed on only when MediaMagnet.hasData is set.
				if (MediaMagnet.hasData != null) {
					phoneNameIntent.putExtra("udid", MainActivity.getDeviceId(LoginProgressActivity.this));
					phoneNameIntent.putExtra("mode", launchMode);
				}
				LoginProgressActivity.this.startActivity(phoneNameIntent);
			} else if (startUpWizard){
				SharedPreferences.Editor editor = sharedPref.edit();
				// Stores the name again and also sends it to the backend as an encrypted value
				// under friendlyNameKey before moving to content selection.
				editor.putString("prefPhonename", phoneName);
				editor.commit();
				MainActivity.magnet.PutEncryptedKeyValue(HLMobileMagnetPlugin.friendlyNameKey, phoneName);
				Intent contentIntent = new Intent(LoginProgressActivity.this,
						ContentTypeSettingsActivity.class);
				contentIntent.putExtra("wizard", true);
				contentIntent.putExtra("mode", launchMode);
				LoginProgressActivity.this.startActivity(contentIntent);
			}
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// Back is overridden without calling super, so the activity stays open; the dialog only
		// explains that login cannot be cancelled.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.hl_logging_in);
		builder.setMessage(R.string.hl_no_cancel_login);
		builder.setCancelable(false);
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Routes using whatever startupStage is currently saved; a null message leaves the stored
	 * loginMessage unchanged.
	 */
	public void onAuthResult(String message) {
		if (message != null) {
			LoginProgressActivity.loginMessage = message;
		}
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(LoginProgressActivity.this);
		int startupStage = sharedPref.getInt("startupStage", 0);
		message = "calling loggedIn with startupStage " + startupStage;
		routeAfterLogin(startupStage);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When the user comes back from a non-direct login that is still in progress, the login is
		// completed here. The null guard is needed because the magnet can be cleared when
		// switching users.
		if (MainActivity.magnet != null && MainActivity.magnet.isAuthenticating() &&
				!MainActivity.magnet.hasDirectLogin()) {
			MainActivity.magnet.FinishAuthenticate();
			if (MainActivity.magnet.IsAuthenticated())
				MainActivity.magnet.GetUserName();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	private void startAuthentication()
	{
		// The stored username key is the backend type name plus "_username"; a non-empty value
		// means a direct login was saved earlier.
		String token = MainActivity.magnet.GetKeyValue(MainActivity.magnetType.toString()+"_username");
		String message = "getting key " + MainActivity.magnetType.toString()+"_username returned " +
				token;
		if (MainActivity.magnet.hasDirectLogin())
		{
			// Direct login starts automatically only with a saved username and no pending ADrive
			// switch; otherwise no task is started from here.
			if (!token.isEmpty() && !switchToDrive)
			{
				AuthenticateTask aTask = new AuthenticateTask();
				aTask.execute(new String[0]);
			}
		}
		else
		{
			// The Handler is bound to the thread running onCreate, so InitAuthenticate runs there
			// 500 ms later. If login is already complete by then, the user name and quota are
			// fetched straight away.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					ErrorStatus errorStatus = new ErrorStatus();
					MainActivity.magnet.InitAuthenticate(errorStatus);
					if (MainActivity.magnet.IsAuthenticated()) {
						MainActivity.magnet.GetUserName();
						fetchUserQuota(LoginProgressActivity.this);
					}
				}
			}, 500);
		}
	}

	private void showNoInternetDialog()
	{
		new AlertDialog.Builder(this)
				.setMessage(R.string.hl_no_internet_connection)
				.setTitle(R.string.hl_no_internet_title)
				.setCancelable(false)
				.setPositiveButton(R.string.hl_try_again, new DialogInterface.OnClickListener() {
					// Retrying repeats the same connectivity check as onCreate, so this dialog can
					// reopen itself any number of times.
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
						if (BackupHelper.isInternetAvailable(LoginProgressActivity.this, true))
							startAuthentication();
						else
							showNoInternetDialog();
					}
				})
				.setNegativeButton(R.string.hl_close, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
						LoginProgressActivity.this.finish();
					}
				})
				.show();
	}

	/**
	 * Does nothing when MediaMagnet.hasData is null. Example: info {50, 12.5, 0, 3} stores
	 * userPlan 50, userUsage 12.5 and numDevices 3; with a previous deviceUsage of 4.2, the drop
	 * to 0 triggers ClearStats.
	 */
	public static void fetchUserQuota(final Context ctx)
	{
		if (MediaMagnet.hasData != null) {
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					double[] userDeviceInfo = MediaMagnet.hasData.GetUserDeviceInfo();
					ErrorStatus errorStatus = ErrorStatus.fromInt(ctx, MediaMagnet.hasData.GetLastError());
					// A reported error does not stop processing; whatever array was returned is
					// still stored.
					if (errorStatus.getCode() != ErrorStatus.ErrorCode.NoError)
						BackupHelper.reportError(ctx, "HASGetQuotaAndUsed failed:"+errorStatus.msg);
					SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ctx);
					SharedPreferences.Editor editor = sharedPref.edit();
					// Stays 0 when the array has one entry or fewer, so the saved deviceUsage then
					// becomes 0.
					double deviceQuotaAndUsage = 0;
					if (userDeviceInfo.length > 1) {
						String message = "got userplan = " + (float) userDeviceInfo[0] + " and user usage = " + (float) userDeviceInfo[1]
								+ " and numDevices = " + (int) userDeviceInfo[3];
						editor.putFloat("userPlan", (float) userDeviceInfo[0]);
						editor.putFloat("userUsage",(float) userDeviceInfo[1]);
						editor.putInt("numDevices", (int) (userDeviceInfo[3]));
						deviceQuotaAndUsage = userDeviceInfo[2];
					}
					float prevDeviceQuotaAndUsage = sharedPref.getFloat("deviceUsage", 0);
					// Stats are cleared only when usage changes from a nonzero value to zero, not
					// on every zero reading.
					if (deviceQuotaAndUsage == 0 && prevDeviceQuotaAndUsage != deviceQuotaAndUsage)
						MainActivity.magnet.ClearStats();
					editor.putFloat("deviceUsage", (float) deviceQuotaAndUsage);
					editor.commit();
					// Sent after commit, so listeners read the newly saved values.
					BaseActivity.sendUsageUpdate(ctx);
				}
			};
			Thread thread = new Thread(runnable);
			thread.start();
		}
	}

	/**
	 * Raw AsyncTask: authenticate runs on a worker thread and showResult runs on the UI thread,
	 * passing the result code through as an Integer.
	 */
	class AuthenticateTask extends AsyncTask
	{
		private int resultOk = 0;
		private int resultError = 1;
		private int resultNeedsPhoneName = 2;
		boolean authenticationSucceeded = true;
		/**
		 * A generic failure text that is replaced by the ErrorStatus message if InitAuthenticate
		 * fails.
		 */
		String errorMessage = LoginProgressActivity.this.getString(R.string.hl_authentication_failed);

		@Override
		protected Object doInBackground(Object[] params) {
			return authenticate((String[])params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showResult((Integer) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Keeps the screen awake during login; showResult clears the flag unless it returns
			// early for the phone-name dialog.
			LoginProgressActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		protected Integer authenticate(String... params)
		{
			// An already authenticated magnet skips login and only refreshes the quota and user
			// name.
			if (!MainActivity.magnet.IsAuthenticated())
			{
				ErrorStatus errorStatus = new ErrorStatus();	
				// The failure flag and message are kept in fields so showResult can display them
				// on the UI thread.
				if (!MainActivity.magnet.InitAuthenticate(errorStatus))
				{
					authenticationSucceeded = false;
					errorMessage = errorStatus.msg;
					return resultError;
				}
				authenticationSucceeded = true;
				MainActivity.magnet.FinishAuthenticate();
				SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(LoginProgressActivity.this);
				int startupStage = sharedPref.getInt("startupStage", 0);
				if (startupStage == 0) {
					SharedPreferences.Editor editor = sharedPref.edit();
					editor.putInt("startupStage", 1);
					editor.commit();
				}
				// Registers the upload phone using the saved name, or the device id when no name
				// is saved. In that case the device id is also saved as prefPhonename, so later
				// routing finds a non-empty name.
				if(MediaMagnet.hasData != null){
					String deviceId = MainActivity.magnet.GetKeyValue(HLMobileMagnetPlugin.deviceIdKey);
					String phoneName = sharedPref.getString("prefPhonename","");
					if(!phoneName.isEmpty())
					{
						phoneNameSet = true;
						MagnetPhoneInfo phoneInfo= new MagnetPhoneInfo(phoneName, PhoneType.ANDROID);
						phoneInfo.folderuuid = deviceId;
						MainActivity.magnet.SetUploadPhone(phoneInfo);
					}
					else
					{
						MagnetPhoneInfo phoneInfo = new MagnetPhoneInfo(deviceId, PhoneType.ANDROID);
						phoneInfo.folderuuid = deviceId;
						MainActivity.magnet.SetUploadPhone(phoneInfo);
						SharedPreferences.Editor editor = sharedPref.edit();
						editor.putString("prefPhonename",deviceId);
						editor.commit();	
					}
				}
			}
			// fetchUserQuota starts its own thread and returns at once, so the quota may not be
			// saved yet when this task finishes.
			fetchUserQuota(LoginProgressActivity.this);
			MainActivity.magnet.GetUserName();
			return resultOk;
		}

		protected void showResult(Integer result)
		{
			String message = "onPostExecute with authenticationSucceeded " + authenticationSucceeded;
			// On failure, a non-cancellable dialog shows the error, and its OK button closes this
			// activity.
			if (!authenticationSucceeded)
			{
				new AlertDialog.Builder(LoginProgressActivity.this)
						.setMessage(errorMessage)
						.setTitle(R.string.hl_authentication_failed_title)
						.setCancelable(false)
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								dialog.dismiss();
								LoginProgressActivity.this.finish();
							}
						})
						.show();
			}
			else
			{
				if (result == resultNeedsPhoneName)
				{
					new AlertDialog.Builder(LoginProgressActivity.this)
							.setMessage(errorMessage)
							.setTitle(R.string.hl_phone_name)
							.setCancelable(false)
							.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									dialog.dismiss();
									LoginProgressActivity.this.finish();
								}
							})
							.show();
					return;
				}

			}

			super.onPostExecute(result);
			// Reached on both success and failure paths, ending the keep-screen-on period that
			// began in onPreExecute.
			LoginProgressActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

}
