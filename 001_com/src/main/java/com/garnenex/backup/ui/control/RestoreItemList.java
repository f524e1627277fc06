/*
 * Restore options panel that binds eight category rows and a snapshot spinner to a
 * SnapshotSelection. setAllItemDetails stores the session and draws the rows; refreshItems refills
 * the spinner labels from the session's snapshots, selects the session's position and redraws the
 * rows. Picking another spinner entry stores the position in the session and redraws the rows for
 * it. Categories with a count of 0 are forced unchecked and unclickable in both the row and the
 * session details, so they are left out of the restore.
 */
package com.garnenex.backup.ui.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.garnenex.backup.SnapshotSelection;
import com.garnenex.backup.data.BackupCategory;
import com.garnenex.backup.data.model.BackupItemDetails;
import com.garnenex.backup.data.model.SnapshotDescription;
import com.garnenex.base.helper.LogTag;
import com.garvimex.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RestoreItemList extends FrameLayout {

	/**
	 * Same eight-category mapping as the backup list; session keys outside it make the lookups
	 * below return null and throw.
	 */
	private HashMap<BackupCategory, BackupItem> itemsByType = new HashMap<BackupCategory, BackupItem>();
	LinearLayout documentContainer;
	Spinner restoreSpinner;
	ArrayAdapter<String> spinnerAdapter;

	private LogTag logger = new LogTag(getClass().getSimpleName());
	private OnRestoreOptionClickedListener optionListener;
	private SnapshotSelection restoreSession;

	public interface OnRestoreOptionClickedListener {
		void onOptionClicked();
	}

	public RestoreItemList(Context context) {
		super(context);
		initView(context);
	}

	public RestoreItemList(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public RestoreItemList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	@TargetApi(11)
	private void initView(final Context context) {
		inflate(context, R.layout.restore_item_list, this);

		itemsByType.put(BackupCategory.CALLS, (BackupItem) findViewById(R.id.calls));
		itemsByType.put(BackupCategory.SMS, (BackupItem) findViewById(R.id.sms));
		itemsByType.put(BackupCategory.CONTACTS, (BackupItem) findViewById(R.id.contacts));
		itemsByType.put(BackupCategory.BOOKMARKS, (BackupItem) findViewById(R.id.bookmarks));
		itemsByType.put(BackupCategory.PICTURES, (BackupItem) findViewById(R.id.photos));
		itemsByType.put(BackupCategory.VIDEOS, (BackupItem) findViewById(R.id.videos));
		itemsByType.put(BackupCategory.AUDIOS, (BackupItem) findViewById(R.id.music));
		itemsByType.put(BackupCategory.DOCUMENTS, (BackupItem) findViewById(R.id.documents));
		documentContainer = (LinearLayout) findViewById(R.id.document_container);
		restoreSpinner = (Spinner) findViewById(R.id.restore_select_spinner);

		for (BackupItem eachItem : itemsByType.values()) {
			eachItem.setOnClickListener(itemClickListener);
		}

		// The adapter starts empty and is filled by refreshItems; position 0 is selected without
		// animation before the listener is attached.
		restoreSpinner.setAdapter(createSpinnerAdapter(context));
		restoreSpinner.setSelection(0, false);
		restoreSpinner.setOnItemSelectedListener(spinnerSelectionListener);
	}

	/**
	 * Must be called before any row tap or spinner callback, since both read restoreSession.
	 */
	public void setAllItemDetails(SnapshotSelection session) {
		restoreSession = session;
		updateItems(false);
	}

	private SpinnerAdapter createSpinnerAdapter(Context context) {
		spinnerAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return spinnerAdapter;
	}

	/**
	 * Builds one "nickname - lineNumber" label per snapshot, in the order the list holds them, so
	 * spinner positions match list indices.
	 */
	private String[] toSnapshotLabels(List<SnapshotDescription> descriptions) {

		List<SnapshotDescription> sortedSnapshots = new ArrayList<SnapshotDescription>(descriptions);
		String[] snapshotLabels = new String[sortedSnapshots.size()];
		for (int i = 0; i < snapshotLabels.length; i++) {
			snapshotLabels[i] = String.format("%s - %s", sortedSnapshots.get(i).nickname,
					sortedSnapshots.get(i).lineNumber);
		}
		return snapshotLabels;
	}

	AdapterView.OnItemSelectedListener spinnerSelectionListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// Changing the snapshot reloads the item states and counts for the new position.
			// A callback for the position the session already holds changes nothing.
			if (position == restoreSession.getPosition()) {
				return;
			}
			restoreSession.setPosition(position);
			updateItems(false);

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			// Unused
		}
	};

	/**
	 * Unlike the backup list, there is no limit check here; the session is updated and the outer
	 * listener told.
	 */
	View.OnClickListener itemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			BackupItem checkedItem = (BackupItem) v;
			if (checkedItem.isItemClicked()) {
				restoreSession.checkItem(checkedItem.getMediaType());
			} else {
				restoreSession.uncheckItem(checkedItem.getMediaType());
			}
			if (optionListener != null) {
				optionListener.onOptionClicked();
			}
		}
	};

	/**
	 * A count of 0 disables the row, unchecks it and clears isChecked in the session details;
	 * every other count, including a negative one, makes the row clickable.
	 */
	private void syncItemStates() {
		for (BackupCategory mediaType : restoreSession.getItems().keySet()) {
			BackupItemDetails details = restoreSession.getItems().get(mediaType);
			if (details.itemCount == 0) {
				itemsByType.get(mediaType).setClickable(false);
				itemsByType.get(mediaType).setItemClicked(false);
				restoreSession.getItems().get(mediaType).isChecked = false;
			} else {
				itemsByType.get(mediaType).setClickable(true);
			}
		}
	}

	private void updateItems(boolean skipStateSync) {
		for (BackupCategory mediaType : restoreSession.getItems().keySet()) {
			BackupItem item = itemsByType.get(mediaType);
			BackupItemDetails details = restoreSession.getItems().get(mediaType);
			item.setItemClicked(details.isChecked);
			// A count below 0 keeps the previous count text; restore rows show the count alone,
			// with no size.
			if (details.itemCount > -1) {
				item.setBucketCount(Integer.toString(details.itemCount));
			}
			item.setMediaType(mediaType);
			String message = "setAllItemDetails mediaType: " + mediaType + " itemCount " + details.itemCount;
		}
		if (!skipStateSync) {
			syncItemStates();
		}
	}

	public void disableClicks() {
		for (BackupItem eachItem : itemsByType.values()) {
			eachItem.setClickable(false);
		}
		// Disabling covers the spinner too, so the snapshot cannot change while clicks are off.
		restoreSpinner.setClickable(false);
	}

	public void setItemsClickable() {
		// Clickability is not restored blindly: the sync re-enables rows by count, so zero-count
		// rows stay off.
		syncItemStates();
		restoreSpinner.setClickable(true);
	}

	public void setOnRestoreOptionClickedListener(OnRestoreOptionClickedListener l) {
		optionListener = l;
	}

	@TargetApi(11)
	public void refreshItems(boolean skipStateSync) {
		// The listener is detached while the adapter is refilled and the session's position
		// reselected, then reattached at the end; any callback for that same position still
		// returns early.
		restoreSpinner.setOnItemSelectedListener(null);
		spinnerAdapter.clear();
		// ArrayAdapter.addAll with several values needs API 11, which the TargetApi annotation
		// covers.
		spinnerAdapter.addAll(toSnapshotLabels(restoreSession.getSnapshots()));
		restoreSpinner.setSelection(restoreSession.getPosition(), false);
		updateItems(skipStateSync);
		restoreSpinner.setOnItemSelectedListener(spinnerSelectionListener);
	}
}
