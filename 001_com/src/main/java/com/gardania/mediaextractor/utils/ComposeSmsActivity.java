/*
 * Shows a non-cancelable dialog with one button each time the activity starts, then acts on the
 * tap. The message comes from the "showDialog" extra if present. Otherwise it comes from a
 * listener string while MediaExtractor reports a transfer, and from a resource when it does not.
 * Tapping OK either finishes at once (the transfer case) or asks DefaultSmsManager to hand the
 * default SMS role back. The activity finishes when that request returns a result.
 */
package com.gardania.mediaextractor.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.gardania.mediaextractor.MediaExtractor;
import com.gardania.mediaextractor.ResourceIds.Drawables;

public class ComposeSmsActivity extends Activity {
	@Override
	protected void onStart() {
		super.onStart();

		// SmsReceiver and MmsReceiver put their notice in this extra; a missing or empty extra
		// falls through to the other branches.
		String msg = getIntent().getStringExtra("showDialog");
		if (msg != null && msg.length() > 0) {
			new AlertDialog.Builder(this)
					.setMessage(msg)
					.setTitle(Drawables.iconFourth)
					.setCancelable(false)
					.setPositiveButton(Drawables.iconSecond,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.dismiss();
									handleDialogAction("showDialog");
								}
							}).show();
		} else {

			if (MediaExtractor.getInstance(this).isDuringTransfer()) {

				// The listener may supply replacement text for the key No_SMS_Now, with the
				// iconFirst resource string passed as the fallback.
				msg = MediaExtractor.getInstance(this).getListener()
						.getString("No_SMS_Now", getString(Drawables.iconFirst));
				if (msg != null && msg.length() > 0) {
					new AlertDialog.Builder(this)
							.setTitle(Drawables.iconFourth)
							.setMessage(msg)
							.setCancelable(false)
							.setPositiveButton(Drawables.iconSecond,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											dialog.dismiss();
											handleDialogAction("noSMSNow");
										}
									}).show();
				}

			} else {
				msg = getString(Drawables.iconThird);

				if (msg != null && msg.length() > 0) {
					new AlertDialog.Builder(this)
							.setMessage(msg)
							.setTitle(Drawables.iconFourth)
							.setCancelable(false)
							.setPositiveButton(Drawables.iconSecond,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											dialog.dismiss();
											handleDialogAction("changeBackSMSApp");
										}
									}).show();
				}
			}
		}
	}

	public void handleDialogAction(String action) {
		if (action.equalsIgnoreCase("changeBackSMSApp")) {
			// The flag must be set first: restoreDefaultSmsApp only prompts when it finds
			// restorePending true, and it clears the flag as it does.
			DefaultSmsManager.restorePending = true;
			DefaultSmsManager.restoreDefaultSmsApp(this, false);
		} else if (action.equalsIgnoreCase("noSMSNow")) {
			finish();
		} else if (action.equalsIgnoreCase("showDialog")) {
			DefaultSmsManager.restorePending = true;
			DefaultSmsManager.restoreDefaultSmsApp(this, false);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reached when the change-default request started by restoreDefaultSmsApp returns,
		// whatever its outcome, so the dialog's work is done.
		finish();
	}
}
