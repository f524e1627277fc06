/*
 * Provides a base for the app's activities, giving each activity its own receiver for two global
 * broadcasts. The finish-all action closes the activity, and the usage-update action calls the
 * onUsageUpdated hook that subclasses override. Subclasses call registerUsageReceiver and
 * unregisterUsageReceiver in pairs; the static senders reach every activity registered at that
 * moment. Static helpers also format byte counts and rates with locale number grouping.
 */
package com.jalrorio.mobilemagnet;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import java.text.NumberFormat;

public abstract class BaseActivity extends AppCompatActivity {

	/**
	 * Built once when the class loads and shared by every subclass; it matches both actions
	 * ActionReceiver handles.
	 */
	static public final IntentFilter usageFilter = buildUsageFilter();
	/**
	 * 1024^3 = 1073741824 and 1024^2 = 1048576, so units are binary.
	 */
	static final double bytesPerGiga = Math.pow(1024, 3);
	static final double bytesPerMega = Math.pow(1024, 2);
	// Unit of the space totals that HLMobileMagnetPlugin reports: megabytes.
	static final double bytesPerUnit = bytesPerMega;
	/**
	 * One receiver per activity instance. Unregistering it without a prior register makes the
	 * platform throw IllegalArgumentException.
	 */
	private ActionReceiver receiver = new ActionReceiver();


	private static IntentFilter buildUsageFilter() {
		final IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.FINISH_ALL_ACTIVITIES_ACTIVITY_ACTION");
        filter.addAction("com.jalrorio.UPDATE_USAGE");

		return filter;
	}

	protected void registerUsageReceiver() {
		registerReceiver(receiver, usageFilter);
	}

	protected void unregisterUsageReceiver() {
		unregisterReceiver(receiver);
	}

	protected void sendFinishAllBroadcast() {
		Intent broadcastIntent = new Intent("com.example.FINISH_ALL_ACTIVITIES_ACTIVITY_ACTION");
		// Sent globally, so every activity with its receiver registered finishes, including the
		// sender if it is registered.
		sendBroadcast(broadcastIntent);		
	}

	public static void sendUsageUpdate(Context context) {
		Intent i = new Intent("com.jalrorio.UPDATE_USAGE");
		context.sendBroadcast(i);
	}

	/**
	 * Empty hook, called on the usage broadcast for subclasses to refresh their display.
	 */
	protected void onUsageUpdated(){

	}

	/**
	 * Leaves this screen, as its back button does.
	 */
	protected void goBack() {
		finish();
	}

	protected void setupActionBar() {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	public class ActionReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.example.FINISH_ALL_ACTIVITIES_ACTIVITY_ACTION")) {
				finish();
			} else if (intent.getAction().equals("com.jalrorio.UPDATE_USAGE")) {
				onUsageUpdated();
			}
		}
	}	


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// The Up button behaves like the Back button
				onBackPressed();
				break;
		}
		// Returns true for every item, so items other than home are consumed here without further
		// handling.
		return true;
	}

	protected void showBackupInProgress(int msg){
		// Fills the hl_backup_is_in_progress format string with the text of the msg string
		// resource.
		showDialog(String.format(
				getString(R.string.hl_backup_is_in_progress),
				getString(msg)));
	}

	private void showDialog(String message){
		 new AlertDialog.Builder(this)
		.setMessage(message)
		.setTitle(R.string.hl_backup_is_running)
		.setCancelable(false)
		.setPositiveButton(android.R.string.ok,
		new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton){
				dialog.dismiss();
			}
		}).show();
	}


	/**
	 * Picks the largest unit whose value is above 1: gigabytes with up to 2 decimals, then
	 * megabytes or kilobytes with up to 1. Example: 1610612736 gives 1.5 GB. Exactly 1024 gives
	 * kilos == 1, which is not above 1, so it prints as 1,024 bytes with locale grouping.
	 */
	public static String formatBytes(Context context, long bytes){
		
		NumberFormat formatter = NumberFormat.getNumberInstance();
		double b = bytes;
		String amount = "";
		double gigas = b / bytesPerGiga;
		
		if(gigas > 1){
			formatter.setMaximumFractionDigits(2);
			amount = formatter.format(gigas);
			amount = amount.concat(" " + context.getString(R.string.giga_bytes));
			return amount;
		}
		
		formatter.setMaximumFractionDigits(1);
		double megas = b/bytesPerMega;
			
		if(megas > 1){
			amount = formatter.format(megas);
			amount = amount.concat(" " + context.getString(R.string.mega_bytes));
			return amount;
		}
		
		double kilos = b/1024;
		
		if(kilos > 1){
			amount = formatter.format(kilos);
			amount = amount.concat(" " + context.getString(R.string.kilo_bytes));
			return amount;
		}
		
		amount = formatter.format(b);
		amount = amount.concat(" " + context.getString(R.string.bytes));
		
		return amount;
	}

	/**
	 * Same thresholds and decimals as formatBytes, with "/s" appended to the unit.
	 */
	public static String formatBytesPerSecond(Context context, double bytesPerSecond){
		NumberFormat formatter = NumberFormat.getNumberInstance();
		double b = bytesPerSecond;
		String amount = "";
		double gigas = b / bytesPerGiga;
		if(gigas > 1){
			formatter.setMaximumFractionDigits(2);
			amount = formatter.format(gigas);
			amount = amount.concat(" " + context.getString(R.string.giga_bytes) + "/s");
			
			return amount;
		}
		
		formatter.setMaximumFractionDigits(1);
		double megas = b/bytesPerMega;
		if(megas > 1){
			amount = formatter.format(megas);
			amount = amount.concat(" " + context.getString(R.string.mega_bytes) + "/s");
			return amount;
		}
		
		double kilos = bytesPerSecond / 1024;
		
		if(kilos > 1){
			amount = formatter.format(kilos);
			amount = amount.concat(" " + context.getString(R.string.kilo_bytes) + "/s");
			return amount;
		}
		
		amount = formatter.format(b);
		amount = amount.concat(" " + context.getString(R.string.bytes) + "/s");
		return amount;
	}
}
