/*
 * Shows the live progress and the final report of a restore: a header with totals, speed and time
 * left, plus one status row per content type. All counts and statuses are read from the shared
 * MainActivity.hasHelper object. The callback obtained from MainActivity.magnet posts Messages to
 * messageHandler, which repaints the totals, the header or single rows on the main thread. Other
 * code can reach the activity through the static instance and call refreshUiAsync or
 * refreshSpeedAsync. Rows are inflated once per FileType and then restyled in place. updateHeader
 * switches between the progress panel and the report panel by MainActivity.isRestoring(), and
 * turns the one button into Cancel, Retry or Close.
 */
package com.jalrorio.mobilemagnet;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.CalendarContract;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;

import com.jalrorio.magnetbasics.ErrorStatus;
import com.jalrorio.magnetbasics.FileInfo;
import com.jalrorio.mediamagnet.MediaMagnet;
import com.gardania.mediaextractor.constants.SecurityType;
import com.gardania.mediaextractor.utils.DefaultSmsManager;
import com.gardania.mediaextractor.utils.SmsReceiver;

import java.util.HashMap;

/**
 * One live screen is tracked through the static instance. onCreate stores it only on the path that
 * stays open. onDestroy clears it only while it still points at this object, so an older copy
 * being destroyed cannot unset a newer one.
 */
public class RestoreProgressActivity extends BaseActivity {
	private LinearLayout contentContainer;
	/**
	 * Maps each content type to its inflated row. addContentType fills this map and the container
	 * together. updateFileTypeStatus finds rows only through this map, so a type without an entry
	 * is silently not painted.
	 */
	private HashMap<FileInfo.FileType, RelativeLayout> typeLayouts = new HashMap<FileInfo.FileType, RelativeLayout>();
	/**
	 * Set in onCreate before any row is added; addContentType inflates every row with it.
	 */
	public LayoutInflater layoutInflater;
	/**
	 * Set only when the user confirms cancelling from the button, at the same moment dialog is
	 * assigned. updateHeader uses it to know there is a wait dialog to dismiss once the cancelled
	 * state is shown, and then resets it.
	 */
	private boolean cancelRequested = false;
	private BackupCallback callback;
	/**
	 * Stays empty unless the helper carries device info when onCreate runs.
	 */
	private String phoneName = "";
	/**
	 * The wait dialog shown while a cancel is pending. It is dismissed at once when there is no
	 * RestoreManager, or later by updateHeader when the Cancelled status arrives.
	 */
	private ProgressDialog dialog;
	private boolean fromNotification;
	/**
	 * Null until onCreate takes the staying path, and again after that activity is destroyed.
	 */
	private static RestoreProgressActivity instance = null;

	/**
	 * Callers must handle null, for example when the activity was opened from a notification and
	 * handed off, or has already been destroyed.
	 */
	public static RestoreProgressActivity getInstance() {
		return instance;
	}

	/**
	 * hasCalendarAccount only tests whether this query returns any row, so the chosen columns do
	 * not change its result.
	 */
	public static final String[] calendarProjection = new String[]{
			CalendarContract.Calendars._ID,           // 0
			CalendarContract.Calendars.ACCOUNT_NAME,  // 1
			CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, // 2
			CalendarContract.Calendars.OWNER_ACCOUNT  // 3
	};

	/**
	 * Passed as the request code when the add-account settings screen is opened from the report.
	 */
	public static int addAccountRequestCode = 0;

	/**
	 * The field is built when the framework constructs the activity on the main thread. The
	 * no-argument Handler binds to that thread's looper, so every message the callback sends is
	 * handled where views may be touched.
	 */
	private final Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message.getData() creates an empty Bundle when none was attached, so missing keys
			// read as 0 or null instead of failing.
			Bundle bundle = msg.getData();

