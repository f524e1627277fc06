/*
 * Backup options panel that binds eight category rows and two setting rows, automatic backup and
 * Wi-Fi-only backup, to a BackupSelection. setAllItemDetails must be called before any tap, since
 * every click handler reads backupSession, which is null until then. A category tap copies the
 * row's new checked state into the session, re-checks the size limit for unchecked rows and
 * notifies the OnBackupOptionClickedListener. The setting rows write each change to the session,
 * the row icon and BackupOptionsManager. Toggling automatic backup also shows or hides the Wi-Fi
 * row and its separator and reports an analytics event.
 */
package com.garnenex.backup.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.garnenex.backup.BackupAnalyticsReporter;
import com.garnenex.backup.BackupConfirmDialog;
import com.garnenex.backup.BackupSelection;
import com.garnenex.backup.data.BackupCategory;
import com.garnenex.backup.data.model.BackupItemDetails;
import com.garnenex.backup.manager.BackupOptionsManager;
import com.garnenex.base.helper.LogTag;
import com.garnenex.base.util.DataSizeFormatter;
import com.garnenex.common.util.Callback;
import com.garnenex.lean.LeanServices;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.UserMetricsTracker;
import com.garnenex.lean.data.model.Analytic;
import com.garvimex.android.R;

import java.util.HashMap;

public class BackupItemList extends FrameLayout {

	/**
	 * Filled once in initView with eight categories; updateItems and refreshItemStates look up
	 * every session key here, so a key missing from this map yields null and throws.
	 */
	private HashMap<BackupCategory, BackupItem> itemsByType = new HashMap<BackupCategory, BackupItem>();
	LinearLayout documentContainer;
	BackupItem autoBackupItem;
	BackupItem backupOverWifiItem;
	BackupOptionsManager settings;
	private LogTag logger = new LogTag(getClass().getSimpleName());
	private OnBackupOptionClickedListener optionListener;
	private BackupSelection backupSession;
	private UserMetricsTracker tracker;
	View autoBackupSeparator;

	public interface OnBackupOptionClickedListener {
		void onOptionClicked();
	}

	public BackupItemList(Context context) {
		super(context);
		initView(context);
	}