			// Each code decides how much of the screen to repaint. Codes 1 and 2 are handled the
			// same way, and any code not listed is ignored.
			switch (msg.what) {
				case 1:
					updateTotalsText(bundle);
					logFileSize(bundle);
					break;
				case 2:
					updateTotalsText(bundle);
					logFileSize(bundle);
					break;
				case 3:
					// Skipped when the bundle reports no files at all, so the totals and rows keep
					// whatever they last showed.
					if(bundle.getInt("totalFiles") > 0) {
						updateTotalsText(bundle);
						updateAllContentTypes();
					}

					break;
				// Code 4 repaints the header and every existing row; code 5 repaints only the
				// header.
				case 4:
					refreshTitleAndButton();
					updateAllContentTypes();
					break;
				case 5:
					refreshTitleAndButton();
					break;
				case 8:
					// Code 8 repaints one row, chosen by the bundle's "type", and creates the row
					// if it does not exist yet.
					updateFileTypeProgress(bundle);
					break;
				case 11:
					// Code 11 puts free text into the progress subtitle. A null message leaves the
					// subtitle empty.
					String message = bundle.getString("message");
					setProgressSubtitle(message);
					break;

			}
		}
	};

	/**
	 * Can be called from any thread. runOnUiThread runs the body at once when already on the main
	 * thread, and otherwise posts it there.
	 */
	public void refreshUiAsync() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				refreshTitleAndButton();
				updateAllContentTypes();
			}
		});
	}

	/**
	 * Same threading rule as refreshUiAsync, but it touches only the speed, remaining size and
	 * time-left views.
	 */
	public void refreshSpeedAsync() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				updateSpeedAndTimeLeft();
			}
		});
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screen is kept on for as long as this activity is shown.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.hl_content_transfer_progress);
		setupActionBar();
		// Paired with unregisterUsageReceiver in onDestroy, which runs on both paths, including
		// the early finish below.
		registerUsageReceiver();

		fromNotification = getIntent().getBooleanExtra("notification", false);

		// On this path instance is never set, so onDestroy skips the callback, which is still null
		// here.
		if (fromNotification && !MainActivity.isRestoring()) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra("mode", "restore");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			finish();
		} else {
			// Set before the cancel dialog can be shown, because the confirm handler uses instance
			// as the context for the wait dialog.
			instance = this;
			Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
			if (tb != null) {
				tb.setNavigationOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onBackPressed();                        }
				});
			}
			layoutInflater = getLayoutInflater();
			// initMagnet must run before GetCallback. The cast requires the callback to be a
			// BackupCallback. setHandler then sends all further progress messages to this
			// activity's handler, replacing any earlier target.
			MainActivity.initMagnet(this);
			callback = (BackupCallback) MainActivity.magnet.GetCallback();
			callback.setHandler(messageHandler);

			final TextView title = (TextView) findViewById(R.id.progress_title);
			TextView subtitle = (TextView) findViewById(R.id.progress_subtitle);
			subtitle.setText(R.string.hl_total);

			TextView sizeLabel = (TextView) findViewById(R.id.size_label);
			sizeLabel.setText(R.string.hl_to_download);

			// While a restore runs, the existing helper is reused so rows continue from the
			// current counts. Otherwise pending notifications are cleared and a fresh
			// BackupProgress is built over the magnet and initialized before any row reads it.
			if (MainActivity.isRestoring()) {
				// Must come before showContentTypeStatuses, which adds rows into contentContainer
				// and needs it looked up.
				resetContentContainer();
				showContentTypeStatuses();
			} else {
				NotificationHelper.cancelNotifications(this);
				MainActivity.hasHelper = new BackupProgress(MainActivity.magnet);
				MainActivity.hasHelper.initialize();
				resetContentContainer();
				showContentTypeStatuses();
				onRestoreIdle();
			}

			// Relies on hasHelper being non-null here, including on the restoring path where it
			// was created earlier.
			if (MainActivity.hasHelper.deviceInfo != null ) {
				phoneName = MainActivity.hasHelper.deviceInfo.phoneName;
			}

			final Button cancelButton = (Button) findViewById(R.id.btnCancel);
			// This sets the button text that the click listener later compares to decide between
			// retrying and closing.
			updateHeader(cancelButton, title);

			if (MainActivity.hasHelper != null && MainActivity.isRestoring()) {
				onRestoreIdle();
			}
			cancelButton.setOnClickListener(new View.OnClickListener() {
				// There are three outcomes: while restoring it asks to confirm a cancel; when the
				// button reads Retry it re-initializes and goes to ChoosePhoneActivity; otherwise
				// it clears notifications and closes.
				public void onClick(View v) {
					String startLog = "in onClick with restoreinprogress = " + MainActivity.isRestoring();
					// The header is repainted first so the text read on the next line matches the
					// current state. For example, if the restore ended since the last repaint, the
					// button already reads Retry or Close before the comparison.
					updateHeader(cancelButton, title);
					String txt = cancelButton.getText().toString();

					if (MainActivity.isRestoring()) {
						new AlertDialog.Builder(RestoreProgressActivity.this).
								setTitle(R.string.hl_stop_restore_title).
								setMessage(R.string.hl_sure_want_to_cancel).
								setPositiveButton(R.string.hl_Yes, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int which) {
										cancelRequested = true;
										// An indeterminate wait dialog. It stays up until
										// updateHeader sees the Cancelled status, or is closed
										// just below when there is nothing to cancel.
										dialog = ProgressDialog.show(instance, getString(R.string.hl_please_wait),
												getString(R.string.hl_cancelling_restore), true);

										// With a manager, cancelling completes later and
										// updateFileStatuses marks the item statuses. Without one,
										// the restore is simply marked as stopped and the flag and
										// dialog are cleared right away, so updateHeader will not
										// dismiss the dialog a second time.
										if (RestoreManager.getInstance() != null) {
											RestoreManager.getInstance().cancelRestore();
											RestoreManager.getInstance().updateFileStatuses();
										} else  {
											MainActivity.setRestoring(false);
											cancelRequested = false;
											dialog.dismiss();
										}

										// Repaints straight away so the rows and the button
										// reflect the statuses just changed, without waiting for a
										// callback message.
										updateAllContentTypes();

										updateHeader(cancelButton, title);
									}
								}).
								setNegativeButton(R.string.hl_No, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int which) {
										dialogInterface.dismiss();
									}
								}).show();
					} else {


						// This is a plain text comparison, so it depends on updateHeader setting
						// exactly the hl_retry_restore string whenever a retry is possible.
						if (txt.equals(getString(R.string.hl_retry_restore))) {
							NotificationHelper.cancelNotifications(RestoreProgressActivity.this);
							// If the first InitializeOperations call returns false, this waits 5 s
							// and tries once more. It then goes on whatever the second call
							// returns. The wait is posted to the handler rather than blocking
							// the main thread, so the screen stays responsive.
							final Runnable proceed = new Runnable() {
								@Override
								public void run() {
									// Runs only after the operations were initialized, directly or
									// after the delayed second try. It switches the app state to
									// Restore, stops the extractor's restore, opens phone
									// selection and closes this screen.
									MainActivity.state = MainActivity.SyncState.Restore;
									MainActivity.mediaExtractor.cancelRestore();
									Intent intent = new Intent();
									intent.setClass(RestoreProgressActivity.this, ChoosePhoneActivity.class);
									startActivity(intent);
									RestoreProgressActivity.this.finish();
								}
							};
							if (!MainActivity.magnet.InitializeOperations()) {
								messageHandler.postDelayed(new Runnable() {
									@Override
									public void run() {
										MainActivity.magnet.InitializeOperations();
										proceed.run();
									}
								}, 5000);
							} else {
								proceed.run();
							}

						} else {
							// This is the Close path: no retry is offered, so notifications are
							// cleared and the screen ends.
							NotificationHelper.cancelNotifications(RestoreProgressActivity.this);
							RestoreProgressActivity.this.finish();
						}
					}

					String endLog = "at end of onClick with restoreinprogress = " + MainActivity.isRestoring();
				}
			});
		}
	}

	/**
	 * The first call looks up the container; later calls empty it when it has rows. typeLayouts is
	 * left as it is.
	 */
	private void resetContentContainer() {
		if (contentContainer != null && contentContainer.getChildCount() > 0) {
			contentContainer.removeAllViews();
		} else {
			contentContainer = (LinearLayout) findViewById(R.id.llContentTypeProgress);
		}
	}

	private void onRestoreIdle() {
	}

	public void showContentTypeStatuses() {
		// Each type gets a row with counts when its count is above zero. Otherwise it gets a
		// zeroed row if its status is not None, and types with neither get no row. The order of
		// these blocks is the on-screen order of the rows.
		if (MainActivity.hasHelper.numPhotos > 0) {
			int numItems, numTransferred, numFailed;
			long totalSize;
			numItems = MainActivity.hasHelper.numPhotos;
			numTransferred = MainActivity.hasHelper.photosRestored;
			totalSize = MainActivity.hasHelper.photosSize;
			// Only media types carry a size. On Error or Cancelled the actual size is used instead
			// of the planned one. updateFileTypeStatus only checks whether the size is above zero,
			// to pick a text format.
			if (MainActivity.hasHelper.photoStatus == BackupCallback.ItemStatus.Error || MainActivity.hasHelper.photoStatus == BackupCallback.ItemStatus.Cancelled)
				totalSize = MainActivity.hasHelper.actualPhotosSize;
			numFailed = MainActivity.hasHelper.photosFailed;
			addContentType(FileInfo.FileType.PHOTO, numItems, numTransferred, MainActivity.hasHelper.photoStatus, totalSize, numFailed);
		}
		else if (MainActivity.hasHelper.photoStatus != BackupCallback.ItemStatus.None) {
			addContentType(FileInfo.FileType.PHOTO, 0, 0, MainActivity.hasHelper.photoStatus, 0, 0);
		}

		if (MainActivity.hasHelper.numSongs > 0) {
			int numItems, numTransferred, numFailed;
			long totalSize;
			numItems = MainActivity.hasHelper.numSongs;
			numTransferred = MainActivity.hasHelper.songsRestored;
			totalSize = MainActivity.hasHelper.musicSize;
			if (MainActivity.hasHelper.musicStatus == BackupCallback.ItemStatus.Error || MainActivity.hasHelper.musicStatus == BackupCallback.ItemStatus.Cancelled)
				totalSize = MainActivity.hasHelper.actualMusicSize;
			numFailed = MainActivity.hasHelper.songsFailed;
			addContentType(FileInfo.FileType.MUSIC, numItems, numTransferred, MainActivity.hasHelper.musicStatus, totalSize, numFailed);
		}
		else if (MainActivity.hasHelper.musicStatus != BackupCallback.ItemStatus.None) {
			addContentType(FileInfo.FileType.MUSIC, 0, 0, MainActivity.hasHelper.musicStatus, 0, 0);
		}

		if (MainActivity.hasHelper.numVideos > 0) {
			int numItems, numTransferred, numFailed;
			long totalSize;
			numItems = MainActivity.hasHelper.numVideos;
			numTransferred = MainActivity.hasHelper.videosRestored;
			totalSize = MainActivity.hasHelper.videosSize;
			if (MainActivity.hasHelper.videoStatus == BackupCallback.ItemStatus.Error || MainActivity.hasHelper.videoStatus == BackupCallback.ItemStatus.Cancelled)
				totalSize = MainActivity.hasHelper.actualVideosSize;
			numFailed = MainActivity.hasHelper.videosFailed;
			addContentType(FileInfo.FileType.VIDEO, numItems, numTransferred, MainActivity.hasHelper.videoStatus, totalSize, numFailed);
		}
		else if (MainActivity.hasHelper.videoStatus != BackupCallback.ItemStatus.None) {
			addContentType(FileInfo.FileType.VIDEO, 0, 0, MainActivity.hasHelper.videoStatus, 0, 0);
		}

		if (MainActivity.hasHelper.numDocuments > 0) {
			int numItems, numTransferred, numFailed;
			long totalSize;
			numItems = MainActivity.hasHelper.numDocuments;
			numTransferred = MainActivity.hasHelper.documentsRestored;
			totalSize = MainActivity.hasHelper.docsSize;
			if (MainActivity.hasHelper.documentStatus == BackupCallback.ItemStatus.Error || MainActivity.hasHelper.documentStatus == BackupCallback.ItemStatus.Cancelled)
				totalSize = MainActivity.hasHelper.actualDocsSize;
			numFailed = MainActivity.hasHelper.documentsFailed;
			addContentType(FileInfo.FileType.DOCUMENT, numItems, numTransferred, MainActivity.hasHelper.documentStatus, totalSize, numFailed);
		}
		else if (MainActivity.hasHelper.documentStatus != BackupCallback.ItemStatus.None) {
			addContentType(FileInfo.FileType.DOCUMENT, 0, 0, MainActivity.hasHelper.documentStatus, 0, 0);
		}

		// From here on, types pass a size of 0 and no failures. Their rows never show a failure
		// note, and counted text uses hl_numbers_fmt.
		if (MainActivity.hasHelper.numContacts > 0) {
			int numItems, numTransferred;
			numItems = MainActivity.hasHelper.numContacts;
			numTransferred = MainActivity.hasHelper.contactsRestored;
			addContentType(FileInfo.FileType.CONTACTS, numItems, numTransferred, MainActivity.hasHelper.contactStatus, 0, 0);
		}
		else if (MainActivity.hasHelper.contactStatus != BackupCallback.ItemStatus.None) {
			addContentType(FileInfo.FileType.CONTACTS, 0, 0, MainActivity.hasHelper.contactStatus, 0, 0);
		}

		if (MainActivity.hasHelper.numEvents > 0) {
			int numItems, numTransferred;
			numItems = MainActivity.hasHelper.numEvents;
			numTransferred = MainActivity.hasHelper.eventsRestored;
			addContentType(FileInfo.FileType.EVENTS, numItems, numTransferred, MainActivity.hasHelper.eventStatus, 0, 0);
		}
		else if (MainActivity.hasHelper.eventStatus != BackupCallback.ItemStatus.None) {
			addContentType(FileInfo.FileType.EVENTS, 0, 0, MainActivity.hasHelper.eventStatus, 0, 0);
		}

		if (MainActivity.hasHelper.numSms > 0) {
			int numItems, numTransferred;
			numItems = MainActivity.hasHelper.numSms;
			numTransferred = MainActivity.hasHelper.smsRestored;
			addContentType(FileInfo.FileType.SMS, numItems, numTransferred, MainActivity.hasHelper.smsStatus, 0, 0);
		}
		else if (MainActivity.hasHelper.smsStatus != BackupCallback.ItemStatus.None) {
			addContentType(FileInfo.FileType.SMS, 0, 0, MainActivity.hasHelper.smsStatus, 0, 0);
		}

		if (MainActivity.hasHelper.numMms > 0) {
			int numItems, numTransferred;
			numItems = MainActivity.hasHelper.numMms;
			numTransferred = MainActivity.hasHelper.mmsRestored;
			addContentType(FileInfo.FileType.MMS, numItems, numTransferred, MainActivity.hasHelper.mmsStatus, 0, 0);
		}
		else if (MainActivity.hasHelper.mmsStatus != BackupCallback.ItemStatus.None) {
			addContentType(FileInfo.FileType.MMS, 0, 0, MainActivity.hasHelper.mmsStatus, 0, 0);
		}

		if (MainActivity.hasHelper.numBookmarks > 0) {
			int numItems, numTransferred;
			numItems = MainActivity.hasHelper.numBookmarks;
			numTransferred = MainActivity.hasHelper.bookmarksRestored;
			addContentType(FileInfo.FileType.BOOKMARKS, numItems, numTransferred, MainActivity.hasHelper.bookmarkStatus, 0, 0);
		}
		else if (MainActivity.hasHelper.bookmarkStatus != BackupCallback.ItemStatus.None) {
			addContentType(FileInfo.FileType.BOOKMARKS, 0, 0, MainActivity.hasHelper.bookmarkStatus, 0, 0);
		}

		if (MainActivity.hasHelper.numCallLog > 0) {
			int numItems, numTransferred;
			numItems = MainActivity.hasHelper.numCallLog;
			numTransferred = MainActivity.hasHelper.callLogRestored;
			addContentType(FileInfo.FileType.CALLOG, numItems, numTransferred, MainActivity.hasHelper.callLogStatus, 0, 0);
		}
		else if (MainActivity.hasHelper.callLogStatus != BackupCallback.ItemStatus.None) {
			addContentType(FileInfo.FileType.CALLOG, 0, 0, MainActivity.hasHelper.callLogStatus, 0, 0);
		}

		if (MainActivity.hasHelper.numWallpaper > 0) {
			int numItems, numTransferred;
			numItems = MainActivity.hasHelper.numWallpaper;
			numTransferred = MainActivity.hasHelper.wallpaperRestored;
			addContentType(FileInfo.FileType.WALLPAPER, numItems, numTransferred, MainActivity.hasHelper.wallpaperStatus, 0, 0);
		}
		else if (MainActivity.hasHelper.wallpaperStatus != BackupCallback.ItemStatus.None) {
			addContentType(FileInfo.FileType.WALLPAPER, 0, 0, MainActivity.hasHelper.wallpaperStatus, 0, 0);
		}

		if (MainActivity.hasHelper.numApks > 0) {
			int numItems, numTransferred;
			numItems = MainActivity.hasHelper.numApks;
			// APK rows count processed packages rather than restored ones.
			numTransferred = MainActivity.hasHelper.apksProcessed;
			addContentType(FileInfo.FileType.APK, numItems, numTransferred, MainActivity.hasHelper.apkStatus, 0, 0);
		}
		else if (MainActivity.hasHelper.apkStatus != BackupCallback.ItemStatus.None) {
			addContentType(FileInfo.FileType.APK, 0, 0, MainActivity.hasHelper.apkStatus, 0, 0);
		}

		if (MainActivity.hasHelper.numAccounts > 0) {
			int numItems, numTransferred;
			numItems = MainActivity.hasHelper.numAccounts;
			numTransferred = MainActivity.hasHelper.accountsRestored;
			addContentType(FileInfo.FileType.ACCOUNTS, numItems, numTransferred, MainActivity.hasHelper.accountsStatus, 0, 0);
		}
		else if (MainActivity.hasHelper.accountsStatus != BackupCallback.ItemStatus.None) {
			addContentType(FileInfo.FileType.ACCOUNTS, 0, 0, MainActivity.hasHelper.accountsStatus, 0, 0);
		}

		if (MainActivity.hasHelper.numBluetooth > 0) {
			int numItems, numTransferred;
			numItems = MainActivity.hasHelper.numBluetooth;
			numTransferred = MainActivity.hasHelper.bluetoothRestored;
			addContentType(FileInfo.FileType.BLUETOOTH, numItems, numTransferred, MainActivity.hasHelper.bluetoothStatus, 0, 0);
		}
		else if (MainActivity.hasHelper.bluetoothStatus != BackupCallback.ItemStatus.None) {
			addContentType(FileInfo.FileType.BLUETOOTH, 0, 0, MainActivity.hasHelper.bluetoothStatus, 0, 0);
		}

		if (MainActivity.hasHelper.numWifiSettings > 0) {
			int numItems, numTransferred;
			numItems = MainActivity.hasHelper.numWifiSettings;
			numTransferred = MainActivity.hasHelper.wifiSettingsRestored;
			addContentType(FileInfo.FileType.WIFI_SETTINGS, numItems, numTransferred, MainActivity.hasHelper.wifiSettingsStatus, 0, 0);
		}
		else if (MainActivity.hasHelper.wifiSettingsStatus != BackupCallback.ItemStatus.None) {
			addContentType(FileInfo.FileType.WIFI_SETTINGS, 0, 0, MainActivity.hasHelper.wifiSettingsStatus, 0, 0);
		}

		if (MainActivity.hasHelper.numLocale > 0) {
			int numItems, numTransferred;
			numItems = MainActivity.hasHelper.numLocale;
			numTransferred = MainActivity.hasHelper.localeRestored;
			addContentType(FileInfo.FileType.LOCALE, numItems, numTransferred, MainActivity.hasHelper.localeStatus, 0, 0);
		}
		else if (MainActivity.hasHelper.localeStatus != BackupCallback.ItemStatus.None) {
			addContentType(FileInfo.FileType.LOCALE, 0, 0, MainActivity.hasHelper.localeStatus, 0, 0);
		}


	}

	/**
	 * Inflates a row only the first time a type appears, so calling it again for the same type
	 * just refreshes that row's status.
	 */
	private void addContentType(FileInfo.FileType ft, int numItems, int numTransferred, BackupCallback.ItemStatus status, long sizeTotal, int numFailed) {

		String typeLog = "in addContentType for type: " + ft;
		if (!typeLayouts.containsKey(ft)) {
			String insertLog = "inserting view for type: " + ft;
			// Inflated without a parent, so the root layout attributes from the XML are not
			// applied. addView then gives the row the container's default layout params.
			RelativeLayout layout = (RelativeLayout) layoutInflater.inflate(R.layout.hl_content_transfer_status, null);
			TextView tvContentName = (TextView) layout.findViewById(R.id.tvContentName);
			ImageView contentIcon = (ImageView) layout.findViewById(R.id.contentIcon);
			// Prepending "" turns the string resource into a plain String before it is set.
			tvContentName.setText("" + getString(BackupHelper.getFileTypeStringRes(ft)));

            contentIcon.setImageResource(BackupHelper.getFileTypeIconRes(ft));
			typeLayouts.put(ft, layout);
			// The map entry and the container child are added together. This keeps lookups in
			// updateFileTypeStatus matching what is on screen.
			contentContainer.addView(layout);
		}

		updateFileTypeStatus(ft, status, numTransferred, numItems, sizeTotal, numFailed);
	}

	/**
	 * Looks the views up again so it can run from the handler, where onCreate's locals are out of
	 * reach.
	 */
	private void refreshTitleAndButton()  {
		TextView title = (TextView) findViewById(R.id.progress_title);
		Button cancelButton = (Button) findViewById(R.id.btnCancel);
		updateHeader(cancelButton, title);
	}

	/**
	 * The bundle's counts are read, but the choice between texts is made from the helper's
	 * counters. For example, with filesRestored 12 and totalFiles 12 the subtitle becomes
	 * "saving", the title changes and speed and remaining reset to zero. Otherwise the subtitle
	 * shows either the failure count in alert color or the in-progress text.
	 */
	private void updateTotalsText(Bundle bundle) {
		int filesRestored = bundle.getInt("numTransferred");
		int totalFilesToRestore = bundle.getInt("totalFiles");
		TextView subtitle = (TextView) findViewById(R.id.progress_subtitle);
		String countLog = "totalFilesDownloaded= " + MainActivity.hasHelper.filesRestored + " totalFilesForDownload= " + MainActivity.hasHelper.totalFiles;
		if (MainActivity.hasHelper.filesRestored == MainActivity.hasHelper.totalFiles) {
			subtitle.setText(R.string.hl_saving);
			TextView progressTitle = (TextView) findViewById(R.id.progress_title);
			progressTitle.setText(R.string.hl_finishing_restore);
			TextView speed = (TextView) findViewById(R.id.current_speed);
			speed.setText("0 Kb/s");
			speed = (TextView) findViewById(R.id.remaining_size);
			speed.setText("0 MB");
		}
		else {
            BackupProgress restoreHelper = MainActivity.hasHelper;
			if (bundle.containsKey("bytes"))
				bundle.getLong("bytes");
			if (restoreHelper.numFailed > 0) {
				subtitle.setText(String.format(getString(R.string.hl_restore_numbers_failed_fmt), restoreHelper.numFailed));
				subtitle.setTextColor(getResources().getColor(R.color.hl_alert));
			}
			else {
				subtitle.setText(getString(R.string.hl_restore_in_progress));
			}
		}
	}

	/**
	 * Missing keys read as 0 or null, so a bundle without "totalBytes" takes the zero branch.
	 */
	private void logFileSize(Bundle bundle) {
		long fileSizeTotal = bundle.getLong("totalBytes");
		long fileSizeDownloaded = bundle.getLong("bytes");
		String fileName = bundle.getString("fileName");
		if (fileSizeTotal == 0) {
			String sizeLog = "fileSizeTotal == 0, fileName is " + fileName;
		}
	}

	/**
	 * Repaints only rows that already exist, using the helper's current values. Types whose status
	 * is None are skipped, and the order here does not matter because the rows are already placed.
	 */
	private void updateAllContentTypes() {
		BackupCallback.ItemStatus status;
		long size = 0;
		long totalSize = 0;
		int numFilesDownloaded = 0;

		int numFailed = 0;

		status = MainActivity.hasHelper.photoStatus;
		if (status != BackupCallback.ItemStatus.None) {
			size = MainActivity.hasHelper.photosSize;
			if (status == BackupCallback.ItemStatus.Error || status == BackupCallback.ItemStatus.Cancelled)
				size = MainActivity.hasHelper.actualPhotosSize;
			numFilesDownloaded = MainActivity.hasHelper.photosRestored;
			// Despite its name, totalSize holds the item count here, passed on as numItems. The
			// byte size travels in size.
			totalSize = MainActivity.hasHelper.numPhotos;
			numFailed = MainActivity.hasHelper.photosFailed;
			updateFileTypeStatus(FileInfo.FileType.PHOTO, status, numFilesDownloaded, (int)totalSize, size, numFailed);
		}

		status = MainActivity.hasHelper.videoStatus;
		if (status != BackupCallback.ItemStatus.None) {
			size = MainActivity.hasHelper.videosSize;
			if (status == BackupCallback.ItemStatus.Error || status == BackupCallback.ItemStatus.Cancelled)
				size = MainActivity.hasHelper.actualVideosSize;
			totalSize = MainActivity.hasHelper.numVideos;
			numFilesDownloaded = MainActivity.hasHelper.videosRestored;
			numFailed = MainActivity.hasHelper.videosFailed;
			updateFileTypeStatus(FileInfo.FileType.VIDEO, status, numFilesDownloaded, (int)totalSize, size, numFailed);
		}

		status = MainActivity.hasHelper.documentStatus;
		if (status != BackupCallback.ItemStatus.None) {
			size = MainActivity.hasHelper.docsSize;
			if (status == BackupCallback.ItemStatus.Error || status == BackupCallback.ItemStatus.Cancelled)
				size = MainActivity.hasHelper.actualDocsSize;
			totalSize = MainActivity.hasHelper.numDocuments;
			numFilesDownloaded = MainActivity.hasHelper.documentsRestored;
			numFailed = MainActivity.hasHelper.documentsFailed;
			updateFileTypeStatus(FileInfo.FileType.DOCUMENT, status, numFilesDownloaded, (int)totalSize, size, numFailed);
		}

		status = MainActivity.hasHelper.musicStatus;
		if (status != BackupCallback.ItemStatus.None) {
			size = MainActivity.hasHelper.musicSize;
			if (status == BackupCallback.ItemStatus.Error || status == BackupCallback.ItemStatus.Cancelled)
				size = MainActivity.hasHelper.actualMusicSize;
			totalSize = MainActivity.hasHelper.numSongs;
			numFilesDownloaded = MainActivity.hasHelper.songsRestored;
			numFailed = MainActivity.hasHelper.songsFailed;
			updateFileTypeStatus(FileInfo.FileType.MUSIC, status, numFilesDownloaded, (int)totalSize, size, numFailed);
		}

		status = MainActivity.hasHelper.contactStatus;
		if (status != BackupCallback.ItemStatus.None) {
			totalSize = MainActivity.hasHelper.numContacts;
			numFilesDownloaded = MainActivity.hasHelper.contactsRestored;
			// Non-media types always pass a size of 0 and no failures, so their failure notes
			// never appear from this path.
			updateFileTypeStatus(FileInfo.FileType.CONTACTS, status, numFilesDownloaded, (int)totalSize, 0, 0);

		}

		status = MainActivity.hasHelper.eventStatus;
		if (status != BackupCallback.ItemStatus.None) {
			totalSize = MainActivity.hasHelper.numEvents;
			numFilesDownloaded = MainActivity.hasHelper.eventsRestored;
			updateFileTypeStatus(FileInfo.FileType.EVENTS, status, numFilesDownloaded, (int)totalSize, 0, 0);
		}

		status = MainActivity.hasHelper.callLogStatus;
		if (status != BackupCallback.ItemStatus.None) {
			totalSize = MainActivity.hasHelper.numCallLog;
			numFilesDownloaded = MainActivity.hasHelper.callLogRestored;
			updateFileTypeStatus(FileInfo.FileType.CALLOG, status, numFilesDownloaded, (int)totalSize, 0, 0);
		}

		status = MainActivity.hasHelper.smsStatus;
		if (status != BackupCallback.ItemStatus.None) {
			totalSize = MainActivity.hasHelper.numSms;
			numFilesDownloaded = MainActivity.hasHelper.smsRestored;
			updateFileTypeStatus(FileInfo.FileType.SMS, status, numFilesDownloaded, (int)totalSize, 0, 0);
		}

		status = MainActivity.hasHelper.mmsStatus;
		if (status != BackupCallback.ItemStatus.None) {
			totalSize = MainActivity.hasHelper.numMms;
			numFilesDownloaded = MainActivity.hasHelper.mmsRestored;
			updateFileTypeStatus(FileInfo.FileType.MMS, status, numFilesDownloaded, (int)totalSize, 0, 0);
		}

		status = MainActivity.hasHelper.bookmarkStatus;
		if (status != BackupCallback.ItemStatus.None) {
			totalSize = MainActivity.hasHelper.numBookmarks;
			numFilesDownloaded = MainActivity.hasHelper.bookmarksRestored;
			updateFileTypeStatus(FileInfo.FileType.BOOKMARKS, status, numFilesDownloaded, (int)totalSize, 0, 0);
		}

		status = MainActivity.hasHelper.apkStatus;
		if (status != BackupCallback.ItemStatus.None) {
			totalSize = MainActivity.hasHelper.numApks;
			numFilesDownloaded = MainActivity.hasHelper.apksProcessed;
			updateFileTypeStatus(FileInfo.FileType.APK, status, numFilesDownloaded, (int)totalSize, 0, 0);
		}

		status = MainActivity.hasHelper.accountsStatus;
		if (status != BackupCallback.ItemStatus.None) {
			totalSize = MainActivity.hasHelper.numAccounts;
			numFilesDownloaded = MainActivity.hasHelper.accountsRestored;
			updateFileTypeStatus(FileInfo.FileType.ACCOUNTS, status, numFilesDownloaded, (int)totalSize, 0, 0);
		}

		status = MainActivity.hasHelper.bluetoothStatus;
		if (status != BackupCallback.ItemStatus.None) {
			totalSize = MainActivity.hasHelper.numBluetooth;
			numFilesDownloaded = MainActivity.hasHelper.bluetoothRestored;
			updateFileTypeStatus(FileInfo.FileType.BLUETOOTH, status, numFilesDownloaded, (int)totalSize, 0, 0);
		}

		status = MainActivity.hasHelper.wifiSettingsStatus;
		if (status != BackupCallback.ItemStatus.None) {
			totalSize = MainActivity.hasHelper.numWifiSettings;
			numFilesDownloaded = MainActivity.hasHelper.wifiSettingsRestored;
			updateFileTypeStatus(FileInfo.FileType.WIFI_SETTINGS, status, numFilesDownloaded, (int)totalSize, 0, 0);
		}

        status = MainActivity.hasHelper.localeStatus;
		if (status != BackupCallback.ItemStatus.None) {
			totalSize = MainActivity.hasHelper.numLocale;
			numFilesDownloaded = MainActivity.hasHelper.localeRestored;
			updateFileTypeStatus(FileInfo.FileType.LOCALE, status, numFilesDownloaded, (int)totalSize, 0, 0);
		}

		status = MainActivity.hasHelper.wallpaperStatus;
		if (status != BackupCallback.ItemStatus.None) {
			totalSize = MainActivity.hasHelper.numWallpaper;
			numFilesDownloaded = MainActivity.hasHelper.wallpaperRestored;
			updateFileTypeStatus(FileInfo.FileType.WALLPAPER, status, numFilesDownloaded, (int)totalSize, 0, 0);
		}


	}



	/**
	 * Expects the keys "status", "type", "numItems", "numTransferred", "size" and "numFailed". A
	 * None status is ignored. A type without a row is first added, which paints it once, and is
	 * then painted again with the same values.
	 */
	private void updateFileTypeProgress(Bundle b) {
		RelativeLayout statusLayout = null;
		BackupCallback.ItemStatus status = (BackupCallback.ItemStatus)b.getSerializable("status");

		FileInfo.FileType ft = (FileInfo.FileType)b.getSerializable("type");
		String progressLog = "updateFileTypeProgress for type " + ft + " with status " + status;
		if (status != BackupCallback.ItemStatus.None) {
			if (typeLayouts.containsKey(ft))
				statusLayout = typeLayouts.get(ft);
			if (statusLayout == null) {
				addContentType(ft, b.getInt("numItems"), b.getInt("numTransferred"), status, b.getLong("size"), b.getInt("numFailed"));
			}

			updateFileTypeStatus(ft, status, b.getInt("numTransferred"), b.getInt("numItems"), b.getLong("size"), b.getInt("numFailed"));

		}
	}



	/**
	 * Works in two steps: build statusText from the type, status, counts and size, then restyle
	 * the row's icon, progress views and colours for the status. A type with no row is ignored.
	 */
	private void updateFileTypeStatus(FileInfo.FileType ft, BackupCallback.ItemStatus status, int numTransferred, int numItems, long size, int numFailed) {
		RelativeLayout statusLayout = null;
		String statusLog = "updateFileTypeStatus for type " + ft + " to status " + status + " numFailed = " + numFailed;
		if (typeLayouts.containsKey(ft)) {
			statusLayout = typeLayouts.get(ft);
		}

		if (statusLayout != null) {
			TextView tvTransferStatus = (TextView) statusLayout.findViewById(R.id.tvTransferStatus);
			TextView tvTransferNote = (TextView) statusLayout.findViewById(R.id.tvTransferNote);
			TextView tvContentName = (TextView) statusLayout.findViewById(R.id.tvContentName);
			String statusText;
			// Because && binds before ||, this branch is taken for a media type that is
			// Downloading, or for any type that is Restoring or Restored. For example, contacts
			// Restoring with 40 transferred give "40". Contacts Restored with 50 of 50 and size 0
			// give hl_numbers_fmt with 50 and 50. A non-media type that is Downloading falls
			// through to the status string at the end.
			if (BackupHelper.isMediaType(ft) && status == BackupCallback.ItemStatus.Downloading || status == BackupCallback.ItemStatus.Restoring || status == BackupCallback.ItemStatus.Restored) {
				if (BackupHelper.isMediaType(ft) || status == BackupCallback.ItemStatus.Restored) {
					if (size > 0) {
						if (status == BackupCallback.ItemStatus.Downloading)
							statusText = String.format(getString(R.string.hl_restore_numbers_without_size_fmt), numTransferred, numItems);
						else
							statusText = String.format(getString(R.string.hl_restored_numbers_without_size_fmt), numTransferred);
					} else {
						statusText = String.format(getString(R.string.hl_numbers_fmt), numTransferred, numItems);
					}
				} else {
					statusText = String.format("%d", numTransferred);
				}
			} else if (status == BackupCallback.ItemStatus.Error || status == BackupCallback.ItemStatus.Cancelled) {
				if (BackupHelper.isMediaType(ft) && numTransferred > 0) {
					if (size > 0) {
						statusText = String.format(getString(R.string.hl_restored_numbers_without_size_fmt), numTransferred);
					} else {
						statusText = String.format(getString(R.string.hl_numbers_fmt), numTransferred, numItems);
					}
				} else {
					if (!BackupHelper.isMediaType(ft) && numTransferred > 0) {
						statusText = String.format("%d", numTransferred);
					} else
						statusText = getString(BackupHelper.getStatusStringRes(status, false));
				}
			} else  {
				String statusIdLog = "about to getstatusstringid for type " + ft + " status= " + status;
				statusText = getString(BackupHelper.getStatusStringRes(status, false));
			}

			String numSkippedText = "";

			// The failure note stays empty unless failures are reported. Only media rows can
			// receive a non-zero value.
			if (numFailed > 0) {
				numSkippedText = String.format(getString(R.string.hl_restore_numbers_failed_fmt), numFailed);
			}

			ImageView ivStatus = (ImageView) statusLayout.findViewById(R.id.ivStatus);
			ImageView contentIcon = (ImageView) statusLayout.findViewById(R.id.contentIcon);
			ProgressBar pbExtracting = (ProgressBar) statusLayout.findViewById(R.id.pbExtracting);
			CircleProgressView circleProgress = (CircleProgressView) statusLayout.findViewById(R.id.circleProgress);
			// Every branch below sets the status icon, the spinner and the circle, with exactly
			// one of the three left visible, so a row never shows two indicators after a status
			// change.
			if (status == BackupCallback.ItemStatus.Restored) {
				contentIcon.setColorFilter(getResources().getColor(R.color.hl_content));
				ivStatus.setVisibility(View.VISIBLE);
				pbExtracting.setVisibility(View.GONE);
				circleProgress.setVisibility(View.GONE);
				ivStatus.setImageResource(R.drawable.hl_status_success);
				ivStatus.setColorFilter(getResources().getColor(R.color.hl_success));
				tvTransferStatus.setText(statusText);
				tvContentName.setTextColor(getResources().getColor(R.color.hl_content));
				tvTransferStatus.setTextColor(getResources().getColor(R.color.hl_success));
				tvTransferNote.setVisibility(View.GONE);
			} else if (status == BackupCallback.ItemStatus.Downloading) {
				contentIcon.setColorFilter(getResources().getColor(R.color.hl_content));
				ivStatus.setVisibility(View.GONE);
				pbExtracting.setVisibility(View.GONE);
				circleProgress.setVisibility(View.VISIBLE);
				// The maximum is kept at least 1. For example, 0 items give a maximum of 1 and a
				// value of 0.
				circleProgress.setMaxValue((int) numItems == 0? 1: (int) numItems);
				circleProgress.setValue((int) numTransferred);
				tvTransferStatus.setText(statusText);
				tvContentName.setTextColor(getResources().getColor(R.color.hl_content));
				tvTransferStatus.setTextColor(getResources().getColor(R.color.hl_light_accent));
				// The note is only shown here, never hidden. Without failures it keeps whatever
				// visibility an earlier status gave it.
				if (!numSkippedText.isEmpty()) {
					tvTransferNote.setText(numSkippedText);
					tvTransferNote.setVisibility(View.VISIBLE);
					tvTransferNote.setTextColor(getResources().getColor(R.color.hl_alert));
				}
			}  else if (status == BackupCallback.ItemStatus.Restoring) {
				contentIcon.setColorFilter(getResources().getColor(R.color.hl_content));
				ivStatus.setVisibility(View.GONE);
				pbExtracting.setVisibility(View.VISIBLE);
				circleProgress.setVisibility(View.GONE);
				tvTransferStatus.setText(statusText);
				tvContentName.setTextColor(getResources().getColor(R.color.hl_content));
				tvTransferStatus.setTextColor(getResources().getColor(R.color.hl_light_accent));
				if (!numSkippedText.isEmpty()) {
					tvTransferNote.setText(numSkippedText);
					tvTransferNote.setVisibility(View.VISIBLE);
					tvTransferNote.setTextColor(getResources().getColor(R.color.hl_alert));
				}
			}  else if (status == BackupCallback.ItemStatus.Error) {
				contentIcon.setColorFilter(getResources().getColor(R.color.hl_content));
				ivStatus.setVisibility(View.VISIBLE);
				pbExtracting.setVisibility(View.GONE);
				circleProgress.setVisibility(View.GONE);
				ivStatus.setImageResource(R.drawable.hl_ic_action_alert);
				ivStatus.setColorFilter(getResources().getColor(R.color.hl_alert));
				tvContentName.setTextColor(getResources().getColor(R.color.hl_content));
				// With failures, the lines swap: the failure count becomes the main status in
				// alert color, and the normal status text moves to the note below.
				if (!numSkippedText.isEmpty()) {
					tvTransferStatus.setText(numSkippedText);
					tvTransferStatus.setTextColor(getResources().getColor(R.color.hl_alert));
					tvTransferNote.setText(statusText);
					tvTransferNote.setVisibility(View.VISIBLE);
					tvTransferNote.setTextColor(getResources().getColor(R.color.hl_light_accent));
				}
				else {
					tvTransferStatus.setText(statusText);
					tvTransferStatus.setTextColor(getResources().getColor(R.color.hl_alert));
					tvTransferNote.setVisibility(View.GONE);
				}

			} else if (status == BackupCallback.ItemStatus.NothingToUpload) {
				contentIcon.setColorFilter(getResources().getColor(R.color.hl_content));
				ivStatus.setVisibility(View.VISIBLE);
				pbExtracting.setVisibility(View.GONE);
				circleProgress.setVisibility(View.GONE);
				ivStatus.setImageResource(R.drawable.hl_status_success);
				ivStatus.setColorFilter(getResources().getColor(R.color.hl_success));
				tvTransferStatus.setText(statusText);
				tvContentName.setTextColor(getResources().getColor(R.color.hl_content));
				tvTransferStatus.setTextColor(getResources().getColor(R.color.hl_success));
				tvTransferNote.setVisibility(View.GONE);
			}
			else if (status == BackupCallback.ItemStatus.Extracting) {
				contentIcon.setColorFilter(getResources().getColor(R.color.hl_light_accent));
				ivStatus.setVisibility(View.GONE);
				pbExtracting.setVisibility(View.VISIBLE);
				circleProgress.setVisibility(View.GONE);
				tvTransferStatus.setText(statusText);
				tvContentName.setTextColor(getResources().getColor(R.color.hl_light_accent));
				tvTransferStatus.setTextColor(getResources().getColor(R.color.hl_light_accent));
				tvTransferNote.setVisibility(View.GONE);
			} else if (status == BackupCallback.ItemStatus.Cancelled) {
				// A media type that was partly transferred keeps a circle at its reached value,
				// shows the cancelled label, and puts the counts in the note. Anything else gets
				// the fail icon with dimmed text.
				if (BackupHelper.isMediaType(ft) && numTransferred > 0) {
					contentIcon.setColorFilter(getResources().getColor(R.color.hl_content));
					ivStatus.setVisibility(View.GONE);
					pbExtracting.setVisibility(View.GONE);
					circleProgress.setVisibility(View.VISIBLE);
					circleProgress.setMaxValue((int) numItems == 0? 1: (int) numItems);
					circleProgress.setValue((int) numTransferred);
					tvTransferStatus.setText(getString(BackupHelper.getStatusStringRes(status, false)));
					tvTransferStatus.setTextColor(getResources().getColor(R.color.hl_alert));
					tvTransferNote.setText(statusText);
					tvTransferNote.setTextColor(getResources().getColor(R.color.hl_light_accent));
					tvContentName.setTextColor(getResources().getColor(R.color.hl_content));
					tvTransferNote.setVisibility(View.VISIBLE);
				}
				else {
					contentIcon.setColorFilter(getResources().getColor(R.color.hl_light_accent));
					ivStatus.setVisibility(View.VISIBLE);
					pbExtracting.setVisibility(View.GONE);
					circleProgress.setVisibility(View.GONE);
					ivStatus.setImageResource(R.drawable.hl_status_fail);
					ivStatus.setColorFilter(getResources().getColor(R.color.hl_light_accent));
					tvContentName.setTextColor(getResources().getColor(R.color.hl_light_accent));
					tvTransferStatus.setText(getString(BackupHelper.getStatusStringRes(status, false)));
					tvTransferStatus.setTextColor(getResources().getColor(R.color.hl_alert));
					tvTransferNote.setVisibility(View.GONE);
				}
			} else {
				// Any other status, such as one not yet started, gets the restore icon and its
				// status string in the accent color.
				contentIcon.setColorFilter(getResources().getColor(R.color.hl_light_accent));
				ivStatus.setVisibility(View.VISIBLE);
				pbExtracting.setVisibility(View.GONE);
				circleProgress.setVisibility(View.GONE);
				ivStatus.setImageResource(R.drawable.hl_ic_action_restore);
				ivStatus.setColorFilter(getResources().getColor(R.color.hl_light_accent));
				tvTransferStatus.setText(statusText);
				tvContentName.setTextColor(getResources().getColor(R.color.hl_light_accent));
				tvTransferStatus.setTextColor(getResources().getColor(R.color.hl_light_accent));
				tvTransferNote.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * Uses the action bar and the shared helper, so it must run after setupActionBar and after
	 * hasHelper exists. It switches the screen between the running state and the report, and sets
	 * the button to Cancel, Retry or Close.
	 */
	private void updateHeader(final Button cancelButton, final TextView title) {
	    Button myButton = cancelButton;
	    final View header = findViewById(R.id.header);
		final View progressPanel = findViewById(R.id.progress_panel);
		final View reportPanel = findViewById(R.id.report_panel);
		String totalSizeText = getString(R.string.hl_restore_in_progress);
		TextView subtitle = (TextView) findViewById(R.id.progress_subtitle);
		ActionBar bar = getSupportActionBar();

		if (MainActivity.isRestoring()) {
			// show progress panel
			bar.setTitle(R.string.hl_title_restore);
			cancelButton.setText(R.string.hl_cancel);
			title.setText(R.string.hl_restore_is_running);
			progressPanel.setVisibility(View.VISIBLE);
			String countLog = "totalFilesDownloaded= " + MainActivity.hasHelper.filesRestored + " totalFilesForDownload= " + MainActivity.hasHelper.totalFiles;
			// "Saving" needs matching counts and at least one file. With 0 of 0, the in-progress
			// text stays.
			if (MainActivity.hasHelper.filesRestored == MainActivity.hasHelper.totalFiles && MainActivity.hasHelper.totalFiles > 0) {
				subtitle.setText(R.string.hl_saving);
			}
			else {
				subtitle.setText(totalSizeText);
			}
			reportPanel.setVisibility(View.GONE);
			// The header is hidden during a restore only when MediaMagnet.hasData is set.
			if (MediaMagnet.hasData != null && header != null) {
				header.setVisibility(View.GONE);
			}
		} else {
			bar.setTitle(R.string.hl_restore_report_title);
			// Runs each time the report is painted, with false as the second argument. The Back
			// and dialog paths use true.
			DefaultSmsManager.restoreDefaultSmsApp(this, false);

			final TextView tvMessageTitle = (TextView) findViewById(R.id.report_title);

			// A Cancelled error shows the paused report with Retry. cancelRequested is only true
			// after dialog was assigned in the cancel handler, so the dismiss has a dialog to act
			// on.
			if (MainActivity.hasHelper.errorStatus != null && MainActivity.hasHelper.errorStatus.code.equals(ErrorStatus.ErrorCode.Cancelled)) {

				myButton.setText(R.string.hl_retry_restore);
				if (cancelRequested) {
					cancelRequested = false;
					dialog.dismiss();
				}
				tvMessageTitle.setText(getString(R.string.hl_restore_is_paused));
				tvMessageTitle.setTextColor(getResources().getColor(R.color.hl_alert));

				TextView tvMessageSubtitle = (TextView) findViewById(R.id.report_subtitle);
				if (!MainActivity.hasHelper.failedItems.isEmpty()) {
					tvMessageSubtitle.setText(MainActivity.hasHelper.getFailedItemsText());
				} else {
					tvMessageSubtitle.setText("");
				}
				progressPanel.setVisibility(View.GONE);
				reportPanel.setVisibility(View.VISIBLE);
				if (header != null) {
					header.setVisibility(View.VISIBLE);
				}
			} else {
				myButton.setText(R.string.hl_close);
				String report_text = "";
				String errorText = "";
				if (MainActivity.hasHelper != null) {
					String statusLog = "restore status not cancelled is " + MainActivity.hasHelper.errorStatus;
					String failedLog = "restore status not cancelled with numItemsFailed = " + MainActivity.hasHelper.itemsFailed;
					// The restore counts as complete only with no failed items and a NoError
					// status. Every other outcome offers Retry.
					if (MainActivity.hasHelper.itemsFailed == 0 && MainActivity.hasHelper.errorStatus.code == ErrorStatus.ErrorCode.NoError) {

						report_text = getString(R.string.hl_restore_is_complete);

						tvMessageTitle.setTextColor(getResources().getColor(R.color.hl_content));
						myButton.setText(R.string.hl_close);
					} else {
						// Storage failures get a fixed no-space message. Other failures show the
						// message carried by the error status.
						if (MainActivity.hasHelper.storageErrors > 0) {
							report_text = getString(R.string.hl_restore_not_complete);
							errorText = getString(R.string.hl_restore_is_complete_with_no_space_failures) + "\n";
							tvMessageTitle.setTextColor(getResources().getColor(R.color.hl_content));
							myButton.setText(R.string.hl_retry_restore);
						}
						else {
							report_text = getString(R.string.hl_restore_not_complete);
							errorText = MainActivity.hasHelper.errorStatus.msg + "\n";

							tvMessageTitle.setTextColor(getResources().getColor(R.color.hl_content));
							myButton.setText(R.string.hl_retry_restore);
						}
					}
				}

				progressPanel.setVisibility(View.GONE);
				reportPanel.setVisibility(View.VISIBLE);
				tvMessageTitle.setText(report_text);

				TextView tvMessageSubtitle = (TextView) findViewById(R.id.report_subtitle);
				// The subtitle is the error line followed by the helper's list of failed items,
				// when there is one.
				if (!MainActivity.hasHelper.failedItems.isEmpty()) {
					tvMessageSubtitle.setText(errorText + MainActivity.hasHelper.getFailedItemsText());
				} else {
					tvMessageSubtitle.setText(errorText);
				}

				if (header != null)

				{
					header.setVisibility(View.VISIBLE);
				}

				// After events were restored, it checks for any calendar. If there is none, it
				// offers to add an account so the restored events become visible.
				if (MainActivity.hasHelper.eventsRestored > 0)

				{
					// Querying the calendar provider throws SecurityException without calendar
					// read permission. Here that simply skips the prompt.
					try {
						if (!hasCalendarAccount()) {
							AlertDialog.Builder builder = new AlertDialog.Builder(this);
							builder.setTitle(R.string.hl_restore_events);
							builder.setMessage(R.string.hl_Need_account_to_see_events);
							builder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
							builder.setNegativeButton(R.string.hl_Add_account, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									Intent addAccount = new Intent(android.provider.Settings.ACTION_ADD_ACCOUNT);
									// The "authorities" extra limits the offered account types to
									// those that sync the calendar provider.
									addAccount.putExtra("authorities", new String[] { CalendarContract.AUTHORITY });
									// show user the account addition screen
									startActivityForResult(addAccount, addAccountRequestCode);
									dialog.dismiss();
								}
							});
							AlertDialog dialog = builder.create();
						    dialog.show();
						}
					}
					catch (SecurityException e) {}
				}
			}
		}
	}

    /**
     * True when at least one calendar row exists. A null cursor counts as none, and the cursor is
     * always closed.
     */
    public boolean hasCalendarAccount() {
        Cursor cr = getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
				calendarProjection,
                null,
                null,
                null);
        if (cr == null) {
            return false;
        }
        try {
            return cr.moveToFirst() && cr.getCount() > 0;
        } finally {
            cr.close();
        }
    }


	@Override
	protected void onDestroy() {
		// The handler is only detached when this object is still the registered instance.
		// Otherwise it would cut off a newer activity's messages. callback is always set when
		// instance equals this.
		if (instance == this) {
			callback.setHandler(null);
			instance = null;
		}
		unregisterUsageReceiver();
		super.onDestroy();
	}

	@Override
    protected void onResume() {
        super.onResume();
	}

	@Override
    public void onBackPressed() {
        if (RestoreManager.getInstance() != null && MainActivity.isRestoring()) {
            new AlertDialog.Builder(RestoreProgressActivity.this).
                    setTitle(R.string.hl_stop_restore_title).
                    setMessage(R.string.hl_sure_want_to_cancel).
                    setPositiveButton(R.string.hl_Yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            RestoreManager.getInstance().cancelRestore();
                            // Once cancelled, an app still holding the default SMS role on
                            // versions after KitKat tells the user it must hand the role back.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT && DefaultSmsManager.isDefaultSmsApp(RestoreProgressActivity.this)) {
                                showSmsDefaultDialog();
                            }
                        }
                    }).
                    setNegativeButton(R.string.hl_No, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
        else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT && DefaultSmsManager.isDefaultSmsApp(RestoreProgressActivity.this)) {
                DefaultSmsManager.restoreDefaultSmsApp(this, true);
            } else {
                super.onBackPressed();
            }
        }
	}

	/**
	 * The dialog cannot be dismissed without its single OK. OK marks the hand-back as pending and
	 * starts it.
	 */
	public void showSmsDefaultDialog() {
		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		// Setting Dialog Message

		alertDialogBuilder.setMessage(R.string.hl_Must_change_back_default_SMS_app).setTitle(R.string.Sms_Default_App_Change_Title)
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok,new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						DefaultSmsManager.restorePending = true;
						DefaultSmsManager.restoreDefaultSmsApp(RestoreProgressActivity.this, true);
						dialog.dismiss();

					}
				});

		AlertDialog alertDialog = alertDialogBuilder.create();

		// Showing Alert Message
		alertDialog.show();
	}

	/**
	 * Only the two SecurityType request codes are handled, and resultCode is not checked. If the
	 * app is still the default SMS app, the user is prompted. Otherwise the SMS receiver component
	 * is disabled without killing the process, and for LEVEL_3 the screen also closes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == SecurityType.LEVEL_2) {
			if (DefaultSmsManager.isDefaultSmsApp(this)) {
				DefaultSmsManager.restorePending = true;
				showSmsDefaultDialog();
			}
			else {
				getPackageManager().setComponentEnabledSetting(
						new ComponentName(this, SmsReceiver.class),
						PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
			}
		}

		if (requestCode == SecurityType.LEVEL_3) {
			if (DefaultSmsManager.isDefaultSmsApp(this)) {
				DefaultSmsManager.restorePending = true;
				showSmsDefaultDialog();
			}
			else {
				getPackageManager().setComponentEnabledSetting(
						new ComponentName(this, SmsReceiver.class),
						PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
				finish();
			}
		}
	}

	private void setProgressSubtitle(String msg) {
	    TextView subtitle = (TextView) findViewById(R.id.progress_subtitle);
	    subtitle.setText(msg);
	}

	private void updateSpeedAndTimeLeft() {
		// With no positive speed yet, it returns early and the previous texts stay.
		if (MainActivity.hasHelper.getEmaSpeed() <= 0) return;
		String speedLog = "ema speed is " + formatBytesPerSecond(this, MainActivity.hasHelper.getEmaSpeed());
		TextView speedTv = (TextView) findViewById(R.id.current_speed);
		speedTv.setText(formatBytesPerSecond(this, MainActivity.hasHelper.getEmaSpeed()));
		String sizeLeftLog = "size left is " + formatBytes(this, MainActivity.hasHelper.getSizeLeft());
		speedTv = (TextView) findViewById(R.id.remaining_size);
		speedTv.setText(formatBytes(this, MainActivity.hasHelper.getSizeLeft()));
		String timeLeftLog = "time left is " + MainActivity.hasHelper.getTimeLeft();
		// The seconds are split into hours, minutes and seconds. For example, 3725 gives 1 hour,
		// then 125 gives 2 minutes and 5 seconds, shown as "01:02:05". %02d is a minimum width, so
		// 100 hours or more print more digits. The cast drops any fractional part.
		long secondsLeft = (long) MainActivity.hasHelper.getTimeLeft();
		long hours = secondsLeft / 3600;
		secondsLeft = secondsLeft % 3600;
		long mins = secondsLeft / 60;
		secondsLeft = secondsLeft % 60;
		long seconds = secondsLeft;
		String timeLeftStr = String.format("%02d:%02d:%02d", hours, mins, seconds);
		// The time left is written into the title view, replacing the running title that
		// updateHeader set there.
		TextView timeLeft = (TextView) findViewById(R.id.progress_title);
		timeLeft.setText(timeLeftStr);
	}
}