	public BackupItemList(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public BackupItemList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(final Context context) {
		inflate(context, R.layout.backup_item_list, this);

		tracker = LeanServices.getUserMetrics(context);
		itemsByType.put(BackupCategory.CALLS, (BackupItem) findViewById(R.id.calls));
		itemsByType.put(BackupCategory.SMS, (BackupItem) findViewById(R.id.sms));
		itemsByType.put(BackupCategory.CONTACTS, (BackupItem) findViewById(R.id.contacts));
		itemsByType.put(BackupCategory.BOOKMARKS, (BackupItem) findViewById(R.id.bookmarks));
		itemsByType.put(BackupCategory.PICTURES, (BackupItem) findViewById(R.id.photos));
		itemsByType.put(BackupCategory.VIDEOS, (BackupItem) findViewById(R.id.videos));
		itemsByType.put(BackupCategory.AUDIOS, (BackupItem) findViewById(R.id.music));
		itemsByType.put(BackupCategory.DOCUMENTS, (BackupItem) findViewById(R.id.documents));
		documentContainer = (LinearLayout) findViewById(R.id.document_container);
		autoBackupItem = (BackupItem) findViewById(R.id.auto_backup);
		autoBackupSeparator = findViewById(R.id.auto_backup_separator);
		backupOverWifiItem = (BackupItem) findViewById(R.id.backup_over_wifi);
		settings = new BackupOptionsManager(context);

		// Only category rows share itemClickListener; the two setting rows get their own handlers
		// below.
		for (BackupItem eachItem : itemsByType.values()) {
			eachItem.setOnClickListener(itemClickListener);
		}

		// Setting rows hold no count, so their count text is blanked.
		autoBackupItem.setBucketCount("");
		autoBackupItem.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The new state is the opposite of the session flag, and Wi-Fi-only follows it:
				// enabling auto backup also turns Wi-Fi-only on, disabling turns it off.
				boolean enabled = !backupSession.isAutoSelect();
				applyAutoBackup(enabled);
				applyWifiOnly(enabled);
				backupOverWifiItem.setVisibility(enabled ? VISIBLE : GONE);
				autoBackupSeparator.setVisibility(enabled ? VISIBLE : GONE);
				trackAutoBackup(enabled);
			}
		});

		backupOverWifiItem.setBucketCount("");
		backupOverWifiItem.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// isOverLimit holds the flag written by applyWifiOnly. When it is set, a
				// confirmation dialog decides the outcome through createWifiCallback; when clear,
				// a tap always turns Wi-Fi-only on.
				if (backupSession.isOverLimit()) {
					BackupConfirmDialog.show(context, R.string.backup_over_wifi_alert_title,
							R.string.backup_over_wifi_alert_message,
							createWifiCallback());
				} else {
					applyWifiOnly(true);
				}
			}
		});

	}

	private void trackAutoBackup(boolean enabled) {
		// The event depends on the new state and is sent together with the session's current
		// category details.
		Analytic.Event event = enabled ? Analytic.Event.AUTO_BACKUP_ENABLED : Analytic.Event.AUTO_BACKUP_DISABLED;
		AnalyticsTracker tracker = LeanServices.getAnalytics(getContext());
		BackupAnalyticsReporter reporter = new BackupAnalyticsReporter();
		reporter.reportBackupSelection(tracker, event, backupSession.getItems());
	}

	private Callback<Boolean> createWifiCallback() {
		return new Callback<Boolean>() {
			@Override
			protected void onComplete(Boolean result) {
				handleResult(result);
			}

			// The result is inverted: a confirmed dialog turns Wi-Fi-only off, a declined one
			// writes it back on.
			protected void handleResult(Boolean confirmed) {
				applyWifiOnly(!confirmed);
			}
		};
	}

	View.OnClickListener itemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The cast holds because this listener is set only on BackupItem rows, which forward
			// themselves; by now the row's checked flag already holds its new value.
			BackupItem checkedItem = (BackupItem) v;
			if (checkedItem.isItemClicked()) {
				backupSession.checkItem(checkedItem.getMediaType());
			} else {
				backupSession.uncheckItem(checkedItem.getMediaType());
			}
			// A check or uncheck changes what the session counts against the limit, so warnings
			// are recomputed before the outer listener hears of it.
			refreshItemStates();
			if (optionListener != null) {
				optionListener.onOptionClicked();
			}
		}
	};

	/**
	 * Only unchecked rows are re-evaluated: each shows the warning and becomes unclickable if
	 * adding its category would exceed the limit, otherwise it returns to normal. Checked rows
	 * keep whatever warning state they had.
	 */
	private void refreshItemStates() {
		for (BackupCategory each : backupSession.getItems().keySet()) {
			if (!itemsByType.get(each).isItemClicked()) {
				if (backupSession.exceedsLimit(each)) {
					itemsByType.get(each).setLimitWarningVisible(true);
				} else {
					itemsByType.get(each).setLimitWarningVisible(false);
				}
			}
		}
	}

	public void setAllItemDetails(BackupSelection session, String limitWarningMessage) {
		backupSession = session;
		// Rows are filled and limits evaluated before the setting rows, whose checked state and
		// visibility come from the session's auto-select flag and over-limit flag.
		updateItems(false);
		boolean autoSelectSet = session.isAutoSelect();
		autoBackupItem.setItemClicked(autoSelectSet);
		backupOverWifiItem.setItemClicked(session.isOverLimit());
		backupOverWifiItem.setVisibility(autoSelectSet ? VISIBLE : GONE);
		autoBackupSeparator.setVisibility(autoSelectSet ? VISIBLE : GONE);
		// The same warning message is copied to all category rows; each one shows it only when
		// setLimitWarningVisible is turned on.
		setLimitWarning(limitWarningMessage);
	}

	private void setLimitWarning(String limitWarningMessage) {
		for(BackupItem item : itemsByType.values()) {
			item.setBackupLimitWarning(limitWarningMessage);
		}
	}

	/**
	 * With skipStateSync true the rows are refilled but limit warnings and clickability are left
	 * as they were.
	 */
	private void updateItems(boolean skipStateSync) {
		for (BackupCategory mediaType: backupSession.getItems().keySet()) {
			BackupItem item = itemsByType.get(mediaType);
			BackupItemDetails details = backupSession.getItems().get(mediaType);
			item.setItemClicked(details.isChecked);
			// A count below 0 leaves the previous count text in place; otherwise count and size
			// are shown together.
			if (details.itemCount > -1) {
				item.setBucketCount(formatCount(details));
			}
			item.setMediaType(mediaType);
			String message = "setAllItemDetails mediaType: " + mediaType + " itemCount " + details.itemCount;
		}
		if (!skipStateSync) {
			refreshItemStates();
		}
	}

	/**
	 * Only category rows are disabled; the two setting rows stay clickable.
	 */
	public void disableClicks() {
		for (BackupItem eachItem : itemsByType.values()) {
			eachItem.setClickable(false);
		}
	}

	public void setItemsClickable() {
		for (BackupItem eachItem : itemsByType.values()) {
			eachItem.setClickable(true);
		}
		// After re-enabling every row, the refresh disables again any unchecked row whose category
		// would exceed the limit.
		refreshItemStates();
	}

	private String formatCount(BackupItemDetails details) {
		// Example: itemCount 12 with a nonzero size gives "12 " followed by the parenthesized
		// size; with itemSize 0 the text is "12 " with a trailing space.
		return new StringBuilder(Long.toString(details.itemCount)).append(" ").append(formatSize(details)).toString();
	}

	private String formatSize(BackupItemDetails details) {
		return details.itemSize == 0 ? "" : new DataSizeFormatter(getContext())
				.formatSizeInParentheses(details.itemSize);
	}

	/**
	 * Keeps the session, the row icon, the stored setting and the user-metrics attribute in step.
	 */
	private void applyAutoBackup(boolean enabled) {
		backupSession.setAutoSelect(enabled);
		autoBackupItem.setItemClicked(enabled);
		settings.setAutoBackup(enabled);
		tracker.setAttribute("Automatic backups enabled", Boolean.valueOf(enabled));
	}

	private void applyWifiOnly(boolean enabled) {
		backupSession.setOverLimit(enabled);
		backupOverWifiItem.setItemClicked(enabled);
		settings.setBackupOverWifi(enabled);
	}

	public void setOnBackupOptionClickedListener(OnBackupOptionClickedListener l) {
		optionListener = l;
	}

	/**
	 * Public entry to the same refill; callers choose whether limit states are recomputed.
	 */
	public void refreshItems(boolean skipStateSync) {
		updateItems(skipStateSync);
	}
}
